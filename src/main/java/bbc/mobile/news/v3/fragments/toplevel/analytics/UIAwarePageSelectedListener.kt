package bbc.mobile.news.v3.fragments.toplevel.analytics

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.ViewPager

/**
 * A simple ViewPager.OnPageChangeListener listener which stops OnPageSelected events being passed to
 * the wrapped listener when a configuration has occurred, making it more aware of the UI lifecycle.
 * For example, when the UI is resumed, we're notifying of the 'on selected' event once to
 * avoid duplicates.
 */
class UIAwarePageSelectedListener(fragment: Fragment, private val wrapped: ViewPager.OnPageChangeListener) : ViewPager.SimpleOnPageChangeListener(), LifecycleObserver, ComponentCallbacks {

    /**
     * Set by onConfigurationChanged. While it is true, selections are neither forwarded nor
     * remembered. The next resume clears it.
     */
    private var configurationChanging: Boolean = false
    private val context = fragment.requireContext()
    private var position = 0

    init {
        fragment.lifecycle.addObserver(this)
        // Unregistered again in onDestroy.
        context.registerComponentCallbacks(this)
    }

    /**
     * The fragment must pass its saved state here so a flag saved during a configuration change
     * survives recreation. Without it, the resume after recreation would report the page again.
     */
    fun onActivityCreated(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            configurationChanging = it.getBoolean(TAG_CHANGE_CONFIGURATION, false)
            position = it.getInt(TAG_POSITION, 0)
        }
    }

    override fun onPageSelected(position: Int) {
        if (!configurationChanging){
            // Remembered so that onResume can report the current page again.
            this.position = position
            wrapped.onPageSelected(position)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // A normal resume reports the current page once more. The first resume after a
        // configuration change skips it, and clearing the flag lets later selections through.
        if(!configurationChanging) {
            wrapped.onPageSelected(position)
        }
        configurationChanging = false
    }

    /**
     * The fragment must call this so the flag and position reach onActivityCreated.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        bundle.putBoolean(TAG_CHANGE_CONFIGURATION, configurationChanging)
        bundle.putInt(TAG_POSITION, position)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        configurationChanging = true
    }

    override fun onLowMemory() {
        //No op
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        context.unregisterComponentCallbacks(this)
    }

    companion object {
        private const val TAG_CHANGE_CONFIGURATION = "UIAwarePageSelectedListener.isChangingConfiguration"
        private const val TAG_POSITION = "UIAwarePageSelectedListener.position"
    }
}
