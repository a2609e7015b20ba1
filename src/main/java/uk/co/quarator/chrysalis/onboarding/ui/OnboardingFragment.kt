/*
 * Runs a paged onboarding flow whose pages are chosen once, at construction, from stored per-page
 * flags and the current notification permission. A ViewPager2 with swiping disabled shows those
 * pages. On each page change the shared action and maybe-later buttons are bound to that page's
 * model, so button handlers advance the pager while back presses step it back or close the
 * activity. Finishing, either past the last page or after the notification permission or settings
 * step, clears the stored flags and then either opens the discovery activity in a fresh task or
 * finishes the host activity. Taps and page views are sent to the tracking service.
 */
package uk.co.quarator.chrysalis.onboarding.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.track.trackLocalPageViewAtiV2
import uk.co.quarator.chrysalis.onboarding.R
import uk.co.quarator.chrysalis.onboarding.databinding.FragmentOnboardingBinding
import uk.co.quarator.chrysalis.onboarding.notifications.NotificationsPermissionStatus
import uk.co.quarator.chrysalis.settings.navigation.NotificationSettingsLauncher

/**
 * Because the constructor takes arguments, the fragment has to be created through the activity's
 * fragment factory rather than a no-argument constructor.
 */
internal class OnboardingFragment @Inject constructor(
    private val trackingService: TrackingService,
    private val preferencesRepository: PreferencesRepository,
    private val notificationSettingsLauncher: NotificationSettingsLauncher,
    notificationsPermissionStatus: NotificationsPermissionStatus
) : Fragment() {

    private lateinit var binding: FragmentOnboardingBinding
    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Overwritten in onCreate from the host intent, where a missing extra also yields true.
     */
    private var launchDiscoveryActivityOnCompletion = true

    /**
     * The action lambdas call fragment methods, but they run only when a button is tapped, which
     * happens after the view exists.
     */
    private val introductionScreenModel = OnboardingScreenModel(
        sharedPreferencesKey = R.string.key_show_onboarding_chrysalis_update,
        onboardingPageFragmentModel = OnboardingPageFragmentModel(
            headerStringId = R.string.onboarding_introduction_page_title,
            ambientBackgroundId = R.drawable.onboarding_ambient_background_1,
            animationAssetId = R.raw.onboarding_homefeed,
            animationContentDescriptionStringId = R.string.onboarding_introduction_animation_content_description
        ),
        actionTextStringId = R.string.next,
        actionFn = { handleIntroductionAction() },
        pageName = R.string.onboarding_introduction_page_name
    )

    private val notificationsScreenModel = OnboardingScreenModel(
        sharedPreferencesKey = R.string.key_show_onboarding_notifications,
        onboardingPageFragmentModel = OnboardingPageFragmentModel(
            headerStringId = R.string.onboarding_notifications_page_title,
            ambientBackgroundId = R.drawable.onboarding_ambient_background_3,
            animationAssetId = R.raw.onboarding_notifications,
            animationContentDescriptionStringId = R.string.onboarding_notifications_animation_content_description
        ),
        actionTextStringId = R.string.ok_thanks,
        actionFn = { handleNotificationsOkClicked() },
        nextTextStringId = R.string.maybe_later,
        nextFn = { handleNotificationsMaybeLaterClicked() },
        pageName = R.string.onboarding_notifications_page_name
    )

    private val myNewsScreenModel = OnboardingScreenModel(
        sharedPreferencesKey = R.string.key_show_onboarding_my_news,
        onboardingPageFragmentModel = OnboardingPageFragmentModel(
            headerStringId = R.string.onboarding_my_news_page_title,
            ambientBackgroundId = R.drawable.onboarding_ambient_background_3,
            animationAssetId = R.raw.onboarding_mynews,
            animationContentDescriptionStringId = R.string.onboarding_my_news_animation_content_description
        ),
        actionTextStringId = R.string.got_it,
        actionFn = { handleMyNewsAction() },
        pageName = R.string.news_onboarding_updating_migration_mynews_page
    )

    private var screenModels: List<OnboardingScreenModel> = emptyList()

    /**
     * Page order is fixed: introduction, then my news, then notifications. Each page is included
     * only if its stored flag says to show it, and notifications is also skipped when permission
     * is already granted. For example, with all flags set and permission denied there are three
     * pages; with permission granted there are two. The list is built once, so later flag or
     * permission changes don't affect this instance.
     */
    init {
        screenModels = buildList {
            if (preferencesRepository.getShowOnboardingPage(introductionScreenModel.sharedPreferencesKey)) {
                add(introductionScreenModel)
            }
            if (preferencesRepository.getShowOnboardingPage(myNewsScreenModel.sharedPreferencesKey)) {
                add(myNewsScreenModel)
            }
            if (!notificationsPermissionStatus.isNotificationsPermissionGranted() &&
                preferencesRepository.getShowOnboardingPage(notificationsScreenModel.sharedPreferencesKey)
            ) {
                add(notificationsScreenModel)
            }
        }
    }

    /**
     * On the first page a back press records a dismiss action and finishes the activity without
     * calling completeOnboarding, so the stored flags stay set.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (getCurrentPosition() > 0) {
                binding.onboardingViewpager.setCurrentItem(getCurrentPosition() - 1, true)
            } else {
                trackAction(getString(R.string.onboarding_updating_migration_introduction_dismiss))
                requireActivity().finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as the lifecycle owner keeps the callback active only
        // while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        launchDiscoveryActivityOnCompletion = requireActivity().intent.getBooleanExtra(
            OnboardingActivity.LAUNCH_DISCOVERY_ACTIVITY_ON_COMPLETION,
            true,
        )
        // Registration happens in onCreate because activity result launchers must be registered
        // before the fragment is started.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    /**
     * Clears the global flag and every page's flag in the list, including pages the user never
     * reached, so none of them show again. With the discovery flag set, the new-task and
     * clear-task flags replace the whole back stack with the discovery activity. Otherwise only
     * the host activity finishes, returning to whatever launched it.
     */
    private fun completeOnboarding() {
        preferencesRepository.setShowOnboarding(false)
        screenModels.forEach {
            preferencesRepository.setShowOnboardingPage(it.sharedPreferencesKey, false)
        }
        if (launchDiscoveryActivityOnCompletion) {
            findNavController().navigate(
                OnboardingFragmentDirections.actionOnboardingFragmentToDiscoveryActivity(),
                ActivityNavigatorExtras(
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                ),
            )
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Onboarding completes whether the permission was granted or denied.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        completeOnboarding()
    }

    private fun setupViewPager() {
        // The adapter receives the same list, so pager positions here and in bindPage index the
        // same models.
        binding.onboardingViewpager.adapter = OnboardingFragmentAdapter(this, screenModels)
        binding.onboardingViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageChanged(position)
            }
        })
        // With swiping off, pages change only through the buttons and back presses, so each
        // handler decides when to advance.
        binding.onboardingViewpager.isUserInputEnabled = false
        binding.onboardingIndicator.attachTo(binding.onboardingViewpager)

        val currentItem = binding.onboardingViewpager.currentItem
        // The indicator is hidden when there is at most one page.
        binding.onboardingIndicator.isVisible = screenModels.size > 1
    }

    private fun onPageChanged(position: Int) {
        // Posting defers binding to a later pass of the main thread's queue, by which point the
        // fragment may have been detached; bindPage checks for that.
        binding.buttonContainer.post { bindPage(position) }
    }

    private fun bindPage(position: Int) {
        // Returns early if the fragment was detached before the posted binding ran, since
        // getString would otherwise throw without a context.
        if (context == null) return
        val screenModel = screenModels[position]
        binding.actionButton.text = getString(screenModel.actionTextStringId)
        binding.actionButton.setOnClickListener { onActionClicked(screenModel) }
        // Pages with no second-button text, such as introduction and my news, hide the maybe-later
        // button. Its listener is still reset so it never keeps a previous page's handler.
        binding.maybeLater.isVisible = screenModel.nextTextStringId != null
        binding.maybeLater.text = screenModel.nextTextStringId?.let {
            getString(it)
        } ?: ""
        binding.maybeLater.setOnClickListener { onNextClicked(screenModel) }
        screenModel.pageName?.let {
            trackPageView(getString(it))
        }
        // For example, on the second of three pages the description is formatted with 2 and 3.
        binding.onboardingIndicator.contentDescription = getString(
            R.string.onboarding_page_indicator_content_description
        ).format(getCurrentPosition() + 1, getPageCount())
    }

    private fun onActionClicked(screenModel: OnboardingScreenModel) {
        screenModel.actionFn.invoke()
    }

    private fun onNextClicked(screenModel: OnboardingScreenModel) {
        screenModel.nextFn?.invoke()
    }

    private fun handleIntroductionAction() {
        trackAction(getString(R.string.onboarding_introduction_action_name))
        goToNextPage()
    }

    private fun handleMyNewsAction() {
        trackAction(getString(R.string.onboarding_updating_migration_mynews_got_it_action_name))
        goToNextPage()
    }

    /**
     * From API 33 onward the runtime POST_NOTIFICATIONS request is shown, and completion happens
     * later in onPermissionResult. Earlier versions have no runtime request for this permission,
     * so onboarding completes first and then the notification settings screen is opened.
     */
    private fun requestNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            completeOnboarding()
            notificationSettingsLauncher.launch(
                requireContext(),
                R.style.BBCNews_Chrysalis_Legacy_Settings,
            )
        }
    }

    private fun handleNotificationsOkClicked() {
        trackAction(getString(R.string.onboarding_notifications_ok_thanks_action_name))
        // Notifications is always the last page when present, so ending the flow here skips no
        // other page.
        requestNotificationsPermission()
    }

    private fun handleNotificationsMaybeLaterClicked() {
        trackAction(getString(R.string.onboarding_notifications_maybe_later_action_name))
        goToNextPage()
    }

    /**
     * On the last page this ends the flow instead of moving. For example, with two pages, a tap at
     * position 1 completes onboarding.
     */
    private fun goToNextPage() {
        if (getCurrentPosition() < getLastPosition()) {
            binding.onboardingViewpager.setCurrentItem(getCurrentPosition() + 1, true)
        } else {
            completeOnboarding()
        }
    }

    private fun getCurrentPosition() = binding.onboardingViewpager.currentItem

    private fun getLastPosition() = getPageCount() - 1

    private fun getPageCount() = screenModels.size

    private fun trackPageView(pageName: String?) {
        pageName?.let {
            trackingService.trackLocalPageViewAtiV2(it)
        }
    }

    /**
     * Each action is sent as a single ati_v2 payload marked as a foreground tap; null names send
     * nothing.
     */
    private fun trackAction(actionName: String?) {
        actionName?.let {
            trackingService.track(
                Event.Action(
                    payloads = listOf(
                        Event.Payload(
                            type = "ati_v2",
                            params = mapOf(
                                "event_action" to it,
                                "event_category" to "tap",
                                "is_background" to "false"
                            )
                        )
                    )
                )
            )
        }
    }
}
