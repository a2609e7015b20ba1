/*
 * Shows the account-linking consent flow for a third-party client and finishes the host activity
 * with the outcome. The fragment gets an activity-scoped AccountLinkingViewModel in onCreate and
 * inflates a phone or tablet layout. Once the view exists, it binds widgets and observes
 * uiModelLiveData, which chooses one of three states: the consent screen, the age-policy notice,
 * or a sign-out error. Auth-code requests go through the view model with success and failure
 * callbacks. Success either returns a result intent or opens a redirect URI, and then the activity
 * is closed.
 */
package uk.co.quarator.authtoolkit.accountlinking

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.authtoolkit.profiles.view.show
import uk.co.quarator.authtoolkitlibrary.R

class ConsentScreenFragment : Fragment() {
    /**
     * The view model is shared with the host activity. All lateinit view fields below stay unset
     * until bindViews or setupDropdown runs, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountLinkingViewModel: AccountLinkingViewModel
    /**
     * This holds the client's display name, taken once in onCreate and used in every formatted
     * string. It is separate from accountLinkingViewModel.clientId, which onAuthCodeSuccess
     * compares instead.
     */
    private lateinit var clientID: String
    private lateinit var connectTitleTextView: TextView
    private lateinit var descriptionText: TextView
    private lateinit var dropdownTitleAndIcon: LinearLayout
    private lateinit var dropdownTextView: TextView
    private lateinit var userAvatar: ImageView
    private lateinit var primaryUserLabel: TextView
    private lateinit var secondaryUserLabel: TextView
    private lateinit var accountLinkingButton: Button
    private lateinit var signInWithDiffAccountButton: TextView
    private lateinit var agePolicyText: TextView
    private lateinit var okButton: Button
    private lateinit var consentLayout: ConstraintLayout
    private lateinit var ageLayout: ConstraintLayout
    private lateinit var closeButtonView: ImageView
    private var isTablet: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to requireActivity() returns the same instance for the whole
        // activity, so the state survives fragment view recreation.
        accountLinkingViewModel = ViewModelProvider(requireActivity()).get(AccountLinkingViewModel::class.java)
        clientID = accountLinkingViewModel.thirdPartyClient.clientName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read from a boolean resource, so the layout follows whichever configuration that
        // resource resolves to.
        isTablet = resources.getBoolean(R.bool.authtoolkit_isTablet)
        val consentLayout = if (isTablet) {
            R.layout.authtoolkit_consent_screen_tablet
        } else {
            R.layout.authtoolkit_consent_screen
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(consentLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before observing, because LiveData can deliver its current value
        // immediately and the handlers use those fields.
        bindViews()
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. A
        // recreated view gets the latest state again and rebuilds that screen.
        accountLinkingViewModel.uiModelLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is AccountLinkingUIModel.ShowConsentScreen -> showConsentScreen()
                is AccountLinkingUIModel.AgePolicy -> showAgePolicy()
                is AccountLinkingUIModel.FailedSigningOut -> showSignOutFailure()
            }
        }
    }

    private fun bindViews() {
        // The non-null assertions make a missing id in either layout fail here rather than later.
        primaryUserLabel = requireView().findViewById(R.id.account_linking_moniker)!!
        closeButtonView = requireView().findViewById(R.id.account_header_close_button)!!
        accountLinkingButton = requireView().findViewById(R.id.continue_linking)!!
        signInWithDiffAccountButton = requireView().findViewById(R.id.sign_in_with_different_account)!!
        userAvatar = requireView().findViewById(R.id.profile_avatar)!!
        secondaryUserLabel = requireView().findViewById(R.id.user_email)!!
        connectTitleTextView = requireView().findViewById(R.id.connect_sonos_title)!!
        descriptionText = requireView().findViewById(R.id.connect_sonos_text)!!
        consentLayout = requireView().findViewById(R.id.user_consent)!!
        ageLayout = requireView().findViewById(R.id.age_policy_layout)!!
        agePolicyText = requireView().findViewById(R.id.age_policy_text)!!
        okButton = requireView().findViewById(R.id.ok_button)!!
    }

    /**
     * This can run again on every ShowConsentScreen emission. Each listener setter replaces the
     * previous listener rather than adding another.
     */
    private fun showConsentScreen() {
        consentLayout.visibility = View.VISIBLE
        setConnectText()
        setClickListeners()
        bindUserInfo()
        setupDropdown()
        setLightStatusBar()
        closeButtonView.show()
    }

    private fun setupDropdown() {
        // These views are looked up here instead of in bindViews, so dropdownTitleAndIcon and
        // dropdownTextView are unset until the consent screen has been shown once.
        dropdownTitleAndIcon = requireView().findViewById(R.id.dropdown_layout)!!
        dropdownTextView = requireView().findViewById(R.id.dropdown_text)!!
        val icon: ImageView = requireView().findViewById(R.id.dropdown_icon)!!

        val content = getString(R.string.authtoolkit_more_about_data_text)
        // The resource string receives three positional arguments in this order: client name,
        // privacy-policy URL, then privacy-policy text. The result is parsed as HTML so the URL
        // can become a link.
        val formattedContent = String.format(
            content, clientID,
            accountLinkingViewModel.thirdPartyClient.privacyPolicyUrl,
            accountLinkingViewModel.thirdPartyClient.privacyPolicy
        )
        dropdownTextView.text = HtmlCompat.fromHtml(formattedContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod, links in the parsed HTML would show up but not respond to
        // taps.
        dropdownTextView.movementMethod = LinkMovementMethod.getInstance()

        // Toggles the details text and flips the arrow icon
        dropdownTitleAndIcon.setOnClickListener {
            dropdownTextView.visibility = if (dropdownTextView.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Rotation builds up by 180 each tap (0 → 180 → 360), so the arrow alternates
            // direction in step with the visibility flip.
            icon.rotation += 180f
        }
    }

    private fun setConnectText() {
        connectTitleTextView.text =
            String.format(getString(R.string.authtoolkit_connect_third_party_title), clientID)
        descriptionText.text =
            String.format(getString(R.string.authtoolkit_connect_third_party_text), clientID)
    }

    private fun showAgePolicy() {
        setLightStatusBar()
        setClickListeners()
        closeButtonView.show()
        // Only clientID is substituted into the age-policy text.
        agePolicyText.text = String.format(getString(R.string.authtoolkit_age_policy_text), clientID)
        okButton.setOnClickListener {
            // Dismissing the age notice just closes the activity without setting a result.
            requireActivity().finish()
        }
        // Hiding the consent layout and showing the age layout switches the screen in place within
        // the same inflated view.
        consentLayout.visibility = View.GONE
        ageLayout.visibility = View.VISIBLE
    }

    private fun setClickListeners() {
        accountLinkingButton.setOnClickListener {
            // The function references are called later by the view model: one with the auth code,
            // the other with no arguments.
            accountLinkingViewModel.requestAuthCode(::onAuthCodeSuccess, ::onAuthCodeFailure)
        }
        signInWithDiffAccountButton.setOnClickListener {
            accountLinkingViewModel.switchAccount()
            // The view model is told about the switch first. The dialog then lets the user confirm
            // signing out or cancel and stay.
            showSwitchAccountDialog()
        }
        closeButtonView.setOnClickListener {
            accountLinkingViewModel.close()
            requireActivity().finish()
        }
    }

    private fun showSwitchAccountDialog() {
        // When the fragment is no longer attached to an activity, no dialog is shown.
        activity?.let {
            val builder: AlertDialog.Builder = AlertDialog.Builder(it, R.style.authtoolkit_alertDialogTheme)
            builder.apply {
                setTitle(R.string.authtoolkit_continue_with_different_account_title)
                setMessage(
                    HtmlCompat.fromHtml(
                        String.format(
                            getString(R.string.authtoolkit_continue_with_different_account_text),
                            accountLinkingViewModel.getUserMoniker(),
                            accountLinkingViewModel.thirdPartyClient.clientName
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                // Confirming requests sign-out and closes the activity right away. A failed
                // sign-out arrives separately as FailedSigningOut.
                setPositiveButton(R.string.authtoolkit_continue) { _, _ ->
                    accountLinkingViewModel.requestSignOut()
                    activity?.finish()
                }
                setNegativeButton(getString(R.string.authtoolkit_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            builder.show()
        }
    }

    private fun setLightStatusBar() {
        // Dark status-bar icons are requested to match the light grey status-bar colour set next.
        WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView)
            .isAppearanceLightStatusBars = true
        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireActivity(), R.color.authtoolkit_light_grey_background)
    }

    private fun bindUserInfo() {
        val context = this.requireContext()
        userAvatar.setImageDrawable(accountLinkingViewModel.getUserAvatar(context))
        when {
            // A null or blank display name, for example "  ", falls to the else branch. The
            // credential then becomes the only label and the secondary label is hidden.
            accountLinkingViewModel.getUserDisplayName().isNullOrBlank().not() -> {
                primaryUserLabel.text = accountLinkingViewModel.getUserDisplayName()
                secondaryUserLabel.text = accountLinkingViewModel.getUserCredential()
            }
            else -> {
                primaryUserLabel.text = accountLinkingViewModel.getUserCredential()
                secondaryUserLabel.visibility = View.GONE
            }
        }
    }

    // Sonos receives the code as an activity result; other clients are sent to a redirect URI
    private fun onAuthCodeSuccess(authCode: String) {
        // The comparison uses the view model's clientId, not the clientID display-name field.
        when (accountLinkingViewModel.clientId) {
            ThirdPartyClient.Sonos.clientId -> finishWithSonosResponse(authCode)
            else -> redirectToAlexa(authCode)
        }
    }

    private fun onAuthCodeFailure() {
        accountLinkingViewModel.failure()
        // The dialog is posted to the UI thread, whatever thread the view model calls this
        // callback on.
        activity?.runOnUiThread(::showConnectionError)
    }

    private fun showConnectionError() {
        val errorMessage = String.format(
            getString(R.string.authtoolkit_could_not_connect_third_party),
            clientID
        )
        showErrorDialog(errorMessage)
    }

    private fun redirectToAlexa(authCode: String) {
        // ACTION_VIEW passes the URI built by the view model to whichever app handles it, and then
        // this activity closes.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(accountLinkingViewModel.alexaAccountLinkingResponse(authCode))
            )
        )
        activity?.finish()
    }

    private fun finishWithSonosResponse(authCode: String) {
        val result: Intent = accountLinkingViewModel.sonosAccountLinkingResponse(authCode)
        // The result is set before finish() so the calling activity receives RESULT_OK along with
        // the view model's response intent.
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }

    private fun showSignOutFailure() {
        showErrorDialog(getString(R.string.authtoolkit_trouble_sign_out))
    }

    private fun showErrorDialog(errorMessage: String) {
        // The specific error is the dialog title, and the body is a generic try-again message. OK
        // only dismisses the dialog and leaves the screen as it is.
        AlertDialog.Builder(requireContext(), R.style.authtoolkit_alertDialogTheme)
            .setTitle(errorMessage)
            .setMessage(R.string.authtoolkit_try_again)
            .setPositiveButton(R.string.authtoolkit_ok) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
