package uk.co.quarator.chrysalis.webbrowser.di

import dagger.BindsInstance
import dagger.Component
import uk.co.quarator.chrysalis.core.bottomnav.BottomNavContext
import uk.co.quarator.chrysalis.core.di.CoreComponent
import uk.co.quarator.chrysalis.core.di.provideCoreComponent
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserActivity
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserFragment
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewFragment

/**
 * The graph of the in-app web browser screen, built on the app's core component.
 */
@Component(dependencies = [CoreComponent::class])
interface WebComponent {
    fun inject(activity: WebBrowserActivity)
    fun inject(fragment: WebBrowserFragment)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent, @BindsInstance bottomNavContext: BottomNavContext): WebComponent
    }
}

/**
 * The graph of a web page shown inside another screen.
 */
@Component(dependencies = [CoreComponent::class])
interface WebViewComponent {
    fun inject(fragment: WebViewFragment)

    @Component.Factory
    interface Factory {
        fun create(coreComponent: CoreComponent, @BindsInstance bottomNavContext: BottomNavContext): WebViewComponent
    }
}

/** The web browser activity is a screen of its own, without the bottom navigation. */
fun inject(activity: WebBrowserActivity) =
    DaggerWebComponent.factory()
        .create(activity.provideCoreComponent(), BottomNavContext(BottomNavContext.Origin.APP_BASED, false))
        .inject(activity)

/**
 * A web page inside another screen keeps the bottom navigation where the app has it, unless it is
 * shown by the web browser activity.
 */
internal fun WebViewFragment.inject() {
    val coreComponent = provideCoreComponent()
    val persistentBottomNav = coreComponent.appInfo.isPersistentBottomNavEnabled && requireActivity() !is WebBrowserActivity
    DaggerWebViewComponent.factory()
        .create(coreComponent, BottomNavContext(BottomNavContext.Origin.APP_BASED, persistentBottomNav))
        .inject(this)
}
