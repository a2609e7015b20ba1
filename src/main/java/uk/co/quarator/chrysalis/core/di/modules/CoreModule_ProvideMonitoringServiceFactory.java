/*
 * Wires the MonitoringService from an OkHttpClient and AppInfo: get resolves the two providers in
 * that order and hands the values to the CoreModule singleton through the static
 * provideMonitoringService. The component that wraps this factory keeps the first result. So
 * through it, only the client and app info read at that first call are ever passed to the module.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import uk.co.quarator.analytics.telemetry.service.MonitoringService;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

/**
 * The Singleton scope is only recorded here: each get() asks the module again, and the component
 * that wraps this factory keeps the first result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideMonitoringServiceFactory implements Factory<MonitoringService> {
  // The parameter carries no qualifier, so this provider supplies the component's unqualified
  // OkHttpClient binding.
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<AppInfo> appInfoProvider;

  public CoreModule_ProvideMonitoringServiceFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<AppInfo> appInfoProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public MonitoringService get() {
    return provideMonitoringService(okHttpClientProvider.get(), appInfoProvider.get());
  }

  public static CoreModule_ProvideMonitoringServiceFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<AppInfo> appInfoProvider) {
    return new CoreModule_ProvideMonitoringServiceFactory(okHttpClientProvider, appInfoProvider);
  }

  public static MonitoringService provideMonitoringService(OkHttpClient okHttpClient, AppInfo appInfo) {
    // A null service from the module is turned into a NullPointerException before it can be kept
    // by the component.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideMonitoringService(okHttpClient, appInfo));
  }
}
