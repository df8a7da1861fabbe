package com.dalvevex.arbactivity;

/**
 * Base of the libraries' static global holders.
 */
public class ArbBaseGlobal {
}
