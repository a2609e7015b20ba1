/*
 * Builds the article use-case chain. The named network and asset repositories and the config use
 * case feed a TrevorArticleInteractor, which is exposed as ArticleUseCase and then wrapped in an
 * ArticleBridgeUseCase under the ArticleContentUseCase qualifier.
 */
package bbc.mobile.news.v3.di

import androidx.lifecycle.LifecycleObserver
import bbc.mobile.news.trevorarticleinteractor.ArticleConfigUseCase
import bbc.mobile.news.trevorarticleinteractor.TrevorArticleInteractor
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlin.jvm.JvmStatic
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.ArticleBridgeUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.ArticleContentUseCase

@Module
object ArticleUseCaseModule {

    /**
     * Supplies an observer with no lifecycle methods, so registering it with a lifecycle has no
     * effect.
     */
    @Provides
    @JvmStatic
    fun provideAdPlayerLifecycleObserver(): LifecycleObserver = object : LifecycleObserver {}

    /**
     * The interactor takes the asset repository first and the network repository second, which is
     * the reverse of this method's parameter order.
     */
    @Provides
    @JvmStatic
    fun provideArticleUseCase(
        @Named("network-repository") networkRepository: Repository<String, FetchOptions, TrevorArticleResponse>,
        @Named("asset-repository") assetRepository: Repository<String, NoOptions, TrevorArticleResponse>,
        articleConfigUseCase: ArticleConfigUseCase
    ): ArticleUseCase = TrevorArticleInteractor(assetRepository, networkRepository, articleConfigUseCase)


    @Provides
    @ArticleContentUseCase
    fun provideIndexFetchContentUseCase(indexUseCase: ArticleUseCase): FetchContentUseCase =
        ArticleBridgeUseCase(indexUseCase)

}
