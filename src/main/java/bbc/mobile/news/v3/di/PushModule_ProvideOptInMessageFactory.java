/*
 * Dagger factory for OptInMessage, built from a Context and an opt-in Callback, each taken from
 * its own provider.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import bbc.mobile.news.push.ui.optin.Callback;
import bbc.mobile.news.push.ui.optin.OptInMessage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushModule_ProvideOptInMessageFactory implements Factory {
  private Provider<Context> contextProvider;
  private Provider<Callback> optInMessageCallbackProvider;

  public PushModule_ProvideOptInMessageFactory(Provider<Context> contextProvider, Provider<Callback> optInMessageCallbackProvider) {
    this.contextProvider = contextProvider;
    this.optInMessageCallbackProvider = optInMessageCallbackProvider;
  }

  public OptInMessage get() {
    // Both providers are resolved in argument order on every call, and a new OptInMessage is built
    // each time.
    return proxyProvideOptInMessage(contextProvider.get(), optInMessageCallbackProvider.get());
  }

  /**
   * Callable without a factory instance; a null result from PushModule makes checkNotNull throw
   * with the given message.
   */
  public static OptInMessage proxyProvideOptInMessage(Context context, Callback callback) {
    return (OptInMessage) Preconditions.checkNotNull(PushModule.provideOptInMessage(context, callback), "Cannot return null from a non-@Nullable @Provides method");
  }
}
