/*
 * Dagger factory that builds a UIConfig from the context provider on each get(), through
 * DelegateManagerProvider.provideUIConfig. The right-to-left flag therefore comes from the context
 * supplied at that call. A null result throws.
 */
package bbc.mobile.news.v3.article;

import android.content.Context;

import bbc.mobile.news.UIConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DelegateManagerProvider_ProvideUIConfigFactory implements Factory<UIConfig> {
  private Provider<Context> context;

  public DelegateManagerProvider_ProvideUIConfigFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public UIConfig get() {  
    return getUIConfig();
  }

  public  UIConfig getUIConfig() {  
    return Preconditions.checkNotNull(
        DelegateManagerProvider.provideUIConfig(context.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as getUIConfig but with the context passed in directly.
   */
  public static  UIConfig provideUIConfig( Context context) {
        return Preconditions.checkNotNull(
        DelegateManagerProvider.provideUIConfig(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
  }
