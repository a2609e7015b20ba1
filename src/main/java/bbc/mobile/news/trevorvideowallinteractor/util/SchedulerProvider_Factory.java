/*
 * Dagger factory for SchedulerProvider with no inputs: get calls newInstance, which uses the
 * no-argument constructor.
 */
package bbc.mobile.news.trevorvideowallinteractor.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulerProvider_Factory implements Factory<SchedulerProvider> {
  @Override
  public SchedulerProvider get() {
    return newInstance();
  }

  /**
   * Always returns the one shared factory; each get still builds a new scheduler provider.
   */
  public static SchedulerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider newInstance() {
    return new SchedulerProvider();
  }

  /**
   * Loaded on the first create only; the JVM runs this initializer once, so every caller shares
   * one factory.
   */
  private static final class InstanceHolder {
    private static final SchedulerProvider_Factory INSTANCE = new SchedulerProvider_Factory();
  }
}
