/*
 * Supplies a CookieService built from AppInfo. get() resolves the AppInfo provider, hands the
 * value to CoreModule and fails with NullPointerException if the module returns null. The binding
 * is unscoped, so each injection receives its own CookieService.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.cookies.CookieService;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideCookieServiceFactory implements Factory<CookieService> {
  // Resolved on every get(), so each call passes the AppInfo that the graph supplies at that
  // moment.
  private final Provider<AppInfo> appInfoProvider;

  public CoreModule_ProvideCookieServiceFactory(Provider<AppInfo> appInfoProvider) {
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public CookieService get() {
    return provideCookieService(appInfoProvider.get());
  }

  public static CoreModule_ProvideCookieServiceFactory create(Provider<AppInfo> appInfoProvider) {
    return new CoreModule_ProvideCookieServiceFactory(appInfoProvider);
  }

  // Static entry point that the component can call with an AppInfo it already holds, bypassing the
  // provider.
  public static CookieService provideCookieService(AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCookieService(appInfo));
  }
}
