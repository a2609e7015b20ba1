/*
 * Dagger factory for AdCellPluginProvider, a type that ArticlePageFragment_Factory takes as a
 * dependency. get() resolves the stored Context provider and passes the Context through the static
 * providesCellPluginProvider to the AdvertModule singleton.
 */
package uk.co.quarator.chrysalis.ads.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.ads.AdCellPluginProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvertModule_ProvidesCellPluginProviderFactory implements Factory<AdCellPluginProvider> {
  private final Provider<Context> contextProvider;

  public AdvertModule_ProvidesCellPluginProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AdCellPluginProvider get() {
    // The Context provider is asked on every call; this factory keeps no instance between calls.
    return providesCellPluginProvider(contextProvider.get());
  }

  public static AdvertModule_ProvidesCellPluginProviderFactory create(
      Provider<Context> contextProvider) {
    return new AdvertModule_ProvidesCellPluginProviderFactory(contextProvider);
  }

  public static AdCellPluginProvider providesCellPluginProvider(Context context) {
    // A null from the module method throws here.
    return Preconditions.checkNotNullFromProvides(AdvertModule.INSTANCE.providesCellPluginProvider(context));
  }
}
