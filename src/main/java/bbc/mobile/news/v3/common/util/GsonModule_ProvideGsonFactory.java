/*
 * Supplies Dagger with the Gson that GsonModule.provideGson builds. Both get and the static
 * provideGson call the module on each use, and create always returns the same factory.
 */
package bbc.mobile.news.v3.common.util;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GsonModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static GsonModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    // A null from the module fails here with a NullPointerException and never reaches the caller.
    return Preconditions.checkNotNullFromProvides(GsonModule.provideGson());
  }

  /**
   * The JVM's lazy class initialisation builds the shared factory once, on the first call to
   * create.
   */
  private static final class InstanceHolder {
    private static final GsonModule_ProvideGsonFactory INSTANCE = new GsonModule_ProvideGsonFactory();
  }
}
