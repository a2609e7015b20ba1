/*
 * Dagger factory for RxSchedulerProvider. create() returns one shared factory, kept in a holder
 * class that is initialized lazily and thread-safely under the JVM's class-initialization rules.
 * get() and newInstance() each call the no-argument constructor, so every request yields a new
 * provider.
 */
package bbc.mobile.news.v3.util.schedulers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RxSchedulerProvider_Factory implements Factory<RxSchedulerProvider> {
  @Override
  public RxSchedulerProvider get() {
    return newInstance();
  }

  public static RxSchedulerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RxSchedulerProvider newInstance() {
    return new RxSchedulerProvider();
  }

  private static final class InstanceHolder {
    private static final RxSchedulerProvider_Factory INSTANCE = new RxSchedulerProvider_Factory();
  }
}
