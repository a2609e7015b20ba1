package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ArticleUiModule_ProvideAVStatisticsProviderFactoryFactory implements Factory<AVStatisticsProviderFactory> {
  private final Provider<Echo> echoProvider;

  public ArticleUiModule_ProvideAVStatisticsProviderFactoryFactory(Provider<Echo> echoProvider) {
    this.echoProvider = echoProvider;
  }

  @Override
  public AVStatisticsProviderFactory get() {
    return provideAVStatisticsProviderFactory(echoProvider.get());
  }

  public static ArticleUiModule_ProvideAVStatisticsProviderFactoryFactory create(
      Provider<Echo> echoProvider) {
    return new ArticleUiModule_ProvideAVStatisticsProviderFactoryFactory(echoProvider);
  }

  public static AVStatisticsProviderFactory provideAVStatisticsProviderFactory(Echo echo) {
    // A null from ArticleUiModule makes checkNotNullFromProvides throw NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(ArticleUiModule.provideAVStatisticsProviderFactory(echo));
  }
}
