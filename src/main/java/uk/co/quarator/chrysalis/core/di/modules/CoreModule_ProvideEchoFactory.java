/*
 * Creates the Echo instance from the Application, a Context and AppInfo. get() resolves the three
 * providers in order (application, context, app info), passes them to CoreModule and null-checks
 * the result. With the recorded Singleton scope, the component keeps one Echo for everything that
 * injects it.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.app.Application;
import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.core.remoteconfig.util.AppInfo;
import uk.co.quarator.echo.interfaces.Echo;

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
public final class CoreModule_ProvideEchoFactory implements Factory<Echo> {
  // Application and Context are separate bindings, each resolved through its own provider; nothing
  // here requires them to be different objects.
  private final Provider<Application> applicationProvider;
  private final Provider<Context> contextProvider;
  private final Provider<AppInfo> appInfoProvider;

  public CoreModule_ProvideEchoFactory(Provider<Application> applicationProvider, Provider<Context> contextProvider, Provider<AppInfo> appInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public Echo get() {
    // Java evaluates these arguments left to right, so a failure in applicationProvider prevents
    // the context and app info from being resolved.
    return provideEcho(applicationProvider.get(), contextProvider.get(), appInfoProvider.get());
  }

  public static CoreModule_ProvideEchoFactory create(Provider<Application> applicationProvider, Provider<Context> contextProvider, Provider<AppInfo> appInfoProvider) {
    return new CoreModule_ProvideEchoFactory(applicationProvider, contextProvider, appInfoProvider);
  }

  // Static, so the component can call it with resolved values; throws NullPointerException if the
  // module returns null.
  public static Echo provideEcho(Application application, Context context, AppInfo appInfo) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideEcho(application, context, appInfo));
  }
}
