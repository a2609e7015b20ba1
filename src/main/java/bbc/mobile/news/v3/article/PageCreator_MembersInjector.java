/*
 * Dagger members injector that fills the three @Inject fields of a PageCreator from its stored
 * providers. injectMembers resolves each provider once per call and assigns the result through a
 * static helper. The helpers write the fields directly, so those fields must stay visible within
 * the package.
 */
package bbc.mobile.news.v3.article;

import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PageCreator_MembersInjector implements MembersInjector<PageCreator> {
  private final Provider<AdvertConfigurationProvider> mAdvertConfigurationProviderProvider;

  private final Provider<ImageIdTransformer> mTransformerProvider;

  private final Provider<AdvertStatusProvider> mAdvertStatusProviderProvider;

  public PageCreator_MembersInjector(Provider<AdvertConfigurationProvider> mAdvertConfigurationProviderProvider, Provider<ImageIdTransformer> mTransformerProvider, Provider<AdvertStatusProvider> mAdvertStatusProviderProvider) {
    this.mAdvertConfigurationProviderProvider = mAdvertConfigurationProviderProvider;
    this.mTransformerProvider = mTransformerProvider;
    this.mAdvertStatusProviderProvider = mAdvertStatusProviderProvider;
  }

  @Override
  public void injectMembers(PageCreator instance) {
    // Every call resolves the providers afresh, so a PageCreator receives whatever instances their
    // scopes hand out at that moment.
    injectAdvertConfigurationProvider(instance, mAdvertConfigurationProviderProvider.get());
    injectImageIdTransformer(instance, mTransformerProvider.get());
    injectAdvertStatusProvider(instance, mAdvertStatusProviderProvider.get());
  }
  /**
   * These static setters let component code inject a single field with an instance it already
   * holds, skipping the Provider wrappers.
   */
  public static  void injectAdvertConfigurationProvider(PageCreator instance, AdvertConfigurationProvider mAdvertConfigurationProvider) {
    instance.advertConfigurationProvider = mAdvertConfigurationProvider;
  }

  public static  void injectImageIdTransformer(PageCreator instance, ImageIdTransformer mTransformer) {
    instance.imageIdTransformer = mTransformer;
  }

  public static  void injectAdvertStatusProvider(PageCreator instance, AdvertStatusProvider mAdvertStatusProvider) {
    instance.advertStatusProvider = mAdvertStatusProvider;
  }
}
