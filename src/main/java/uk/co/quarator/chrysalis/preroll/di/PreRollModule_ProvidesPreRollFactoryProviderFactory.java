/*
 * Supplies PreRollPluginFactoryProvider as a Dagger Factory. get() resolves a Context from its
 * provider and passes it to PreRollModule.INSTANCE.providesPreRollFactoryProvider, and the result
 * is null-checked.
 */
package uk.co.quarator.chrysalis.preroll.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.preroll.PreRollPluginFactoryProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreRollModule_ProvidesPreRollFactoryProviderFactory implements Factory<PreRollPluginFactoryProvider> {
  private final Provider<Context> contextProvider;

  public PreRollModule_ProvidesPreRollFactoryProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreRollPluginFactoryProvider get() {
    // The Context is resolved on each call, not at construction, so creating the factory does not
    // touch the Context provider.
    return providesPreRollFactoryProvider(contextProvider.get());
  }

  public static PreRollModule_ProvidesPreRollFactoryProviderFactory create(
      Provider<Context> contextProvider) {
    // create() wraps the given provider without resolving it.
    return new PreRollModule_ProvidesPreRollFactoryProviderFactory(contextProvider);
  }

  public static PreRollPluginFactoryProvider providesPreRollFactoryProvider(Context context) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(PreRollModule.INSTANCE.providesPreRollFactoryProvider(context));
  }
}
