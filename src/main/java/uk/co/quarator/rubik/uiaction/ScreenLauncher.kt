/*
 * Routes screen requests to registered creators and reports outcomes to registered handlers,
 * keeping both lists in registration order. launch runs only the first creator whose isFor
 * matches, then tells every handler. A request that no creator matches is dropped, and handlers
 * hear nothing about it. screenViewed goes to all handlers whether or not any creators are
 * registered, and removeAll empties both lists.
 */
package uk.co.quarator.rubik.uiaction

import android.content.Context
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract.Request

class ScreenLauncher : ScreenLauncherContract.Launcher {

    private val creators = mutableListOf<ScreenLauncherContract.Creator>()
    private val handlers = mutableListOf<ScreenLauncherContract.Handled>()

    override fun launch(context: Context, request: Request) {
        creators.forEach {
            if (it.isFor(request)) {
                it.create(context, request)
                notifyHandled(context, request)
                // Returns from launch itself, since forEach is inline, so later matching creators
                // are never asked.
                return
            }
        }
    }

    override fun register(creator: ScreenLauncherContract.Creator) {
        creators.add(creator)
    }

    /**
     * Duplicates are kept, so a handler registered twice is notified twice.
     */
    override fun register(handled: ScreenLauncherContract.Handled) {
        handlers.add(handled)
    }

    override fun screenViewed(context: Context, screen: Screen) {
        handlers.forEach { it.isViewed(context, screen) }
    }

    private fun notifyHandled(context: Context, request: Request) {
        handlers.forEach { it.isHandled(context, request) }
    }

    override fun removeAll() {
        creators.clear()
        handlers.clear()
    }
}
