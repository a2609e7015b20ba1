/*
 * Builds RubikMediaSelectorConfigurationProvider from two String values and an SmpAgentConfig. The
 * scope metadata records a Reusable binding, and the qualifier metadata records a Named qualifier,
 * which is what lets two String bindings of the same type coexist. This factory still constructs a
 * new object on every get().
 */
package uk.co.quarator.rubik.mediaplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RubikMediaSelectorConfigurationProvider_Factory implements Factory<RubikMediaSelectorConfigurationProvider> {
  private final Provider<String> stringProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<SmpAgentConfig> configProvider;

  public RubikMediaSelectorConfigurationProvider_Factory(Provider<String> stringProvider,
      Provider<String> versionNameProvider, Provider<SmpAgentConfig> configProvider) {
    this.stringProvider = stringProvider;
    this.versionNameProvider = versionNameProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RubikMediaSelectorConfigurationProvider get() {
    return newInstance(stringProvider.get(), versionNameProvider.get(), configProvider.get());
  }

  public static RubikMediaSelectorConfigurationProvider_Factory create(
      Provider<String> stringProvider, Provider<String> versionNameProvider,
      Provider<SmpAgentConfig> configProvider) {
    return new RubikMediaSelectorConfigurationProvider_Factory(stringProvider, versionNameProvider, configProvider);
  }

  /**
   * Both leading parameters are Strings, so passing them in swapped order compiles but silently
   * exchanges s and versionName; keep the order matching the constructor.
   */
  public static RubikMediaSelectorConfigurationProvider newInstance(String s,
      String versionName, SmpAgentConfig config) {
    return new RubikMediaSelectorConfigurationProvider(s, versionName, config);
  }
}
