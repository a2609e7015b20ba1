/*
 * Shows a swipeable pager of articles, built from the navigation arguments' content ids and
 * starting at the focused index, with a toolbar whose share menu follows the page on screen. The
 * page-change callback reports one swipe event per settled page change through the view model.
 * Whenever scrolling goes idle, or an InvalidateShareState message arrives, the view model is
 * asked whether the current page can be shared. The toolbar then gets a share menu or has its menu
 * cleared. Pager state is saved and restored through the view model across instance-state bundles.
 */
package uk.co.quarator.chrysalis.article.ui.pager

import uk.co.quarator.chrysalis.article.ui.ArticleFragmentArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.databinding.FragmentChrysalisArticleBinding
import uk.co.quarator.chrysalis.article.ui.pager.adapter.ArticlePagerAdapter
import uk.co.quarator.chrysalis.core.consume
import uk.co.quarator.chrysalis.core.messaging.FragmentMessageReceiver
import uk.co.quarator.chrysalis.core.messaging.InvalidateShareState
import uk.co.quarator.chrysalis.core.messaging.Message
import uk.co.quarator.chrysalis.core.messaging.MessageHandlingFragment
import uk.co.quarator.chrysalis.core.service.ShareableItem
import uk.co.quarator.chrysalis.core.setBackNavigation
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareIntentCreator

/**
 * Its view model comes from the factory injected under the "Article" name.
 */
class ArticlePagerFragment @Inject constructor(
    @Named("Article") private val viewModelFactory: ViewModelFactory
) : Fragment(), MessageHandlingFragment {

    private var _binding: FragmentChrysalisArticleBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so code that may run outside that
     * window checks _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Must stay declared above the init block, because property initialisers and init blocks run
     * in source order and the init block reads this receiver's map.
     */
    override val messageReceiver: FragmentMessageReceiver = FragmentMessageReceiver(this)

    companion object {
        const val ARG_PAGER_ID = "args_pager_id"
    }

    private val args: ArticleFragmentArgs by navArgs()

    private val viewModel by viewModels<ArticlePagerViewModel> { viewModelFactory }

    init {
        // only one handler may be registered per message class
        val messageClass = InvalidateShareState::class
        // A second registration for InvalidateShareState fails fast instead of silently replacing
        // the first handler.
        if (messageReceiver.messageReceiverMap.containsKey(messageClass)) {
            throw IllegalStateException(
                "Only one message handler should be set for this message class : ${messageClass.simpleName}"
            )
        }
        // The map is copied, extended and stored back as a read-only map rather than changed in
        // place.
        val receivers = messageReceiver.messageReceiverMap.toMutableMap()
        receivers[messageClass] = { message: Message ->
            if (message is InvalidateShareState) {
                onInvalidateShareState(message)
            } else {
                // Guards against a message of another type reaching this handler; it is logged and
                // dropped.
                Timber.e(
                    "Ignored call to handle message of ${message::class.simpleName} with receiver for $messageClass"
                )
            }
        }
        messageReceiver.messageReceiverMap = receivers.toMap()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // Starts true so that no swipe event is sent until a page has been selected;
        // onPageSelected arms it and the next idle state disarms it.
        var eventFired = true

        override fun onPageScrollStateChanged(state: Int) {
            // For example, swiping from page 2 to 3 selects 3, which sets the flag false, and the
            // following idle state sends exactly one swipe event; later idle states without a new
            // selection send nothing.
            if (state == ViewPager2.SCROLL_STATE_IDLE && eventFired.not()) {
                eventFired = true
                viewModel.sendUserSwipeEvent(args.swipeEventCategory, args.swipeEventAction)
            }
            // Runs on every idle state, even when no page change happened.
            if (state == ViewPager2.SCROLL_STATE_IDLE) refreshShareMenu()
            super.onPageScrollStateChanged(state)
        }

        override fun onPageSelected(position: Int) {
            eventFired = false
            super.onPageSelected(position)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Wrapping the context with the article style makes every view inflated by this fragment
        // use that theme.
        val cloneInContext =
            inflater.cloneInContext(ContextThemeWrapper(requireContext(), R.style.BBCNews_Chrysalis_Article))
        return cloneInContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved state is restored before the content ids are registered, and both happen before
        // super.onCreate.
        viewModel.onRestoreState(savedInstanceState)
        viewModel.registerAllPages(args.contentIds)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChrysalisArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters while binding is still non-null, since reading binding after _binding is
        // cleared would throw.
        binding.chrysalisArticleViewpager.unregisterOnPageChangeCallback(pageChangeCallback)
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupToolbar()
    }

    private fun setupViewPager() {
        // Read straight from the arguments bundle; a missing value becomes an empty string.
        val mNavigatedFromTopic = arguments?.getString("resourceId").orEmpty()
        binding.chrysalisArticleViewpager.adapter = ArticlePagerAdapter(
            this,
            args.contentIds,
            viewModel.pagerId,
            mNavigatedFromTopic
        )
        // Jumps to the focused page without animation, and the callback is attached only
        // afterwards.
        binding.chrysalisArticleViewpager.setCurrentItem(args.focusedIndex, false)
        binding.chrysalisArticleViewpager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun setupToolbar() {
        binding.chrysalisArticleToolbar.setBackNavigation { navigateUp() }
    }

    private fun navigateUp() {
        requireActivity().onNavigateUp()
    }

    private fun refreshShareMenu() {
        // binding is null once the view is destroyed
        _binding ?: return

        // While a scroll is still under way the menu is left as it is; the idle callback refreshes
        // it once scrolling settles.
        if (binding.chrysalisArticleViewpager.scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            return
        }
        val shareableItem = viewModel.getShareableItemForPosition(binding.chrysalisArticleViewpager.currentItem)

        when (shareableItem) {
            is ShareableItem.CanShare -> showShareMenu(shareableItem.title, shareableItem.url)
            is ShareableItem.CanNotShare -> clearToolbarMenu()
        }
    }

    /**
     * Share-state invalidation messages from elsewhere end here; the message itself carries
     * nothing that is used.
     */
    private fun onInvalidateShareState(it: InvalidateShareState) {
        refreshShareMenu()
    }

    private fun clearToolbarMenu() {
        binding.chrysalisArticleToolbar.menu.clear()
    }

    private fun showShareMenu(title: String, url: String) {
        // Clearing first keeps repeated refreshes from inflating the menu items more than once.
        clearToolbarMenu()
        binding.chrysalisArticleToolbar.inflateMenu(R.menu.article_menu)
        binding.chrysalisArticleToolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_share) {
                consume { navigateToShare(url, title) }
            } else {
                // Clicks on any other menu item are reported as not handled.
                false
            }
        }
    }

    private fun navigateToShare(url: String, title: String) {
        // The intent is built from the page's url and title; note the argument order differs from
        // showShareMenu's.
        startActivity(ShareIntentCreator.articleShareIntent(requireActivity(), url, title))
    }
}
