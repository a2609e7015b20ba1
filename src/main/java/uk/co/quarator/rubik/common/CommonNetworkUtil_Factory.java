/*
 * Dagger factory that builds a CommonNetworkUtil from an Android Context. get() resolves the
 * Context from its Provider at call time and passes it to newInstance, and create() only stores
 * the Provider.
 */
package uk.co.quarator.rubik.common;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class CommonNetworkUtil_Factory implements Factory<CommonNetworkUtil> {
  private final Provider<Context> contextProvider;

  public CommonNetworkUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonNetworkUtil get() {
    // Nothing is cached here. Reusable scope may let the component reuse an instance, but a direct
    // get() always builds a new one.
    return newInstance(contextProvider.get());
  }

  public static CommonNetworkUtil_Factory create(Provider<Context> contextProvider) {
    return new CommonNetworkUtil_Factory(contextProvider);
  }

  public static CommonNetworkUtil newInstance(Context context) {
    return new CommonNetworkUtil(context);
  }
}
