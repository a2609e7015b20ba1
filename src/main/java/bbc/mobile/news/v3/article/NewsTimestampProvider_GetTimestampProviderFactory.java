/*
 * Dagger factory for the TimestampProvider supplied by a NewsTimestampProvider module instance.
 * Here the provider method is called on a stored module object, not statically. The factory
 * therefore keeps that object alongside the context and date-utils providers. Both dependencies
 * are resolved again on each get().
 */
package bbc.mobile.news.v3.article;

import android.content.Context;

import bbc.mobile.news.TimestampProvider;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTimestampProvider_GetTimestampProviderFactory implements Factory<TimestampProvider> {
  private NewsTimestampProvider module;

  private Provider<Context> context;
  private Provider<BaseNewsDateUtils> dateUtils;

  public NewsTimestampProvider_GetTimestampProviderFactory(NewsTimestampProvider module, Provider<Context> context, Provider<BaseNewsDateUtils> dateUtils) {
    this.module = module;
    this.context = context;
    this.dateUtils = dateUtils;
  }

  /**
   * Static creation helper that does nothing beyond calling the constructor.
   */
  public static NewsTimestampProvider_GetTimestampProviderFactory create(NewsTimestampProvider module, Provider<Context> context, Provider<BaseNewsDateUtils> dateUtils) {
    return new NewsTimestampProvider_GetTimestampProviderFactory(module, context, dateUtils);
  }

  @Override
  public TimestampProvider get() {  
    return getTimestampProvider();
  }

  public  TimestampProvider getTimestampProvider() {  
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getTimestampProvider(context.get(), dateUtils.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Variant for callers that already hold the module and both dependencies, with the same null
   * check.
   */
  public static  TimestampProvider provideTimestampProvider( NewsTimestampProvider module,  Context context,  BaseNewsDateUtils dateUtils) {  
        return Preconditions.checkNotNull(
        module.getTimestampProvider(context, dateUtils), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
  }
