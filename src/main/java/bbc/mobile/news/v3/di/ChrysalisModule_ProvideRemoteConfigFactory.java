/*
 * Supplies the FirebaseRemoteConfig binding. get() and provideRemoteConfig() delegate to the
 * module's INSTANCE object. create() returns one stateless factory kept in a lazily loaded holder
 * class.
 */
package bbc.mobile.news.v3.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is recorded only as metadata, and the component caches the value. This factory
 * calls the module on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ChrysalisModule_ProvideRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provideRemoteConfig();
  }

  public static ChrysalisModule_ProvideRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseRemoteConfig provideRemoteConfig() {
    return Preconditions.checkNotNullFromProvides(ChrysalisModule.INSTANCE.provideRemoteConfig());
  }

  private static final class InstanceHolder {
    private static final ChrysalisModule_ProvideRemoteConfigFactory INSTANCE = new ChrysalisModule_ProvideRemoteConfigFactory();
  }
}
