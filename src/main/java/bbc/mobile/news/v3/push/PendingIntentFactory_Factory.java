/*
 * Dagger factory that builds a PendingIntentFactory from an injected Context. create wraps the
 * Context provider, and get pulls a Context from it on every call and passes it to newInstance,
 * which calls the constructor, so each get returns a new PendingIntentFactory.
 */
package bbc.mobile.news.v3.push;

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
public final class PendingIntentFactory_Factory implements Factory<PendingIntentFactory> {
  private final Provider<Context> contextProvider;

  public PendingIntentFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PendingIntentFactory get() {
    return newInstance(contextProvider.get());
  }

  public static PendingIntentFactory_Factory create(Provider<Context> contextProvider) {
    return new PendingIntentFactory_Factory(contextProvider);
  }

  // Static so generated components can construct the type without holding a factory.
  public static PendingIntentFactory newInstance(Context context) {
    return new PendingIntentFactory(context);
  }
}
