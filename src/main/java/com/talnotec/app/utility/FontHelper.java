/*
 * Caches each asset font by file name in a process-wide map, so repeated lookups return the same
 * Typeface instead of reading the asset again.
 */
package com.talnotec.app.utility;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the fonts kept in the assets' fonts/ folder, each once per process.
 */
public final class FontHelper {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private FontHelper() {
    }

    /**
     * Synchronized so two threads asking for an uncached font do not both load it. A missing asset
     * makes createFromAsset throw, and then nothing is cached.
     */
    public static synchronized Typeface get(Context context, String fontFileName) {
        Typeface typeface = TYPEFACES.get(fontFileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFileName);
            TYPEFACES.put(fontFileName, typeface);
        }
        return typeface;
    }
}
