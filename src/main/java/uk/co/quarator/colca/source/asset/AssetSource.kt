/*
 * Opens a file bundled in the Android app's assets by its path, after the thread check, and
 * returns a buffered reader that the caller must close.
 */
package uk.co.quarator.colca.source.asset

import android.content.Context

import java.io.Reader

import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.check.NoOpThreadCheck
import uk.co.quarator.colca.check.ThreadCheck

class AssetSource @JvmOverloads constructor(
        private val context: Context,
        private val threadCheck: ThreadCheck = NoOpThreadCheck()) : Repository.Source<String, NoOptions> {

    override fun body(uri: String, options: NoOptions): Reader {
        threadCheck.checkThread()
        val fileStream = context.assets.open(uri)
        return fileStream.bufferedReader()
    }

    override fun getCacheOptions(options: NoOptions): Repository.Cache.Options = NeverExpiringOptions()

    private class NeverExpiringOptions : Repository.Cache.Options {
        // Both lifetimes are Int.MAX_VALUE milliseconds, about 24.8 days, so a cache comparing
        // against these options keeps asset content for that long after storing it.
        override val freshLifetimeMs: Long = Int.MAX_VALUE.toLong()
        override val staleLifetimeMs: Long = Int.MAX_VALUE.toLong()
    }
}
