/*
 * Shows a scrollable index of content items, driven by the view model's response stream, and
 * switches between the list, an error view and a placeholder as the loading state changes.
 * onCreateView inflates the binding and wires the scroll, error, retry and swipe-refresh handlers.
 * It then observes viewModel.response, and handleViewContract routes each ViewContract to one of
 * the show methods. The viewToDisplay field records which view the empty-view helper should
 * reveal, so showLoading reuses whatever was shown last. Page tracking follows the lifecycle: it
 * starts on each fetched result, pauses and resumes with the fragment, and closes in onDestroy.
 */
package bbc.mobile.news.v3.indexui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.analytics.PageTrackingGateway
import bbc.mobile.news.v3.indexui.listeners.TitleProvider
import bbc.mobile.news.v3.indexui.widgets.SnackbarCreator
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import javax.inject.Inject
import mobile.bbc.news.v3.indexui.R
import mobile.bbc.news.v3.indexui.databinding.FragmentIndexBinding
import uk.co.quarator.rubik.baseui.ContentFragment
import uk.co.quarator.rubik.baseui.util.clicks
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.helper.EmptyViewHelper

class IndexFragment : ContentFragment() {

    /**
     * Placeholder found inside the binding root; it is passed along with viewToDisplay to every
     * emptyViewHelper call.
     */
    private lateinit var _indexPlaceholderView: View
    /**
     * Starts as the list in onCreateView, becomes the error view in showError and returns to the
     * list in showContent.
     */
    private lateinit var viewToDisplay: View

    private var snackbar: Snackbar? = null
    private var _binding: FragmentIndexBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; once _binding is cleared, this accessor
     * throws.
     */
    private val binding get() = _binding!!
    private val emptyViewHelper = EmptyViewHelper()

    @Inject
    internal lateinit var pageTrackingGateway: PageTrackingGateway

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so pageTrackingGateway is set before any later
        // callback uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate lets the helper receive the fragment's lifecycle events.
        lifecycle.addObserver(emptyViewHelper)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIndexBinding.inflate(inflater, container, false)

        // The !! makes a layout without this id fail at once rather than later.
        _indexPlaceholderView = binding.root.findViewById<View>(R.id.indexPlaceholderView)!!

