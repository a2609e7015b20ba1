/*
 * Supplies an AppConfigUseCase by resolving the FirebaseRemoteConfig instance and passing it to
 * bindAppConfigUseCase on the ChrysalisModule object, rejecting a null result.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded for the component; this factory itself returns a new use case on
 * every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChrysalisModule_BindAppConfigUseCaseFactory implements Factory<AppConfigUseCase> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public ChrysalisModule_BindAppConfigUseCaseFactory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AppConfigUseCase get() {
    return bindAppConfigUseCase(remoteConfigProvider.get());
  }

  public static AppConfigUseCase bindAppConfigUseCase(FirebaseRemoteConfig remoteConfig) {
    // ChrysalisModule is reached through its INSTANCE field, as a Kotlin object is, so the method
    // is called on that shared instance rather than statically.
    return Preconditions.checkNotNullFromProvides(ChrysalisModule.INSTANCE.bindAppConfigUseCase(remoteConfig));
  }

  public static ChrysalisModule_BindAppConfigUseCaseFactory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new ChrysalisModule_BindAppConfigUseCaseFactory(remoteConfigProvider);
  }
}
