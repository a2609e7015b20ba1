/*
 * Holds the single required navigation argument, url, and converts it to and from a Bundle or a
 * SavedStateHandle, always under the key "url". Both factory methods throw
 * IllegalArgumentException when the key is absent or maps to null. Because of this, every instance
 * they return carries a non-null url.
 */
package uk.co.quarator.chrysalis.webbrowser.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * The arguments to be passed to [WebBrowserFragment]
 */
data class WebBrowserFragmentArgs(
    /**
     * The URL to load
     */
    val url: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Uses the same key that fromBundle reads, so a round trip through the bundle gives back
        // an equal instance.
        result.putString("url", this.url)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["url"] = this.url
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebBrowserFragmentArgs {
            // Sets the class loader so values are unparcelled with this module's loader.
            bundle.classLoader = WebBrowserFragmentArgs::class.java.classLoader
            val url : String?
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return WebBrowserFragmentArgs(url)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebBrowserFragmentArgs {
            val url : String?
            if (savedStateHandle.contains("url")) {
                url = savedStateHandle["url"]
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return WebBrowserFragmentArgs(url)
        }
    }
}
