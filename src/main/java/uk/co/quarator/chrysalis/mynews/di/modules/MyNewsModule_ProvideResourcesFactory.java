/*
 * Supplies Android Resources obtained by MyNewsModule from a Context. get() resolves the Context
 * on each call and passes it to the static method, which throws a NullPointerException if the
 * module returns null.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideResourcesFactory implements Factory<Resources> {
  /**
   * The Context binding wired here determines whose resources are returned.
   */
  private final Provider<Context> appContextProvider;

  public MyNewsModule_ProvideResourcesFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(appContextProvider.get());
  }

  public static MyNewsModule_ProvideResourcesFactory create(Provider<Context> appContextProvider) {
    return new MyNewsModule_ProvideResourcesFactory(appContextProvider);
  }

  /**
   * Usable directly when a Context is already at hand.
   */
  public static Resources provideResources(Context appContext) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideResources(appContext));
  }
}
