/*
 * Dagger factory that builds a CommonNetworkUtil from a Context taken from the held provider.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseModule_ProvideCommonNetworkUtilFactory implements Factory {
  private final Provider<Context> contextProvider;

  public BaseModule_ProvideCommonNetworkUtilFactory(Provider<Context> provider) {
    this.contextProvider = provider;
  }

  /**
   * Resolves the Context and calls BaseModule.provideCommonNetworkUtil on each get, with no
   * caching; a null result makes checkNotNull throw with the given message.
   */
  public CommonNetworkUtil get() {
    return (CommonNetworkUtil) Preconditions.checkNotNull(BaseModule.provideCommonNetworkUtil((Context) this.contextProvider
        .get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point that wraps the given Context provider in a new factory.
   */
  public static BaseModule_ProvideCommonNetworkUtilFactory create(Provider<Context> provider) {
    return new BaseModule_ProvideCommonNetworkUtilFactory(provider);
  }
}
