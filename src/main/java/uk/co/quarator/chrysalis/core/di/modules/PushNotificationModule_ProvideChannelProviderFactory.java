/*
 * Supplies PushService.ChannelProvider by passing a Context to
 * PushNotificationModule.provideChannelProvider. The constructor and create() only store the
 * provider. Each get() resolves the Context again and routes it through the static method, which
 * checks the result for null.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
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
public final class PushNotificationModule_ProvideChannelProviderFactory implements Factory<PushService.ChannelProvider> {
  // Asked once per get(); the channel provider keeps whatever Context it receives.
  private final Provider<Context> contextProvider;

  public PushNotificationModule_ProvideChannelProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushService.ChannelProvider get() {
    return provideChannelProvider(contextProvider.get());
  }

  public static PushNotificationModule_ProvideChannelProviderFactory create(Provider<Context> contextProvider) {
    return new PushNotificationModule_ProvideChannelProviderFactory(contextProvider);
  }

  // Callable without a factory instance. A null from the module throws NullPointerException via
  // checkNotNullFromProvides.
  public static PushService.ChannelProvider provideChannelProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(PushNotificationModule.INSTANCE.provideChannelProvider(context));
  }
}
