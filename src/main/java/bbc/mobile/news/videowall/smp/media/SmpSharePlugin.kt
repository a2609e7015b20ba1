/*
 * Adds a share button to the player's bottom view layer and reports taps, along with the hosting
 * activity's fragment manager, to a listener supplied by the caller. The Factory creates a plugin
 * on each initialisation, passing in the view layers and the chrome observable. The click handler
 * and the chrome listener are registered only when a fragment manager is found. From then on,
 * hidden and shown switch the button's visibility to follow chrome events.
 */
package bbc.mobile.news.videowall.smp.media

import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import bbc.mobile.news.videowall.R
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable

class SmpSharePlugin(viewLayers: PlayoutWindow.ViewLayers, observable: SMPChromeObservable, private val shareClickListener: OnShareClickListener) : PlayoutWindow.Plugin, SMPChromeObservable.ChromeEventListener {

    private val shareButton: ImageView
    private val fragmentManager: FragmentManager?

    interface OnShareClickListener {
        fun onShareClick(fragmentManager: FragmentManager?)
    }

    init {
        val bottom = viewLayers.bottom()
        val rightViewBinding = LayoutInflater.from(bottom.context).inflate(R.layout.smp_share_view, bottom)
        // Inflating with a root attaches the layout to bottom and returns bottom, so the button is
        // looked up inside that layer.
        shareButton = rightViewBinding.findViewById<ImageView>(R.id.shareButton)!!
        fragmentManager = findFragmentManager(shareButton)
        // Without a fragment manager, the button is still inflated but gets no click handler and
        // receives no chrome events.
        if (fragmentManager != null) {
            shareButton.setOnClickListener { onShareButtonClicked(this, it) }

            observable.addUIListener(this)
        }
    }

    // Walks up the context wrappers to the hosting activity's fragment manager
    private fun findFragmentManager(view: View): FragmentManager? {
        var context = view.context
        while (context is ContextWrapper) {
            // AppCompatActivity is a FragmentActivity, so both checks give the same result. Any
            // other wrapper is unwrapped through baseContext until a context that is not a wrapper
            // ends the loop with null.
            if (context is AppCompatActivity) return context.supportFragmentManager
            if (context is FragmentActivity) return context.supportFragmentManager
            context = context.baseContext
        }
        return null
    }

    override fun attachPlugin() {}

    override fun detachPlugin() {}

    override fun hidden() {
        shareButton.visibility = View.GONE
    }

    override fun shown() {
        shareButton.visibility = View.VISIBLE
    }

    private fun onShareButtonClicked(plugin: SmpSharePlugin, view: View?) {
        plugin.shareClickListener.onShareClick(this.fragmentManager)
    }

    class Factory(private val shareClickListener: OnShareClickListener) : PlayoutWindow.PluginFactory {

        override fun initialisePlugin(initialise: PluginInitialisationContext): PlayoutWindow.Plugin {
            return SmpSharePlugin(initialise.viewLayers, initialise.systemUIControl, this.shareClickListener)
        }

    }
}
