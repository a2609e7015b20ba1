package uk.co.quarator.authtoolkit.tabhost

import uk.co.quarator.authtoolkit.domain.AuthResponse
import uk.co.quarator.authtoolkit.tabhost.interfaces.CustomTabManager
import uk.co.quarator.authtoolkit.tabhost.interfaces.FederatedAuthPresenter
import uk.co.quarator.authtoolkit.tabhost.interfaces.FederatedAuthView
import uk.co.quarator.authtoolkit.AutoSignInOption

private typealias CCTOnSuccess = (authResponse: AuthResponse, autoSignInOption: AutoSignInOption, autoSignInOptionText: String) -> Unit

/**
 *  The Presenter hosts both, the path to continue (via a trigger) or the reverse (error) if the CustomTab route
 *  is not supported or is invalid. This is done through passing of the triggers (success, failure and cancellations).
 *  Those triggers can be named almost anything (when notified) but must be matched to one of the described scenarios above.
 */
class CustomTabHostPresenter(private val customTabManager: CustomTabManager) : FederatedAuthPresenter {

    companion object {

        /**
         * Companion fields are shared by every instance: the last connected view, and the most
         * recently constructed presenter.
         */
        var view: FederatedAuthView? = null
        var presenter: FederatedAuthPresenter? = null

        /**
         * A view that connects before any presenter exists is not given one.
         */
        fun connectUi(view: FederatedAuthView) {
            this.view = view
            presenter?.let {
                view.setPresenter(it)
            }
        }

        fun disconnectUi() {
            view = null
        }
    }

    private var onFailure: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * awaitingReturn turns true on the first resume after launch. A second resume without
     * relaunched() in between means the user came back from the tab, which is reported as a cancel
     * and clears the view.
     */
    private var awaitingReturn = false

    init {
        @Suppress("LeakingThis")
        presenter = this
    }

    override fun clearPresenter() {
        awaitingReturn = false
        view?.dismiss()
        view?.clearPresenter()
        view = null
    }

    override fun launch(
        packageToLaunch: String,
        onSuccess: CCTOnSuccess,
        onFailure: () -> Unit,
        onCancel: () -> Unit,
    ) {
        this.onFailure = onFailure
        this.onCancel = onCancel
        customTabManager.launchCustomTab(
            packageToLaunch,
        )
    }

    override fun relaunched() {
        awaitingReturn = false
    }

    override fun viewDidResume(uiModelValue: CCTSignInModel?) {
        when (uiModelValue) {
            // The credential-save prompt leaves awaitingReturn unchanged, so showing it never
            // counts as the user returning.
            CCTSignInModel.SAVE_CREDENTIALS_PROMPT -> {}
            else ->
                if (awaitingReturn) {
                    awaitingReturn = false
                    onCancel?.invoke()
                    clearPresenter()
                } else {
                    awaitingReturn = true
                }
        }
    }

    override fun viewWasCreated(urlString: String, packageName: String?) {
        // While a return is awaited, a recreated view does not start the tab again. A null package
        // is reported through onFailure instead.
        if (!awaitingReturn) {
            if (packageName == null) {
                onFailure?.invoke()
            } else {
                view?.launchCustomTab(urlString, packageName)
            }
        }
    }
}
