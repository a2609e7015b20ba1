/*
 * Groups the request type and the three roles used for screen launching. Launcher registers and
 * dispatches. Creator checks a request with isFor and opens a screen with create. Handled is told
 * after a request is handled and when a screen is viewed.
 */
package uk.co.quarator.rubik.uiaction

import android.content.Context

object ScreenLauncherContract {

    data class Request(val action: Action, val source: Screen, val destination: Screen)

    interface Launcher {
        fun launch(context: Context, request: Request)
        fun register(creator: Creator)
        fun removeAll()
        fun register(handled: Handled)
        fun screenViewed(context: Context, screen: Screen)
    }

    interface Creator {
        fun isFor(request: Request): Boolean
        fun create(context: Context,request: Request)
    }

    interface Handled {
        fun isHandled(context: Context, request: Request)
        fun isViewed(context: Context, screen: Screen)
    }

}
