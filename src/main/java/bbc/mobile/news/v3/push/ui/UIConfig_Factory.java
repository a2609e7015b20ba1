/*
 * Dagger factory for UIConfig, which is built from a Context and a
 * PushService.PendingIntentFactory. create wraps one provider for each, and get draws from both on
 * every call and passes them to newInstance, so each call constructs a new UIConfig.
 */
package bbc.mobile.news.v3.push.ui;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.news.push.PushService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UIConfig_Factory implements Factory<UIConfig> {
  private final Provider<Context> contextProvider;

  // Supplies the PendingIntentFactory interface declared by PushService, not a concrete class.
  private final Provider<PushService.PendingIntentFactory> intentFactoryProvider;

  public UIConfig_Factory(Provider<Context> contextProvider,
      Provider<PushService.PendingIntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public UIConfig get() {
    // Context comes first to match the UIConfig constructor.
    return newInstance(contextProvider.get(), intentFactoryProvider.get());
  }

  public static UIConfig_Factory create(Provider<Context> contextProvider,
      Provider<PushService.PendingIntentFactory> intentFactoryProvider) {
    return new UIConfig_Factory(contextProvider, intentFactoryProvider);
  }

  public static UIConfig newInstance(Context context, PushService.PendingIntentFactory intentFactory) {
    return new UIConfig(context, intentFactory);
  }
}
