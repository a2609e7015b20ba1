/*
 * Runs a federated sign-in in a Custom Tab. onCreate fetches the shared view model, observes its
 * UI model, connects this activity to CustomTabHostPresenter and passes the auth URL and redirect
 * extra to the presenter. launchCustomTab binds the browser's tab service through a weak
 * connection and opens the URL. The redirect comes back through onNewIntent as a deep link for the
 * view model. UI model changes finish, prompt for auto sign-in or drop the presenter, and
 * onDestroy undoes the UI connection and binding unless onCreate aborted.
 */
package uk.co.quarator.authtoolkit.tabhost

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.lifecycle.Observer

import java.lang.ref.WeakReference

import uk.co.quarator.authtoolkit.domain.DeepLinkUri
import uk.co.quarator.authtoolkit.onetap.AlertDialogButtonUi
import uk.co.quarator.authtoolkit.tabhost.interfaces.FederatedAuthPresenter
import uk.co.quarator.authtoolkit.tabhost.interfaces.FederatedAuthView
import uk.co.quarator.authtoolkit.AutoSignInOption
import uk.co.quarator.authtoolkitwebui.R

class SignInActivity : AppCompatActivity(), FederatedAuthView {
    private lateinit var signInViewModel: SignInViewModel
    private lateinit var customTabConnection: CustomTabsServiceConnection
    private lateinit var customTabsClient: CustomTabsClient
    private lateinit var authUrl: String
    /**
     * Every use goes through ?., so after clearPresenter the calls on it become no-ops.
     */
    private var presenter: FederatedAuthPresenter? = null
    /**
     * Stays null until the connection callback creates a session; CustomTabsIntent.Builder accepts
     * a null session.
     */
    private var customTabsSession: CustomTabsSession? = null
    /**
     * Set only when onCreate hit an unset lateinit, meaning initView never ran and the lateinit
     * fields may be unset.
     */
    private var aborted: Boolean = false
    /**
     * Becomes true only after a session was created, and onDestroy unbinds only then.
     */
    private var serviceBound: Boolean = false
    private lateinit var deepLinkUri: DeepLinkUri

    private fun releasePresenter() {
        presenter?.clearPresenter()
    }

    /**
     * Reports success with no auto sign-in option and no button text, then drops the presenter.
     */
    private fun finishSignIn() {
        signInViewModel.signInSuccess(null, null)
        presenter?.clearPresenter()
    }

    /**
     * The dialog cannot be cancelled, so the flow ends only through a button. Each button reports
     * its AutoSignInOption with its own label, then drops the presenter. For example,
     * SAVE_CREDENTIALS_PROMPT passes false and shows two buttons, while
     * NEVER_SHOW_CREDENTIALS_PROMPT adds Never as a third.
     */
    private fun showAutoSignInDialog(showNeverButton: Boolean) {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(R.string.authtoolkit_autosignin_dialog_title)
        alertDialog.setMessage(R.string.authtoolkit_autosignin_dialog_body)
        alertDialog.setCancelable(false)
        val neverButtonText = getString(R.string.authtoolkit_never)
        val turnOnLoginButtonText = getString(R.string.authtoolkit_turn_on_autosignin_button)
        val notNowButtonText = getString(R.string.authtoolkit_not_now_button)
        val signInAutomaticallyButton =
                AlertDialogButtonUi.createButton(this, turnOnLoginButtonText) {
                    signInViewModel.signInSuccess(AutoSignInOption.ENABLE, turnOnLoginButtonText)
                    presenter?.clearPresenter()
                }
        val notNowButton = AlertDialogButtonUi.createButton(this, notNowButtonText) {
            signInViewModel.signInSuccess(AutoSignInOption.NOT_NOW, notNowButtonText)
            presenter?.clearPresenter()
        }
        val neverButton = AlertDialogButtonUi.createButton(this, neverButtonText) {
            signInViewModel.signInSuccess(AutoSignInOption.NEVER, neverButtonText)
            presenter?.clearPresenter()
        }
        val dialogContent =
                if (showNeverButton)
                    AlertDialogButtonUi.createVerticalButtonLayout(this, signInAutomaticallyButton, notNowButton, neverButton)
                else
                    AlertDialogButtonUi.createVerticalButtonLayout(this, signInAutomaticallyButton, notNowButton)
        alertDialog.setView(dialogContent)
        val dialog = alertDialog.create()
        dialog.show()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun initView() {
        // The theme is applied before setContentView so the layout inflates with it.
        setTheme(R.style.authtoolkit_noToolbarTheme)
        CustomTabHostPresenter.connectUi(this)
        setContentView(R.layout.activity_federated_auth)
        // The "pkg" extra may be absent, in which case the presenter receives a null redirect URI.
        val redirectUri: String? = intent.getStringExtra("pkg")
        presenter?.viewWasCreated(authUrl, redirectUri)
    }

    override fun setPresenter(presenter: FederatedAuthPresenter) {
        this.presenter = presenter
    }

    override fun clearPresenter() {
        this.presenter = null
    }

    override fun dismiss() {
        finish()
    }

    /**
     * Each call stores a new connection in place of the previous one. setPackage pins the tab to
     * the given browser package.
     */
    override fun launchCustomTab(urlString: String, packageName: String) {
        customTabConnection = WeakServiceConnection(this)
        CustomTabsClient.bindCustomTabsService(this, packageName, customTabConnection)
        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession).build()
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.launchUrl(this, Uri.parse(urlString))
    }

