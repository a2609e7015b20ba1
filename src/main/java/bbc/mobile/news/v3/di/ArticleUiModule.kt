/*
 * Supplies article UI dependencies beyond those in the included bind, menu-plugin and
 * article-interactor modules: Echo-backed AV statistics, the autoplay option and a content
 * statistics sink.
 */
package bbc.mobile.news.v3.di

import bbc.mobile.news.v3.articleui.di.ArticleMenuPluginModule
import bbc.mobile.news.v3.articleui.di.ArticleUIBindModule
import bbc.mobile.news.v3.common.provider.PreferencesProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.rubik.baseui.util.ContentStats
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.EchoAVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption

@Module(
    includes = [
        ArticleUIBindModule::class,
        ArticleMenuPluginModule::class,
        TrevorArticleInteractorModule::class
    ]
)
object ArticleUiModule {


    @Provides
    @JvmStatic
    fun provideAVStatisticsProviderFactory(echo: Echo): AVStatisticsProviderFactory =
        EchoAVStatisticsProviderFactory(echo)

    /**
     * The autoplay preference is read when the option is provided, so a later change to the
     * preference reaches only options provided after it.
     */
    @Provides
    @JvmStatic
    fun provideAutoPlayOptions(preferencesProvider: PreferencesProvider) = MediaPlayerOption(
        preferencesProvider.isAutoPlayEnabled()
    )

    @Provides
    @JvmStatic
    fun provideStatsInterface(): ContentStats = object : ContentStats {

        override fun contentDidLoad(assetId: String) {}

        override fun contentWillRefresh() {}

        override fun contentDidRefresh() {}

        override fun contentScrolled(lowestCompleteIndexVisible: Int, highestCompleteIndexVisible: Int) {}
    }

}
