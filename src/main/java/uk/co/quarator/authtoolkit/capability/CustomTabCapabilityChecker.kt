/*
 * Decides whether sign-in can use a Custom Tab and which browser to use. Checks run in order:
 * verified app links, then the default browser against the allow list, then whether any Custom Tab
 * browser is installed, then the fallback package. The first check that decides returns at once,
 * so later providers are not queried.
 */
package uk.co.quarator.authtoolkit.capability

import uk.co.quarator.authtoolkit.capability.interfaces.CustomTabAllowListProvider

class CustomTabCapabilityChecker(
    private val allowListProvider: CustomTabAllowListProvider,
    private val customTabPackageProvider: uk.co.quarator.authtoolkit.capability.interfaces.CustomTabPackageProvider,
    private val appLinkVerifier: uk.co.quarator.authtoolkit.capability.interfaces.AppLinkVerifier,
): uk.co.quarator.authtoolkit.capability.interfaces.CustomTabCapabilityChecker {
    override fun checkCapability(): CustomTabCapability {

        if(!appLinkVerifier.appLinksVerified()){
            return CustomTabCapability(CustomTabCapabilityStatus.NOT_CAPABLE_APP_LINKS_UNVERIFIED, null)
        }
        val allowList = allowListProvider.getAllowList()
        val defaultBrowser = customTabPackageProvider.getDefaultBrowserPackage()
        if(allowList.contains(defaultBrowser?.name)) {
            return CustomTabCapability(CustomTabCapabilityStatus.CAPABLE, defaultBrowser)
        }

        val customTabBrowsers = customTabPackageProvider.getPackages()
        if(customTabBrowsers.isEmpty()) {
            return CustomTabCapability(CustomTabCapabilityStatus.NOT_CAPABLE_NO_CUSTOM_TAB, null)
        }

        val fallbackPackage = allowListProvider.getFallBackPackage()
        // Reached only when the default browser is not allow-listed. The fallback is matched by
        // package name, and first cannot fail because contains has already found it.
        return if(customTabBrowsers.map { it.name }.contains(fallbackPackage)) {
            CustomTabCapability(
                CustomTabCapabilityStatus.CAPABLE,
                customTabBrowsers.first {
                    it.name == fallbackPackage
                })
        } else {
            CustomTabCapability(CustomTabCapabilityStatus.NOT_CAPABLE_UNSUPPORTED_CUSTOM_TAB, null)
        }
    }

}
