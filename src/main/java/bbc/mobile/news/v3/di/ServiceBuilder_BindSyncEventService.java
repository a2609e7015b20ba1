/*
 * Registers a Dagger subcomponent that injects a SyncEventService. Its Factory creates one for
 * each service instance. The module holds no bindings, and its private constructor blocks
 * instantiation.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.provider.SyncEventService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ServiceBuilder_BindSyncEventService.SyncEventServiceSubcomponent.class
)
public abstract class ServiceBuilder_BindSyncEventService {
  private ServiceBuilder_BindSyncEventService() {}

  @Subcomponent
  public interface SyncEventServiceSubcomponent extends AndroidInjector<SyncEventService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncEventService> {}
  }

}
