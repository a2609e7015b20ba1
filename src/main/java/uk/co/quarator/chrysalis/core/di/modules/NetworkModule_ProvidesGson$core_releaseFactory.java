/*
 * Supplies the Gson instance from NetworkModule.INSTANCE as a Dagger Factory with no dependencies.
 * create() returns one shared factory, and get() delegates to the static method, which null-checks
 * the module's result.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesGson$core_releaseFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesGson$core_release();
  }

  public static NetworkModule_ProvidesGson$core_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson$core_release() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesGson$core_release());
  }

  // Holder idiom: INSTANCE is built when InstanceHolder is first initialized, such as by the first
  // create() call, and is then reused because the factory holds no state.
  public abstract static class InstanceHolder {
    public static final NetworkModule_ProvidesGson$core_releaseFactory INSTANCE = new NetworkModule_ProvidesGson$core_releaseFactory();
  }
}
