/*
 * Dagger factory for the SMP: each get() resolves a Context from its provider, passes it to
 * SMPPlayerModule.getSMP and throws NullPointerException on a null result.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.quarator.smpan.SMP;

public final class SMPPlayerModule_GetSMPFactory implements Factory<SMP> {
  private final Provider<Context> contextProvider;

  public SMPPlayerModule_GetSMPFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SMP get() {
    return Preconditions.checkNotNull(SMPPlayerModule.getSMP(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the context provider; nothing is built until get() is called.
   */
  public static SMPPlayerModule_GetSMPFactory create(Provider<Context> contextProvider) {
    return new SMPPlayerModule_GetSMPFactory(contextProvider);
  }
}
