/*
 * Gives Dagger HeadingCellPlugin objects built from an Android Context. Unlike the dependency-free
 * plugin factories, each create call makes a new factory that keeps the Context provider.
 */
package uk.co.quarator.rubik.heading.legacy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HeadingCellPlugin_Factory implements Factory<HeadingCellPlugin> {
  private final Provider<Context> contextProvider;

  public HeadingCellPlugin_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HeadingCellPlugin get() {
    // The Context is read from the provider on every get, so each plugin gets whatever the
    // provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static HeadingCellPlugin_Factory create(Provider<Context> contextProvider) {
    return new HeadingCellPlugin_Factory(contextProvider);
  }

  public static HeadingCellPlugin newInstance(Context context) {
    return new HeadingCellPlugin(context);
  }
}