        val indexRecyclerView = binding.indexList.apply {
            setPlugins(this@IndexFragment.plugins.delegatePlugins)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    // With any layout manager other than a grid, no scroll is reported.
                    val gridLayoutManager = (layoutManager as? GridLayoutManager) ?: return
                    val lastIndex = gridLayoutManager.itemCount - 1
                    // Lists of fewer than three items (lastIndex 0 or 1) report nothing.
                    if (lastIndex > 1) {
                        val currentVisibleIndex = gridLayoutManager.findLastVisibleItemPosition()
                        // findLastVisibleItemPosition gives -1 when no item is visible, and this
                        // range check drops that case.
                        if (currentVisibleIndex in 0..lastIndex) {
                            statsReporter.contentScrolled(
                                currentVisibleIndex, lastIndex
                            )
                            // Depth is the fraction of the last index reached: with 11 items
                            // lastIndex is 10, so seeing position 5 reports 0.5 and reaching the
                            // end reports 1.0.
                            pageTrackingGateway.updateScrollDepth(
                                (currentVisibleIndex.toFloat() / lastIndex.toFloat())
                            )
                        }
                    }
                }
            })
            setErrorListener(::handleError)
        }
        viewToDisplay = indexRecyclerView

        binding.indexDefaultErrorView.setRetryOnClickListener(::retryLoad)

        // Using viewLifecycleOwner stops delivery once the view is destroyed and binding can no
        // longer be read.
        viewModel.response.observe(viewLifecycleOwner, ::handleViewContract)
        setupSwipeRefresh(contentId)

        return binding.root
    }

    /**
     * ResolvedLink is deliberately ignored here; every other contract changes the visible state.
     */
    fun handleViewContract(viewContract: ViewContract) {
        when (viewContract) {
            is ViewContract.Fetched -> {
                showContent(viewContract.contentData)
                // Runs on every Fetched result, so each refresh restarts tracking with the new
                // data.
                startTracking(viewContract.contentData)
            }
            is ViewContract.Error -> showError(viewContract.messageId)
            is ViewContract.Loading -> showLoading()
            is ViewContract.UpdateAvailable -> showUpdateAvailable()
            is ViewContract.ResolvedLink -> Unit
        }
    }

    override fun onDestroy() {
        // Closed in onDestroy rather than onDestroyView, so tracking spans view recreation while
        // the fragment lives.
        pageTrackingGateway.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared, because the binding accessor throws afterwards.
        binding.indexList.tearDown()
        _binding = null
        super.onDestroyView()
    }

    private fun startTracking(contentData: List<Content>) {
        // The share URL is null if sharePayload has no value yet when content arrives.
        pageTrackingGateway.start(
            "BBC News",
            viewModel.title, viewModel.sharePayload.value?.url, contentData
        )

    }

    override fun onPause() {
        pageTrackingGateway.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pageTrackingGateway.resume()
    }

    private fun showContent(data: List<Content>) {
        viewToDisplay = binding.indexList
        viewToDisplay.apply {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on first layout, so contentDidLoad fires once
                    // per showContent call.
                    view.removeOnLayoutChangeListener(this)
                    statsReporter.contentDidLoad(contentId)
                }
            })
        }
        emptyViewHelper.loadComplete(_indexPlaceholderView, viewToDisplay)
        binding.indexList.render(data)
        (activity as? TitleProvider)?.setToolbarTitle(viewModel.title)
        // Clears both the widget spinner and the view model flag so they agree; showError and
        // showUpdateAvailable do the same.
        binding.indexSwipeRefresh.isRefreshing = false
        viewModel.isViewRefreshing = false
        // Any update snackbar still showing is dismissed once fresh content is rendered.
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
    }

    private fun showError(@StringRes messageId: Int) {
        binding.indexDefaultErrorView.setErrorMessage(getString(messageId))
        viewToDisplay = binding.indexDefaultErrorView

        emptyViewHelper.loadError(_indexPlaceholderView, viewToDisplay)
        binding.indexSwipeRefresh.isRefreshing = false
        viewModel.isViewRefreshing = false
        snackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
    }

    private fun showLoading() {
        // After an error, viewToDisplay is the error view, so the helper is handed that rather
        // than the list.
        emptyViewHelper.setViews(_indexPlaceholderView, viewToDisplay)
    }

    private fun showUpdateAvailable() {
        // Existing content stays visible while the update is offered.
        emptyViewHelper.loadComplete(_indexPlaceholderView, viewToDisplay)
        binding.indexSwipeRefresh.isRefreshing = false
        viewModel.isViewRefreshing = false

        // The snackbar appears only when the fragment is marked visible to the user.
        if (userVisibleHint) {
            snackbar =
                SnackbarCreator.make(
                    parent = binding.indexList,
                    message = getString(R.string.reload_snackbar_message),
                    textColor = -1,
                    bundle = SnackbarCreator.ActionBundle(
                        message = getString(R.string.reload_snackbar_action),
                        messageColor = -1,
                        listener = View.OnClickListener { retryFromSnackbar(it) }
                    )
                )
            snackbar?.show()
        }
    }

    /**
     * Sets up pull-to-refresh, which refreshes the given content.
     */
    private fun setupSwipeRefresh(contentId: String) {
        binding.indexSwipeRefresh.apply {
            // If arguments is null, the widget keeps its default enabled state; otherwise a
            // missing key reads as false.
            arguments?.getBoolean("arg_swipe_refresh_enabled")?.let { isEnabled = it }
            setOnRefreshListener { refreshContent(contentId) }
            setColorSchemeResources(R.color.rubik_bbc_postbox)
        }
    }

    private fun retryFromSnackbar(view: View) {
        // Like retryLoad, this calls getContentResponse, whereas pull-to-refresh calls
        // refreshResponse.
        viewModel.getContentResponse(contentId)
    }

    private fun refreshContent(contentId: String) {
        viewModel.refreshResponse(contentId)
    }

    private fun retryLoad(view: View) {
        viewModel.getContentResponse(contentId)
    }

    private fun handleError(error: Throwable) {
        // List plugin errors go to the view model, whose response then drives what this fragment
        // shows.
        viewModel.handleError(error)
    }


    /**
     * Reads binding, so this is only usable while the view exists.
     */
    override fun clicks(): Observable<PluginItemEvent.ItemClickEvent> =
        binding.indexList.clicks()

    companion object {
        // JvmOverloads gives Java callers a single-argument form, with swipe refresh off.
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            id: String,
            isSwipeRefreshEnabled: Boolean = false
        ) = IndexFragment().apply {
            arguments = Bundle().apply {
                putString("arg_content_id", id)
                // setupSwipeRefresh reads this key back, so the two spellings must match.
                putBoolean("arg_swipe_refresh_enabled", isSwipeRefreshEnabled)
            }
        }
    }
}
