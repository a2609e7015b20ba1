/*
 * Supplies the media player option used for auto-play by passing a PreferencesProvider to the
 * article UI module's provision method. Each get() pulls a PreferencesProvider from its provider
 * and asks the module again, because the scope metadata is empty and this class keeps no instance.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.common.provider.PreferencesProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.mediaplayer.MediaPlayerOption;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleUiModule_ProvideAutoPlayOptionsFactory implements Factory<MediaPlayerOption> {
  private final Provider<PreferencesProvider> preferencesProvider;

  public ArticleUiModule_ProvideAutoPlayOptionsFactory(
      Provider<PreferencesProvider> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MediaPlayerOption get() {
    return provideAutoPlayOptions(preferencesProvider.get());
  }

  public static ArticleUiModule_ProvideAutoPlayOptionsFactory create(
      Provider<PreferencesProvider> preferencesProvider) {
    return new ArticleUiModule_ProvideAutoPlayOptionsFactory(preferencesProvider);
  }

  /**
   * Static route for callers that already hold preferences. If the module returns null,
   * checkNotNullFromProvides throws NullPointerException, so a null never reaches an injection
   * site.
   */
  public static MediaPlayerOption provideAutoPlayOptions(
      PreferencesProvider preferencesProvider) {
    return Preconditions.checkNotNullFromProvides(ArticleUiModule.provideAutoPlayOptions(preferencesProvider));
  }
}
