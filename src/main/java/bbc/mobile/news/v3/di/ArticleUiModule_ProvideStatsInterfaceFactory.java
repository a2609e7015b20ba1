/*
 * Hands out the content stats object from the article UI module. The module needs no inputs, so
 * one shared factory instance serves every request, while get() still calls the module anew each
 * time.
 */
package bbc.mobile.news.v3.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.baseui.util.ContentStats;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleUiModule_ProvideStatsInterfaceFactory implements Factory<ContentStats> {
  @Override
  public ContentStats get() {
    return provideStatsInterface();
  }

  public static ArticleUiModule_ProvideStatsInterfaceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentStats provideStatsInterface() {
    return Preconditions.checkNotNullFromProvides(ArticleUiModule.provideStatsInterface());
  }

  /**
   * The holder class is loaded only when create() first touches it, which builds the single
   * factory lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ArticleUiModule_ProvideStatsInterfaceFactory INSTANCE = new ArticleUiModule_ProvideStatsInterfaceFactory();
  }
}
