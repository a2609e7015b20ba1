/*
 * Wraps ArticleUIModule.providerSocialEmbedHeightCache() in a Factory that holds no state. get()
 * delegates to the static method, which calls the module's INSTANCE and throws if the result is
 * null, so callers never receive a null cache.
 */
package bbc.mobile.news.v3.articleui.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArticleUIModule_ProviderSocialEmbedHeightCacheFactory implements Factory<SocialEmbedHeightCache> {
  @Override
  public SocialEmbedHeightCache get() {
    return providerSocialEmbedHeightCache();
  }

  public static ArticleUIModule_ProviderSocialEmbedHeightCacheFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialEmbedHeightCache providerSocialEmbedHeightCache() {
    return Preconditions.checkNotNullFromProvides(ArticleUIModule.INSTANCE.providerSocialEmbedHeightCache());
  }

  /**
   * Lazy holder: the single factory is built the first time create() touches this class, through
   * the JVM's class initialisation.
   */
  private static final class InstanceHolder {
    private static final ArticleUIModule_ProviderSocialEmbedHeightCacheFactory INSTANCE = new ArticleUIModule_ProviderSocialEmbedHeightCacheFactory();
  }
}
