/*
 * Applies typefaces to text views and loads fonts. Asset fonts are cached by file name in a shared
 * map, so each file is decoded once per process. One bundled font resource is loaded fresh on each
 * call.
 */
package com.i61.draw.common.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.TypefaceCompat;

import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.live.R;

import java.util.HashMap;
import java.util.Map;

public class FontUtil {

    /**
     * Shared by all threads; every read and write goes through the synchronized block below.
     */
    private static final Map<String, Typeface> fontMap = new HashMap<>();

    public static void changeFont(View view, Typeface tf){
        if(view instanceof TextView){
            TextView tv = (TextView)view;
            tv.setTypeface(tf);
        }else if(view instanceof EditText){
            EditText et = (EditText)view;
            et.setTypeface(tf);
        }
    }

    public static Typeface getFontTypefaceByName(String fontName){
        return getFontTypefaceFromAssert(fontName);

    }

    private static Typeface getFontTypefaceFromAssert(String fontName) {
        Typeface fontTypeface = null;
        try {
            synchronized (fontMap){
                if (!fontMap.containsKey(fontName)){
                    // If createFromAsset throws, nothing is cached and null is returned, so a
                    // later call for the same name tries again.
                    fontTypeface = Typeface.createFromAsset(BaseApplicationLike.mApplication.getAssets(), fontName);
                    fontMap.put(fontName, fontTypeface);
                } else {
                    fontTypeface = fontMap.get(fontName);
                }
            }
        } catch (Exception e) {
        }
        return fontTypeface;
    }

    @SuppressLint("RestrictedApi")
    public static Typeface gethzyfont() {
        Typeface rubeusFont = null;
        Application mApplication = BaseApplicationLike.mApplication;
        // RestrictedApi is suppressed because this TypefaceCompat method is marked
        // library-internal; the result is not cached.
        rubeusFont = TypefaceCompat.createFromResourcesFontFile(mApplication, mApplication.getResources(), R.font.hyzhengyuan55w, "", Typeface.NORMAL);

        return  rubeusFont;
    }
}
