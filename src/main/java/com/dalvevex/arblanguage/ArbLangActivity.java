/*
 * Translates a screen's visible text in place by walking its view tree from a LinearLayout. Each
 * Button or TextView label passes through ArbLang.LangToLang with the default direction.
 * SetLayoutLang swaps in a shared ArbLang and starts the walk. The SetElement overloads recurse
 * only through LinearLayout, FrameLayout, ScrollView, TabHost and TabWidget containers, so text
 * inside any other container type is left as it is.
 */
package com.dalvevex.arblanguage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbBaseAdmob;

public class ArbLangActivity extends ArbBaseAdmob {
	public ArbLang lang;
	private LinearLayout layoutMain;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the static table, but this instance has no default direction until SetLayoutLang
		// replaces it with a loaded one.
		lang = new ArbLang(this);
	}
    public void SetLayoutLang(ArbLang langSource, LinearLayout layout) {
    	lang = langSource;
    	layoutMain = layout;
    	// Running this again feeds already translated text back in as the source language.
    	SetElement(layoutMain);
    }
	public String getLang(String key) {
		return lang.LangToLang(key);
	}
	public String getLang(ArbLang.TConvertType type, String key) {
		return lang.LangToLang(type, key);
	}
	public void SetElement(ScrollView element1) {
		try {
			int count1 = element1.getChildCount();
			for (int j = 0; j < count1; j++) {
				View item1 = element1.getChildAt(j);
				if (item1 instanceof LinearLayout) {
					LinearLayout element2 = (LinearLayout) item1;
					SetElement(element2);
				}				
			}
		} catch (Exception e) {
			
		}
    }
	public void SetElement(TabHost element1) {
		try {
			int count1 = element1.getChildCount();
			for (int j = 0; j < count1; j++) {
				View item1 = element1.getChildAt(j);
				if (item1 instanceof TabWidget) {
					TabWidget element2 = (TabWidget) item1;
					SetElement(element2);
				} else if (item1 instanceof FrameLayout) {
					FrameLayout element2 = (FrameLayout) item1;
					SetElement(element2);
				}
			}
			
		} catch (Exception e) {
			
		}
    }
	public void SetElement(TabWidget element1) {
		try {
			int count1 = element1.getChildCount();
			for (int j = 0; j < count1; j++) {
				View item1 = element1.getChildAt(j);
				if (item1 instanceof FrameLayout) {
					FrameLayout element2 = (FrameLayout) item1;
					SetElement(element2);
				}				
			}
		} catch (Exception e) {
			
		}
    }
	public void SetElement(FrameLayout element1) {
		try {
			int count1 = element1.getChildCount();
			for (int j = 0; j < count1; j++) {
				View item1 = element1.getChildAt(j);
				if (item1 instanceof LinearLayout) {
					LinearLayout element2 = (LinearLayout) item1;
					SetElement(element2);
				}				
			}
		} catch (Exception e) {
			
		}
    }
	/**
	 * Each SetElement catches its own exceptions, so a failure skips the rest of that container's
	 * children while the parent's walk goes on.
	 */
	public void SetElement(LinearLayout element1) {
		try {
			int count1 = element1.getChildCount();
			for (int j = 0; j < count1; j++) {
				View item1 = element1.getChildAt(j);
				// TabHost is a FrameLayout subclass and TabWidget a LinearLayout subclass, so each
				// is tested before the broader type.
				if (item1 instanceof TabHost) {
					TabHost element2 = (TabHost) item1;
					SetElement(element2);
				} else if (item1 instanceof FrameLayout) {
					FrameLayout element2 = (FrameLayout) item1;
					SetElement(element2);
				} else if (item1 instanceof TabWidget) {
					TabWidget element2 = (TabWidget) item1;
					SetElement(element2);
				} else if (item1 instanceof ScrollView) {
					ScrollView element2 = (ScrollView) item1;
					SetElement(element2);
				} else if (item1 instanceof LinearLayout) {
					LinearLayout element2 = (LinearLayout) item1;
					SetElement(element2);
				} else {
					// Button extends TextView; both branches apply the same replacement.
					if (item1 instanceof Button) {
						Button hold = (Button) item1;
						String key = hold.getText().toString();
						key = lang.LangToLang(key);
						hold.setText(key);
					} else if (item1 instanceof TextView) {
						TextView hold = (TextView) item1;
						String key = hold.getText().toString();
						key = lang.LangToLang(key);
						hold.setText(key);
					}
				}
			}
		} catch (Exception e) {
			
		}
    }
}
