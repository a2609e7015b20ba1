/*
 * Binds the index use cases. IndexUseCase is a TrevorIndexInteractor built from a network
 * repository, a bundled-asset repository, the layout interactor, the index config and the
 * localized live badge caption. The IndexBridgeUseCase is exposed as a FetchContentUseCase under
 * the @IndexContentUseCase qualifier. A singleton MenuActionProvider keeps the privacy settings
 * entry hidden and its action empty.
 */
package bbc.mobile.news.v3.di

import android.app.Activity
import android.content.Context
import bbc.mobile.news.trevorindexinteractor.IndexConfigUseCase
import bbc.mobile.news.trevorindexinteractor.TrevorIndexInteractor
import bbc.mobile.news.trevorindexinteractor.layoutfile.LayoutInteractor
import bbc.mobile.news.trevorindexinteractor.model.TrevorIndexResponse
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.common.provider.MenuActionProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.indexinteractor.usecase.IndexUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.IndexBridgeUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.IndexContentUseCase

@Module
object IndexUseCaseModule {

    @Provides
    fun provideIndexUseCase(
        context: Context,
        repository: Repository<String, FetchOptions, TrevorIndexResponse>,
        assetRepository: Repository<String, NoOptions, TrevorIndexResponse>,
        layoutInteractor: LayoutInteractor,
        configUseCase: IndexConfigUseCase
    ): IndexUseCase {
        // The caption is resolved from resources each time the interactor is provided, so it
        // follows the locale in effect at that moment.
        val liveString = context.getString(R.string.live_badge_caption)

        return TrevorIndexInteractor(
            repository,
            assetRepository,
            layoutInteractor,
            configUseCase,
            liveString
        )
    }

    @Provides
    @IndexContentUseCase
    fun provideIndexFetchContentUseCase(bridgeUseCase: IndexBridgeUseCase):
        FetchContentUseCase = bridgeUseCase

    @Provides
    @Singleton
    fun providerVariantMenuActionProvider(): MenuActionProvider {
        // Both methods ignore the activity argument, so a null activity is accepted.
        return object : MenuActionProvider {
            override fun isPrivacySettingsVisible(activity: Activity?) = false

            override fun privacySettings(activity: Activity?) {}
        }
    }
}
