/*
 * Dagger factory for ArticleShareProvider, which has no dependencies, so a single factory instance
 * can be shared.
 */
package uk.co.quarator.chrysalis.article.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("uk.co.quarator.chrysalis.core.di.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ArticleShareProvider_Factory implements Factory<ArticleShareProvider> {
  @Override
  public ArticleShareProvider get() {
    return newInstance();
  }

  public static ArticleShareProvider_Factory create() {
    // InstanceHolder builds the shared factory lazily on first use, and class initialization makes
    // that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static ArticleShareProvider newInstance() {
    // A new object is returned on each call; the ActivityScope recorded above is not applied
    // inside this method.
    return new ArticleShareProvider();
  }

  private static final class InstanceHolder {
    private static final ArticleShareProvider_Factory INSTANCE = new ArticleShareProvider_Factory();
  }
}
