package bbc.mobile.news.v3.util

import android.content.Context
import android.graphics.Typeface
import java.util.HashMap

object FontCache {
    /**
     * This is a plain HashMap, so every access goes through lock.
     */
    private val typefaceCache = HashMap<String, Typeface>()
    private val lock = Any()

    /**
     * Load font from assets this method will cache the font for future use.
     *
     *
     * **NOTE:** This method is thread safe
     *
     * @param context       [Context] from context to load the asset
     * @param assetFilename [String] path for asset filename
     * @return [Typeface] if valid font otherwise null
     * @throws [FontLoadException] thrown if font cannot be load because of any exception
     */
    @Throws(FontLoadException::class)
    fun loadTypeface(context: Context, assetFilename: String): Typeface? {
        // The lock is held across creation, so a successfully loaded asset is created only once,
        // even with concurrent callers.
        synchronized(lock) {
            var typeface: Typeface? = typefaceCache[assetFilename]
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.assets, assetFilename)
                    // Null or failed loads are not cached, so the next call tries again.
                    if (typeface != null) {
                        typefaceCache[assetFilename] = typeface
                    }
                } catch (exception: Exception) {
                    // Any failure, including a missing asset, is rethrown wrapped with the
                    // filename.
                    throw FontLoadException(assetFilename, exception)
                }

            }
            return typeface
        }
    }

    /**
     * Exception thrown if font cannot be load from asset because of invalid asset font path, io
     * exception or something else
     */
    private class FontLoadException(fontPath: String, exception: Throwable) :
            IllegalArgumentException("Cannot load font: $fontPath", exception) {
        companion object {

            /**
             * serial version id
             */
            private const val serialVersionUID = -200320874304113347L
        }
    }
}
