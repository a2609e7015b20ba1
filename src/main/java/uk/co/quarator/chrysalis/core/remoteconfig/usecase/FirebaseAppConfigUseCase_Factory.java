/*
 * Supplies FirebaseAppConfigUseCase instances through Dagger's Factory interface. create stores a
 * provider of the remote config, and each get reads that provider and passes the value to
 * newInstance, so both paths share one construction.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.usecase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new instance from the providers' current values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FirebaseAppConfigUseCase_Factory implements Factory<FirebaseAppConfigUseCase> {
  // Kept for the factory's whole life and asked again on each get.
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public FirebaseAppConfigUseCase_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public FirebaseAppConfigUseCase get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static FirebaseAppConfigUseCase_Factory create(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new FirebaseAppConfigUseCase_Factory(remoteConfigProvider);
  }

  // Builds directly from a remote config already in hand, bypassing the provider.
  public static FirebaseAppConfigUseCase newInstance(FirebaseRemoteConfig remoteConfig) {
    return new FirebaseAppConfigUseCase(remoteConfig);
  }
}
