/*
 * Shows the user's account options as a bottom sheet with links to the account manager, settings,
 * terms, privacy policy and sign-out. When the view is created, the fragment binds itself to
 * ProfilePresenter, which calls back showUserInfo or showDefaultUserInfo to fill in the name and
 * avatar. Navigation goes through ProfileRouter using this fragment's NavController. Every link
 * dismisses the sheet after it acts, and sign-out also restarts the app at SplashActivity in a
 * fresh task.
 */
package uk.co.quarator.chrysalis.discovery.ui.profile

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import uk.co.quarator.analytics.sign_in.SignInProvider
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.referer.Referer
import uk.co.quarator.chrysalis.core.setRefferer
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.databinding.FragmentProfileBinding
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity

class ProfileFragment @Inject constructor(
    private val profilePresenter: ProfilePresenter,
    private val profileRouter: ProfileRouter,
    private val signInProvider: SignInProvider,
    private val cookieService: CookieService,
) : BottomSheetDialogFragment(),
    ProfileView {

    /**
     * Set only between onCreateView and onDestroyView, and cleared there so the destroyed view
     * hierarchy is no longer referenced.
     */
    private var binding: FragmentProfileBinding? = null
    /**
     * Non-null accessor for binding; reading it before onCreateView or after onDestroyView throws
     * a NullPointerException.
     */
    private val Binding get() = binding!!

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return Binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is bound after the binding is inflated because its callbacks write
        // straight into the bound views.
        profilePresenter.bind(this)

        val controller = findNavController()

        Binding.userAvatar.setOnClickListener {
            signInProvider.showAccountManager(requireActivity())
            dismiss()
        }
        Binding.userName.setOnClickListener {
            signInProvider.showAccountManager(requireActivity())
            dismiss()
        }
        Binding.settingsCta.setOnClickListener {
            profileRouter.launchSettings(controller)
            dismiss()
        }
        Binding.tosCta.setOnClickListener {
            profileRouter.launchTermsOfUse(controller)
            dismiss()
        }
        Binding.privacyCta.setOnClickListener {
            profileRouter.launchPrivacyPolicy(controller)
            dismiss()
        }
        // Cookies are removed before signing out, and signOutAndRestart finishes the hosting
        // activity, so dismiss runs last.
        Binding.signOutCta.setOnClickListener {
            cookieService.removeAllCookies()
            signOutAndRestart()
            dismiss()
        }

        (dialog as BottomSheetDialog?)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Skips showing when a fragment with the same tag is already in the manager, so repeated calls
     * do not stack a second sheet.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val dialog = manager.findFragmentByTag(tag)
        if (dialog == null) {
            super.show(manager, tag)
        }
    }

    private fun startSplashActivity() {
        val context = requireContext()
        Intent(getContext(), SplashActivity::class.java).also {
            setRefferer(it, Referer.SETTINGS_CHRYSALIS)
            // Remove all previous activities, and make this the new root activity
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    /**
     * The order is: sign out, start SplashActivity with the clear-task flags, then finish the
     * hosting activity.
     */
    private fun signOutAndRestart() {
        signInProvider.signOut()
        startSplashActivity()
        requireActivity().finish()
    }

    /**
     * Fallback for a missing user or an empty display name: shows the placeholder name and a
     * placeholder avatar background tinted with the theme's colorOnBackground.
     */
    override fun showDefaultUserInfo() {
        Binding.userName.text = getString(R.string.displace_name_place_holder)
        Binding.userAvatar.setBackgroundResource(R.drawable.ic_avatar_place_holder)
        val tv = TypedValue()

        // With resolveRefs set to true, tv.resourceId receives the colour resource the attribute
        // points to, which ContextCompat.getColor then loads.
        requireContext().theme.resolveAttribute(R.attr.colorOnBackground, tv, true)

        DrawableCompat.setTint(
            Binding.userAvatar.background,
            ContextCompat.getColor(requireContext(), tv.resourceId)
        )
    }

    /**
     * The avatar shows the initial as text; displayNameInitial is the first character that
     * ProfilePresenter took from the name.
     */
    override fun showUserInfo(displayName: String, displayNameInitial: String) {
        Binding.userName.text = displayName
        Binding.userAvatar.text = displayNameInitial
    }
}
