/*
 * Dagger factory for ChannelProvider. create wraps a Context provider; get asks it for a Context
 * each time and passes that to newInstance, which constructs a new ChannelProvider per call.
 */
package bbc.mobile.news.v3.push.channel;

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
public final class ChannelProvider_Factory implements Factory<ChannelProvider> {
  private final Provider<Context> contextProvider;

  public ChannelProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelProvider get() {
    // The Context is fetched on every get, not cached in this factory.
    return newInstance(contextProvider.get());
  }

  public static ChannelProvider_Factory create(Provider<Context> contextProvider) {
    return new ChannelProvider_Factory(contextProvider);
  }

  public static ChannelProvider newInstance(Context context) {
    return new ChannelProvider(context);
  }
}
