/*
 * Supplies the function that turns a base URL and resolve parameters into the request URL. It
 * appends resolve and source query parameters, which Uri.Builder encodes.
 */
package uk.co.quarator.deeplink.di.modules

import android.net.Uri

import dagger.Module
import dagger.Provides

import uk.co.quarator.deeplink.domain.ResolveLinkParams

@Module
object UriBuilderModule {
    @Provides
    fun provideUrlBuilder(): ((String, ResolveLinkParams) -> String) = { baseUrl, params ->

        Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("resolve", params.resolveUri)
                .appendQueryParameter("source", params.source.toString())
                .build()
                .toString()
    }
}
