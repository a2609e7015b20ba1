package uk.co.quarator.chrysalis.core.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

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
public final class CoreModule_ProvideLauncherFactory implements Factory<ScreenLauncherContract.Launcher> {
  @Override
  public ScreenLauncherContract.Launcher get() {
    return provideLauncher();
  }

  public static CoreModule_ProvideLauncherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenLauncherContract.Launcher provideLauncher() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideLauncher());
  }

  private static final class InstanceHolder {
    private static final CoreModule_ProvideLauncherFactory INSTANCE = new CoreModule_ProvideLauncherFactory();
  }
}
