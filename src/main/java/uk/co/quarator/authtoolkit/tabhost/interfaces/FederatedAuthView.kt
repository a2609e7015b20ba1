package uk.co.quarator.authtoolkit.tabhost.interfaces

/**
 * The screen that hosts the Custom Tab.
 */
interface FederatedAuthView {
    fun setPresenter(presenter: FederatedAuthPresenter)

    fun clearPresenter()

    fun dismiss()

    fun launchCustomTab(urlString: String, packageName: String)
}
