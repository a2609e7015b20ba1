package uk.co.quarator.authtoolkit.tabhost.interfaces

interface CustomTabManager {
    /**
     * Opens the screen that hosts a Custom Tab of the given browser package.
     */
    fun launchCustomTab(packageName: String)
}