    /**
     * super finishes the activity, and the sign-in callback, if any, is then told that the user
     * cancelled.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        signInViewModel.signInCallback?.onCancel()
    }

    /**
     * Holds the activity weakly so the bound service does not keep a finished activity reachable.
     * Callbacks that arrive after it is collected do nothing.
     */
    private class WeakServiceConnection(context: SignInActivity) : CustomTabsServiceConnection() {
        private val activityRef: WeakReference<SignInActivity> = WeakReference(context)

        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            val act = activityRef.get() ?: return
            act.customTabsClient = client
            // If newSession returns null, serviceBound stays false and onDestroy skips unbinding.
            act.customTabsSession = act.customTabsClient.newSession(null) ?: return
            act.serviceBound = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The provider reads its lateinit url here. If url was never assigned, the exception
            // is caught below.
            signInViewModel = SignInDependencyProvider.getViewModel(this) as SignInViewModel
            authUrl = signInViewModel.url
            signInViewModel.uiModelLiveData.observe(this, Observer { uiModel ->
                when (uiModel) {
                    CCTSignInModel.FINISH -> finishSignIn()
                    CCTSignInModel.SAVE_CREDENTIALS_PROMPT -> showAutoSignInDialog(false)
                    CCTSignInModel.NEVER_SHOW_CREDENTIALS_PROMPT -> showAutoSignInDialog(true)
                    // Unlike FINISH, this outcome only drops the presenter and reports nothing
                    // through signInSuccess.
                    CCTSignInModel.FINISH_POST_FAILURE -> releasePresenter()
                    else -> {}
                }
            })
            initView()
        } catch (ex: UninitializedPropertyAccessException) {
            // The flag lets onDestroy skip the cleanup that needs the lateinit fields set.
            aborted = true
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The UI connected in initView is disconnected whether or not a session was created, but
        // unbinds only after one was. Both lateinit fields are safe to read only when not aborted.
        if (!aborted) CustomTabHostPresenter.disconnectUi()
        if(!aborted && serviceBound){
            unbindService(customTabConnection)
        }
    }

    /**
     * The presenter hears about the relaunch first. Only in Custom Tab mode is the intent's data
     * URI wrapped and handed to the view model. Intents without data are ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter?.relaunched()
        if (signInViewModel.isCustomTab()) {
            intent.data?.toString()?.let {
                deepLinkUri = DeepLinkUri(it)
                signInViewModel.handleDeepLinkUri(deepLinkUri)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The value may be null if nothing has been posted yet.
        presenter?.viewDidResume(signInViewModel.uiModelLiveData.value)
    }
}
