/*
 * Supplies a CombineDataSourceService that MyNewsModule builds from no inputs. The factory holds
 * no state, so create() returns one shared instance and get() just forwards to the static provide
 * method.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.android.editmytopics.follows.CombineDataSourceService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideCombineDataSourceServiceFactory implements Factory<CombineDataSourceService> {
  @Override
  public CombineDataSourceService get() {
    return provideCombineDataSourceService();
  }

  public static MyNewsModule_ProvideCombineDataSourceServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CombineDataSourceService provideCombineDataSourceService() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideCombineDataSourceService());
  }

  /**
   * This holder class is only initialised when create() first reads INSTANCE, so the shared
   * factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideCombineDataSourceServiceFactory INSTANCE = new MyNewsModule_ProvideCombineDataSourceServiceFactory();
  }
}
