/*
 * Loads typefaces from app assets and keeps one instance per asset path for the life of the
 * object. All lookups and loads are serialized on one lock.
 */
package bbc.mobile.news.text

import android.content.Context
import android.graphics.Typeface
import java.util.HashMap

object FontCache {
    private val typefaceCache = HashMap<String, Typeface>()
    private val lock = Any()

    fun loadTypeface(context: Context, assetFilename: String): Typeface? {
        synchronized(lock) {
            var typeface = typefaceCache[assetFilename]
            // On a miss the font is loaded from assets. A null result is not cached, so the next
            // call tries again.
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.assets, assetFilename)
                    if (typeface != null) {
                        typefaceCache.put(assetFilename, typeface)
                    }
                } catch (e: Exception) {
                    // Any load failure surfaces as an IllegalArgumentException that names the
                    // asset.
                    throw FontLoadException(assetFilename, e)
                }

            }
            return typeface
        }
    }

    private class FontLoadException(font: String, th: Throwable) : IllegalArgumentException("Cannot load font: " + font, th) {
        companion object {
            private val serialVersionUID = -200320874304113347L
        }
    }
}
