/*
 * Dagger factory for ShareMenuPlugin, which needs a ScreenLauncherContract.Launcher. get()
 * resolves the launcher from its Provider at call time and passes it to newInstance, and create()
 * only wraps the Provider.
 */
package uk.co.quarator.rubik.baseui.plugin.menu.share;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ShareMenuPlugin_Factory implements Factory<ShareMenuPlugin> {
  private final Provider<ScreenLauncherContract.Launcher> launcherProvider;

  public ShareMenuPlugin_Factory(Provider<ScreenLauncherContract.Launcher> launcherProvider) {
    this.launcherProvider = launcherProvider;
  }

  @Override
  public ShareMenuPlugin get() {
    // dagger.Reusable may let the component cache the result, but nothing here caches, so each
    // direct get() builds a new plugin.
    return newInstance(launcherProvider.get());
  }

  public static ShareMenuPlugin_Factory create(
      Provider<ScreenLauncherContract.Launcher> launcherProvider) {
    return new ShareMenuPlugin_Factory(launcherProvider);
  }

  public static ShareMenuPlugin newInstance(ScreenLauncherContract.Launcher launcher) {
    return new ShareMenuPlugin(launcher);
  }
}
