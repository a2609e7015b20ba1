/*
 * Exposes SMPPluginModule's exit-full-screen PlayoutWindow.PluginFactory to Dagger. create returns
 * one shared factory held in a lazily initialised holder class. Each get() calls the module method
 * again and rejects a null result.
 */
package uk.co.quarator.rubik.mediaplayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SMPPluginModule_AddExitFullScreenPluginFactory implements Factory<PlayoutWindow.PluginFactory> {
  @Override
  public PlayoutWindow.PluginFactory get() {
    return addExitFullScreenPlugin();
  }

  public static SMPPluginModule_AddExitFullScreenPluginFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayoutWindow.PluginFactory addExitFullScreenPlugin() {
    return Preconditions.checkNotNullFromProvides(SMPPluginModule.INSTANCE.addExitFullScreenPlugin());
  }

  /**
   * The JVM initialises this nested class on first access, so INSTANCE is created once, when
   * create is first called.
   */
  private static final class InstanceHolder {
    private static final SMPPluginModule_AddExitFullScreenPluginFactory INSTANCE = new SMPPluginModule_AddExitFullScreenPluginFactory();
  }
}
