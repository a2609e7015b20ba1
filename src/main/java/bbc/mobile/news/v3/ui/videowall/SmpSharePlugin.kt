/*
 * Adds a share button to a media player's playout window and keeps it in step with the player
 * chrome's visibility. The Factory builds one plugin per initialisation context. The constructor
 * inflates the button and finds the host activity's fragment manager. Only when a manager is found
 * does it wire taps to the listener and register for chrome events that drive hidden and shown.
 */
package bbc.mobile.news.v3.ui.videowall

import android.content.ContextWrapper
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import bbc.mobile.news.v3.R
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable

class SmpSharePlugin(
        viewLayers: PlayoutWindow.ViewLayers,
        observable: SMPChromeObservable,
        onShareClickListener: OnShareClickListener
) : PlayoutWindow.Plugin, SMPChromeObservable.ChromeEventListener {

    private val shareButton: ImageView
    private val fragmentManager: FragmentManager?
    private val shareListener: OnShareClickListener = onShareClickListener

    init {
        val viewGroup = viewLayers.j()
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // With a non-null root, inflate attaches the layout to viewGroup and returns viewGroup, so
        // the button lookup searches the whole group.
        val backgroundView = layoutInflater.inflate(R.layout.smp_share_view, viewGroup)
        shareButton = backgroundView.findViewById(R.id.shareButton) as ImageView

        // The click listener is set and observable.addUIListener(this) is called only when a fragment manager
        // is found. Without one, the button is inflated but never reacts to taps.
        fragmentManager = findFragmentManager(shareButton)
        fragmentManager?.let {
            shareButton.setOnClickListener { _ ->
                shareListener.onShareClick(it)
            }
            observable.addUIListener(this)
        }
    }

    private fun findFragmentManager(view: View): FragmentManager? {
        // retrieve a fragment manager from the view
        // Assumes we wrap a fragment activity
        var context = view.context
        // A view may carry a wrapped context, so this unwraps baseContext step by step until an
        // activity turns up or the chain ends.
        while (context is ContextWrapper) {
            when (context) {
                is AppCompatActivity -> return context.supportFragmentManager
                is FragmentActivity -> return context.supportFragmentManager
            }
            context = context.baseContext
        }
        // Reached when no context in the chain is a FragmentActivity, for example a plain
        // application context.
        return null
    }

    /**
     * Chrome events: the button disappears with the player controls and comes back with them.
     */
    override fun hidden() {
        shareButton.visibility = View.GONE
    }

    override fun shown() {
        shareButton.visibility = View.VISIBLE
    }

    override fun attachPlugin() {}
    override fun detachPlugin() {}

    interface OnShareClickListener {
        /**
         * The plugin itself only calls this with the non-null manager found at construction.
         */
        fun onShareClick(fragmentManager: FragmentManager?)
    }

    class Factory(private val shareListener: OnShareClickListener) : PlayoutWindow.PluginFactory {
        override fun initialisePlugin(initialise: PluginInitialisationContext): PlayoutWindow.Plugin {
            val layers = initialise.viewLayers
            val observable = initialise.systemUIControl
            return SmpSharePlugin(layers, observable, shareListener)
        }
    }
}
