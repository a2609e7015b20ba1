package uk.co.quarator.chrysalis.di

import android.content.res.Resources
import bbc.mobile.news.uk.R
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyProject
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyProjectProvider

/**
 * App layer implementation of [OptimizelyProjectProvider] that get the optimizely [OptimizelyProject]
 * from the app's resources.
 */
class AppOptimizelyEnvironmentProvider(
    private val resources: Resources
) : OptimizelyProjectProvider {
    override fun getProject(): OptimizelyProject {
        // The release API key and the production data file are used for every build. A missing
        // resource makes getString throw rather than return null.
        val apiKey = resources.getString(R.string.optimizely_api_key_release)!!
        val dataFileId: Int = R.raw.optimizely_prod_data_file_default
        return OptimizelyProject(dataFileId, apiKey)
    }
}
