package com.pelmevex.francaisar.taalim;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
