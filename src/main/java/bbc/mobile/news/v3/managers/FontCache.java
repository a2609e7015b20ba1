/*
 * Loads typefaces from app assets once and reuses them from a static map keyed by asset path; the
 * int overload picks a path from the path table.
 */
package bbc.mobile.news.v3.managers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontCache {
	
	// Prevent instantiation of this utility class by having a private ctor.
	private FontCache() {}
	
	public static final int FONT_GEL_ICONS = 0;
	
	public static final String[] FONT_FILES = {
		"fonts/GELIconsFull-Regular.otf",
        "fonts/GELNewsIcons-Regular.otf",
        "fonts/gelnewsicons-regular-webfont.ttf"
	};
	
	public static final HashMap<String, Typeface> sFontCache = new HashMap<>();
	private static Object sFontLock = new Object();
	
	/**
	 * Unchecked, since it extends IllegalArgumentException, so callers need not catch it.
	 */
	public static class FontLoadException extends IllegalArgumentException {
        private static final long serialVersionUID = -200320874304113347L;

		public FontLoadException(String font, Throwable t) {
			super("Cannot load font: " + font, t);
		}
	}

	public static Typeface loadTypeface(Context context, int commonFont) {
		// An index outside 0..2 throws ArrayIndexOutOfBoundsException here, not FontLoadException.
		return loadTypeface(context, FONT_FILES[commonFont]);
	}
	
	public static Typeface loadTypeface(Context context, String fontFile) throws FontLoadException {
		// Lookup and insert run under one lock, so two threads can't both create the same font.
		synchronized(sFontLock) {
			Typeface typeFace = sFontCache.get(fontFile);
			if (typeFace == null) {
				try {
					typeFace = Typeface.createFromAsset(context.getAssets(), fontFile);
					sFontCache.put(fontFile, typeFace);
				} catch (Exception e) {
					// A failed load stores nothing, so the next call tries the asset again.
					throw new FontLoadException(fontFile, e);
				}
			}
			return typeFace;
		}
	}
}
