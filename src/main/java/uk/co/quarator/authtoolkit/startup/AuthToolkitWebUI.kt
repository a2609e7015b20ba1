package uk.co.quarator.authtoolkit.startup

import android.content.Context
import uk.co.quarator.authtoolkit.capability.AppLinkVerifier
import uk.co.quarator.authtoolkit.capability.CustomTabCapabilityChecker
import uk.co.quarator.authtoolkit.capability.CustomTabPackageProvider
import uk.co.quarator.authtoolkit.domain.ConfigAllowListProvider
import uk.co.quarator.authtoolkit.startup.interfaces.FederatedFlowPresenter
import uk.co.quarator.authtoolkit.tabhost.CustomTabHostManager
import uk.co.quarator.authtoolkit.tabhost.CustomTabHostPresenter

/**
 *  This is the class that now supports Federated authentication. The public functions within this class should be set up by the host app during startup so it can launch
 *  the stateful UI.
 */

class AuthToolkitWebUI {
    companion object {
        /**
         *  Returns the FederatedFlowPresenter - used by the host to launch federated auth capable Activities
         *
         *  @param appContext - the Application context
         *  @param allowListProvider - provides an allowed list of browsers via the [ConfigAllowListProvider] interface
         *  @param redirectUri - representation of a Uri used to redirect when the AppLink is intercepted
         *  @return Returns the [FederatedFlowPresenter] presenter
         */
        @JvmStatic
        fun getFederatedFlowPresenter(
            appContext: Context,
            allowListProvider: ConfigAllowListProvider,
            redirectUri: String,
        ): FederatedFlowPresenter {
            // The application context is used here, so the launched SignInActivity needs
            // FLAG_ACTIVITY_NEW_TASK.
            val customTabManager = CustomTabHostManager(
                appContext,
            )
            val customTabPackageProvider = CustomTabPackageProvider(
                appContext,
            )
            // redirectUri reaches only the AppLinkVerifier. The capability checker combines the
            // verifier with the allow list and the package provider.
            val appLinkVerifier = AppLinkVerifier(appContext, redirectUri)
            val customTabCheck = CustomTabCapabilityChecker(
                allowListProvider,
                customTabPackageProvider,
                appLinkVerifier,
            )
            // Constructing this presenter makes it the shared companion presenter. Each call to
            // this function replaces the earlier one.
            val authPresenter = CustomTabHostPresenter(customTabManager)
            return CustomTabFlow(customTabCheck, authPresenter)
        }
    }
}
