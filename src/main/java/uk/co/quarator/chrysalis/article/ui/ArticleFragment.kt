/*
 * Shows a swipeable pager of article pages built from the navigation arguments, starting at the
 * focused page, with views inflated under the article theme. Settled page changes each report one
 * swipe event to the view model. A share menu item is added or cleared as the share provider's
 * state flow changes, and tapping it navigates to the share destination with the current payload.
 * The binding exists only from onCreateView until onDestroyView, so all setup runs from
 * onViewCreated.
 */
package uk.co.quarator.chrysalis.article.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.databinding.FragmentChrysalisArticleBinding
import uk.co.quarator.chrysalis.article.model.ArticleShareProvider
import uk.co.quarator.chrysalis.article.ui.adapter.ArticlePagerAdapter
import uk.co.quarator.chrysalis.core.consume
import uk.co.quarator.chrysalis.core.setBackNavigation
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory

class ArticleFragment @Inject constructor(
    @Named("Article") private val viewModelFactory: ViewModelFactory,
    internal val shareProvider: ArticleShareProvider
) :
    Fragment() {

    private var _binding: FragmentChrysalisArticleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when the backing field is null.
     */
    private val binding: FragmentChrysalisArticleBinding get() = _binding!!
    private val argsLazy by navArgs<ArticleFragmentArgs>()
    private val args get() = argsLazy
    private val viewModelLazy by viewModels<ArticleViewModel> { viewModelFactory }
    private val viewModel get() = viewModelLazy

    internal fun clearMenu() {
        binding.chrysalisArticleToolbar.menu.clear()
    }

    internal fun setupMenu() {
        binding.chrysalisArticleToolbar.apply {
            inflateMenu(R.menu.article_menu)
            // Only the share item is handled here; any other item returns false so it is left to
            // other handlers.
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_share) {
                    consume {
                        // With no payload nothing navigates, though the share click is still
                        // passed to consume.
                        shareProvider.payload?.let { payload ->
                            val directions =
                                ArticleFragmentDirections.actionArticleFragmentToShare(
                                    payload.url, payload.title
                                )
                            findNavController().navigate(directions)
                        }
                    }
                } else false
            }
        }
    }

    /**
     * Runs in the view lifecycle scope, so collection stops when the view is destroyed and
     * restarts with the next view.
     */
    private fun observeShareState() = viewLifecycleOwner.lifecycleScope.launch {
        shareProvider.payloadState.collect {
            when (it) {
                ArticleShareProvider.ShareState.Shareable -> setupMenu()
                ArticleShareProvider.ShareState.Unshareable -> clearMenu()
            }
        }
    }

    private fun setupBackNavigation() {
        binding.chrysalisArticleToolbar.setBackNavigation { requireActivity().onNavigateUp() }
        // Called after the binding is set, because each emitted state touches the toolbar menu.
        observeShareState()
    }

    // Sends one swipe event per page change, once scrolling has settled.
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Cleared on each page selection and set once an idle state has sent the event. For
        // example, a swipe from page 2 to 3 calls onPageSelected(3), which clears the flag; the
        // next idle state sends one event, and later idle states send nothing until another page
        // is selected.
        var eventFired: Boolean = false

        override fun onPageSelected(position: Int) {
            eventFired = false
            super.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE && !eventFired) {
                eventFired = true
                viewModel.sendUserSwipeEvent(args.swipeEventCategory, args.swipeEventAction)
            }
            super.onPageScrollStateChanged(state)
        }
    }

    private fun setupViewPager() {
        binding.chrysalisArticleViewpager.adapter = ArticlePagerAdapter(this, args.contentIds)
        // The jump to the focused page is not animated and happens before the callback is
        // registered, so this initial move sends no swipe event.
        binding.chrysalisArticleViewpager.setCurrentItem(args.focusedIndex, false)
        binding.chrysalisArticleViewpager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChrysalisArticleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before the binding is nulled, since reading the binding afterwards would
        // throw.
        binding.chrysalisArticleViewpager.unregisterOnPageChangeCallback(pageChangeCallback)
        _binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Wraps the context in the article style so every view this fragment inflates takes that
        // theme.
        val contextThemeWrapper = ContextThemeWrapper(
            requireContext(),
            R.style.BBCNews_Chrysalis_Article
        )
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(
            contextThemeWrapper
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupBackNavigation()
    }
}
