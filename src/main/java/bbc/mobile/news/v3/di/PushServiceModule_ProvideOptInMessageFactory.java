/*
 * Supplies an OptInMessage built from an Android Context and an opt-in Callback by calling
 * provideOptInMessage on the shared PushServiceModule.INSTANCE. Unlike the module-backed
 * factories, it keeps no module field, because it reaches the module through that static instance.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.news.pushui.optin.Callback;
import uk.co.quarator.news.pushui.optin.OptInMessage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushServiceModule_ProvideOptInMessageFactory implements Factory<OptInMessage> {
  private final Provider<Context> contextProvider;

  /**
   * The Callback comes from the PushBindModule binding, which maps it to OptInMessageCallback.
   */
  private final Provider<Callback> callbackProvider;

  public PushServiceModule_ProvideOptInMessageFactory(
      Provider<Context> contextProvider, Provider<Callback> callbackProvider) {
    this.contextProvider = contextProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public OptInMessage get() {
    return provideOptInMessage(contextProvider.get(), callbackProvider.get());
  }

  public static PushServiceModule_ProvideOptInMessageFactory create(
      Provider<Context> contextProvider, Provider<Callback> callbackProvider) {
    return new PushServiceModule_ProvideOptInMessageFactory(contextProvider, callbackProvider);
  }

  /** Proxies {@link PushServiceModule#provideOptInMessage(Context, Callback)}. */
  public static OptInMessage provideOptInMessage(Context context, Callback callback) {
    // Both providers are resolved before the call, Context first. A null OptInMessage is rejected
    // with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        PushServiceModule.INSTANCE.provideOptInMessage(context, callback));
  }
}
