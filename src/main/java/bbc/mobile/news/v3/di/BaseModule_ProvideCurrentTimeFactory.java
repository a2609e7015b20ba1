/*
 * Supplies CurrentTime without any inputs: get() and the static method both call
 * BaseModule.provideCurrentTime and reject a null result.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.util.schedulers.CurrentTime;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideCurrentTimeFactory implements Factory<CurrentTime> {
  @Override
  public CurrentTime get() {
    return provideCurrentTime();
  }

  public static BaseModule_ProvideCurrentTimeFactory create() {
    // With no providers to hold, one stateless instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static CurrentTime provideCurrentTime() {
    return Preconditions.checkNotNullFromProvides(BaseModule.provideCurrentTime());
  }

  /**
   * The holder class delays creating that instance until create() is first called, relying on the
   * JVM's lazy and thread-safe class initialisation.
   */
  private static final class InstanceHolder {
    private static final BaseModule_ProvideCurrentTimeFactory INSTANCE = new BaseModule_ProvideCurrentTimeFactory();
  }
}
