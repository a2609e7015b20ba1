/*
 * Supplies PushService.ConfigurationStore by giving
 * PushNotificationModule.provideConfigurationStore a Context and a SharedPreferences. The
 * constructor and create() only keep the two providers. Each get() resolves both and sends them
 * through the static provide method, which checks for null. The store writes into the
 * SharedPreferences it receives, so that binding's scope decides which file the settings land in.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.analytics.push_notifications.PushService;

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
public final class PushNotificationModule_ProvideConfigurationStoreFactory implements Factory<PushService.ConfigurationStore> {
  // Used by the store to turn resource ids into preference names.
  private final Provider<Context> contextProvider;
  // Resolved on every get(). With a scoped binding, every store reads and writes the same
  // preferences.
  private final Provider<SharedPreferences> preferencesProvider;

  public PushNotificationModule_ProvideConfigurationStoreFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PushService.ConfigurationStore get() {
    // Arguments are evaluated from left to right: the Context first, then the preferences.
    return provideConfigurationStore(contextProvider.get(), preferencesProvider.get());
  }

  public static PushNotificationModule_ProvideConfigurationStoreFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new PushNotificationModule_ProvideConfigurationStoreFactory(contextProvider, preferencesProvider);
  }

  // A null from the module throws NullPointerException via checkNotNullFromProvides.
  public static PushService.ConfigurationStore provideConfigurationStore(Context context, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(PushNotificationModule.INSTANCE.provideConfigurationStore(context, preferences));
  }
}
