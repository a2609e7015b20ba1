/*
 * Dagger factory for AirshipCredentialsFactory. get takes a Context from the wrapped provider and
 * passes it to newInstance, so every call constructs a new credentials factory; create only wraps
 * the provider.
 */
package bbc.mobile.news.v3.push.airship;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirshipCredentialsFactory_Factory implements Factory<AirshipCredentialsFactory> {
  private final Provider<Context> contextProvider;

  public AirshipCredentialsFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AirshipCredentialsFactory get() {
    return newInstance(contextProvider.get());
  }

  public static AirshipCredentialsFactory_Factory create(Provider<Context> contextProvider) {
    return new AirshipCredentialsFactory_Factory(contextProvider);
  }

  // Static entry point that skips the provider and takes the Context directly.
  public static AirshipCredentialsFactory newInstance(Context context) {
    return new AirshipCredentialsFactory(context);
  }
}
