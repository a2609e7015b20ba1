/*
 * Contributes two playout window plugin factories to a Dagger set multibinding, so anything
 * injected with Set<PlayoutWindow.PluginFactory> receives both of them.
 */
package uk.co.quarator.rubik.mediaplayer

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import uk.co.quarator.smpan.ui.ExitFullscreenWhenEndedPlugin
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow
import uk.co.quarator.smpcontrib.resumeplugin.ResumeAtLastPositionPlugin

@Module
internal object SMPPluginModule {

    @Provides
    @IntoSet
    fun addExitFullScreenPlugin(): PlayoutWindow.PluginFactory = ExitFullscreenWhenEndedPlugin.Factory()

    @Provides
    @IntoSet
    fun addResumeAtLastPositionPlugin(): PlayoutWindow.PluginFactory = ResumeAtLastPositionPlugin.Factory()
}
