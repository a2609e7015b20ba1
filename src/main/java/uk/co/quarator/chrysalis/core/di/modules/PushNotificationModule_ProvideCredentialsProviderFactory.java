/*
 * Supplies PushProvider.CredentialsProvider by passing a Context to
 * PushNotificationModule.provideCredentialsProvider. The constructor and create() only store the
 * provider. Each get() resolves the Context again and sends it through the static method, which
 * checks for null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.push_notifications.PushProvider;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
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
public final class PushNotificationModule_ProvideCredentialsProviderFactory implements Factory<PushProvider.CredentialsProvider> {
  // The credentials provider keeps this Context and reads the key and secret resources from it
  // only when create is called.
  private final Provider<Context> contextProvider;

  public PushNotificationModule_ProvideCredentialsProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushProvider.CredentialsProvider get() {
    return provideCredentialsProvider(contextProvider.get());
  }

  public static PushNotificationModule_ProvideCredentialsProviderFactory create(Provider<Context> contextProvider) {
    return new PushNotificationModule_ProvideCredentialsProviderFactory(contextProvider);
  }

  // A null from the module throws NullPointerException via checkNotNullFromProvides.
  public static PushProvider.CredentialsProvider provideCredentialsProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(PushNotificationModule.INSTANCE.provideCredentialsProvider(context));
  }
}
