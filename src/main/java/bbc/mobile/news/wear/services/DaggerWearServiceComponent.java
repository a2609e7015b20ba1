/*
 * Builds the WearServiceComponent from a WearServiceModule and fills the fields of a
 * WearListenerService. The builder needs the module: setting null fails at once, and build() fails
 * if the module was never set. Every injected value comes from a fresh call to a module provider
 * method, so objects are not shared between fields.
 */
package bbc.mobile.news.wear.services;

import bbc.mobile.news.wear.content.WearContentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWearServiceComponent {
  private DaggerWearServiceComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WearServiceModule wearServiceModule;

    private Builder() {
    }

    public Builder wearServiceModule(WearServiceModule wearServiceModule) {
      // A null module is rejected here, before build() is called.
      this.wearServiceModule = Preconditions.checkNotNull(wearServiceModule);
      return this;
    }

    public WearServiceComponent build() {
      // Throws if wearServiceModule(...) was never called.
      Preconditions.checkBuilderRequirement(wearServiceModule, WearServiceModule.class);
      return new WearServiceComponentImpl(wearServiceModule);
    }
  }

  private static final class WearServiceComponentImpl implements WearServiceComponent {
    private final WearServiceModule wearServiceModule;

    private WearServiceComponentImpl(WearServiceModule wearServiceModuleParam) {
      this.wearServiceModule = wearServiceModuleParam;
    }

    private WearContentProvider wearContentProvider() {
      // Each call creates a new app configuration provider and passes it to the content provider
      // factory.
      return WearServiceModule_ProvideWearContentProviderFactory.provideWearContentProvider(wearServiceModule, WearServiceModule_ProvideAppConfigurationProviderFactory.provideAppConfigurationProvider(wearServiceModule));
    }

    @Override
    public void inject(WearListenerService wearListenerService) {
      injectWearListenerService(wearListenerService);
    }

    private WearListenerService injectWearListenerService(WearListenerService instance) {
      // Each field gets its own instance: nothing in this graph is scoped.
      WearListenerService_MembersInjector.injectFeatureConfigurationProvider(instance, WearServiceModule_ProvideFeatureConfigurationProviderFactory.provideFeatureConfigurationProvider(wearServiceModule));
      WearListenerService_MembersInjector.injectAppConfigurationProvider(instance, WearServiceModule_ProvideAppConfigurationProviderFactory.provideAppConfigurationProvider(wearServiceModule));
      WearListenerService_MembersInjector.injectWearContentProvider(instance, wearContentProvider());
      // A second call to wearContentProvider(), so the service's own content provider and the one
      // held by its collection source are different objects.
      WearListenerService_MembersInjector.injectWearCollectionSource(instance, WearServiceModule_ProvideWearCollectionSourceFactory.provideWearCollectionSource(wearServiceModule, wearContentProvider()));
      // The service's item fetcher comes from the module's item resolver provider.
      WearListenerService_MembersInjector.injectItemFetcher(instance, WearServiceModule_ProvideItemResolverFactory.provideItemResolver(wearServiceModule));
      return instance;
    }
  }
}
