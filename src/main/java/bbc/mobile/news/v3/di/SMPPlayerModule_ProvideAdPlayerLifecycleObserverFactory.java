/*
 * Dagger factory for the ad-player LifecycleObserver; the module method needs no inputs, so one
 * stateless factory instance is shared.
 */
package bbc.mobile.news.v3.di;

import android.arch.lifecycle.LifecycleObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SMPPlayerModule_ProvideAdPlayerLifecycleObserverFactory implements Factory<LifecycleObserver> {
  private static final SMPPlayerModule_ProvideAdPlayerLifecycleObserverFactory INSTANCE = new SMPPlayerModule_ProvideAdPlayerLifecycleObserverFactory();

  @Override
  public LifecycleObserver get() {
    // Each call invokes the module method again, so the factory does not cache the observer
    // itself, and a null result throws.
    return Preconditions.checkNotNull(SMPPlayerModule.provideAdPlayerLifecycleObserver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SMPPlayerModule_ProvideAdPlayerLifecycleObserverFactory create() {
    // Returns the shared instance rather than allocating a new factory.
    return INSTANCE;
  }
}
