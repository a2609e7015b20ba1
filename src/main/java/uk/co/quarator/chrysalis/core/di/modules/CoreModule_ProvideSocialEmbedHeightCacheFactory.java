/*
 * Supplies the SocialEmbedHeightCache created by the CoreModule singleton, with no dependencies.
 * The Singleton scope is applied by the component and not here. So code that calls get or
 * provideSocialEmbedHeightCache directly gets whatever the module returns on that call, not the
 * cache the component keeps.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideSocialEmbedHeightCacheFactory implements Factory<SocialEmbedHeightCache> {
  @Override
  public SocialEmbedHeightCache get() {
    return provideSocialEmbedHeightCache();
  }

  public static CoreModule_ProvideSocialEmbedHeightCacheFactory create() {
    // All callers share this one stateless factory, since it has nothing to configure.
    return InstanceHolder.INSTANCE;
  }

  public static SocialEmbedHeightCache provideSocialEmbedHeightCache() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSocialEmbedHeightCache());
  }

  private static final class InstanceHolder {
    /**
     * Loaded lazily on the first create, so the JVM builds this instance exactly once.
     */
    private static final CoreModule_ProvideSocialEmbedHeightCacheFactory INSTANCE = new CoreModule_ProvideSocialEmbedHeightCacheFactory();
  }
}
