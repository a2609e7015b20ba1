/*
 * Dagger factory for NewstreamAdProvider that holds no state. get and the static method both
 * delegate to AdvertModule.provideNewstreamAdProvider behind a null check, yielding a new
 * NoopNewstreamAdProvider per request, and create always returns one shared factory.
 */
package bbc.mobile.news.v3.ads.common;

import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertModule_ProvideNewstreamAdProviderFactory implements Factory<NewstreamAdProvider> {
  @Override
  public NewstreamAdProvider get() {
    return provideNewstreamAdProvider();
  }

  public static AdvertModule_ProvideNewstreamAdProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewstreamAdProvider provideNewstreamAdProvider() {
    // Throws at provision time if the module ever returns null, instead of letting a null reach
    // the injected field.
    return Preconditions.checkNotNullFromProvides(AdvertModule.provideNewstreamAdProvider());
  }

  // The nested holder defers creating the singleton until create is first called and relies on
  // class initialisation to make it exactly once.
  private static final class InstanceHolder {
    private static final AdvertModule_ProvideNewstreamAdProviderFactory INSTANCE = new AdvertModule_ProvideNewstreamAdProviderFactory();
  }
}
