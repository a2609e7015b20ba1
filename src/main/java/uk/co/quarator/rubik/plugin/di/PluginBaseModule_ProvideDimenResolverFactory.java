/*
 * Supplies DimensionResolver for injection. Each get reads a Context from the provider and passes
 * it to PluginBaseModule.provideDimenResolver, so every call builds a new AndroidDimensionResolver
 * over that context's resources.
 */
package uk.co.quarator.rubik.plugin.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.DimensionResolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PluginBaseModule_ProvideDimenResolverFactory implements Factory<DimensionResolver> {
  private final Provider<Context> contextProvider;

  public PluginBaseModule_ProvideDimenResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DimensionResolver get() {
    return provideDimenResolver(contextProvider.get());
  }

  public static PluginBaseModule_ProvideDimenResolverFactory create(Provider<Context> contextProvider) {
    return new PluginBaseModule_ProvideDimenResolverFactory(contextProvider);
  }

  public static DimensionResolver provideDimenResolver(Context context) {
    // Throws when the module method returns null, so a null resolver is never handed out.
    return Preconditions.checkNotNullFromProvides(PluginBaseModule.INSTANCE.provideDimenResolver(context));
  }
}
