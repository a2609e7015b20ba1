/*
 * Supplies RxJavaScheduler without any inputs, delegating to BaseModule.provideRxJavaScheduler and
 * rejecting a null result.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.util.schedulers.RxJavaScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideRxJavaSchedulerFactory implements Factory<RxJavaScheduler> {
  @Override
  public RxJavaScheduler get() {
    return provideRxJavaScheduler();
  }

  public static BaseModule_ProvideRxJavaSchedulerFactory create() {
    // create() always returns the same stateless factory, which is held by the nested class and
    // built on first use.
    return InstanceHolder.INSTANCE;
  }

  public static RxJavaScheduler provideRxJavaScheduler() {
    // Every call yields a new scheduler provider, because nothing caches the module's result.
    return Preconditions.checkNotNullFromProvides(BaseModule.provideRxJavaScheduler());
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideRxJavaSchedulerFactory INSTANCE = new BaseModule_ProvideRxJavaSchedulerFactory();
  }
}
