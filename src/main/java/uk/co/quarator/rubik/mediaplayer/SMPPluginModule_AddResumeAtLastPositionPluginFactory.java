/*
 * Exposes SMPPluginModule's resume-at-last-position PlayoutWindow.PluginFactory to Dagger; it
 * takes no dependencies, so create always returns the same stateless factory.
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
public final class SMPPluginModule_AddResumeAtLastPositionPluginFactory implements Factory<PlayoutWindow.PluginFactory> {
  @Override
  public PlayoutWindow.PluginFactory get() {
    return addResumeAtLastPositionPlugin();
  }

  public static SMPPluginModule_AddResumeAtLastPositionPluginFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module method anew on every request, so whether plugin factories are shared depends
   * on SMPPluginModule; a null return makes checkNotNullFromProvides throw NullPointerException.
   */
  public static PlayoutWindow.PluginFactory addResumeAtLastPositionPlugin() {
    return Preconditions.checkNotNullFromProvides(SMPPluginModule.INSTANCE.addResumeAtLastPositionPlugin());
  }

  private static final class InstanceHolder {
    private static final SMPPluginModule_AddResumeAtLastPositionPluginFactory INSTANCE = new SMPPluginModule_AddResumeAtLastPositionPluginFactory();
  }
}
