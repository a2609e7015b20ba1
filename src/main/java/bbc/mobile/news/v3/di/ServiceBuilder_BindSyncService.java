/*
 * Registers a Dagger subcomponent that injects a SyncService, built through its Factory for each
 * service instance. The module declares no bindings and cannot be instantiated.
 */
package bbc.mobile.news.v3.di;

import bbc.mobile.news.v3.provider.SyncService;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ServiceBuilder_BindSyncService.SyncServiceSubcomponent.class
)
public abstract class ServiceBuilder_BindSyncService {
  private ServiceBuilder_BindSyncService() {}

  @Subcomponent
  public interface SyncServiceSubcomponent extends AndroidInjector<SyncService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncService> {}
  }

}
