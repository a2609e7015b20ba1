/*
 * Shows one article as a list of content items, swapping a placeholder, the list or an error view
 * as the view model's response emits Loading, Fetched or Error. Injected fields are set in
 * onAttach, and the view binding exists only between onCreateView and onDestroyView, so getBinding
 * throws outside that window. Page tracking is started on each Fetched result, paused and resumed
 * with the fragment, fed scroll depth from the list, and closed in onDestroy. An activity-scoped
 * media player view model receives the autoplay override that newInstance puts in the arguments.
 */
package bbc.mobile.news.v3.articleui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.analytics.PageTrackingGateway
import bbc.mobile.news.v3.articleui.R
import bbc.mobile.news.v3.articleui.databinding.FragmentArticleBinding
import bbc.mobile.news.v3.articleui.util.withHeadlineOnTop
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.rubik.baseui.ContentFragment
import uk.co.quarator.rubik.baseui.ContentView
import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin
import uk.co.quarator.rubik.baseui.util.clicks
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.Error
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.Fetched
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.Loading
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.ResolvedLink
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.UpdateAvailable
import uk.co.quarator.rubik.common.showHeadlineOnTop
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.mediaplayer.SMPLifecycleObserver
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.helper.EmptyViewHelper

class ArticleFragment : ContentFragment() {

    @Inject
    internal lateinit var articleMenuPlugins: ArticleMenuPlugins
    /**
     * The view that emptyViewHelper swaps against the placeholder: the article list by default, or
     * the error view after showError.
     */
    private lateinit var viewToDisplay: View
    private lateinit var lifecycleObserver: SMPLifecycleObserver
    /**
     * Nulled in onDestroyView so the fragment does not keep views after its view is destroyed.
     */
    private var binding: FragmentArticleBinding? = null
    private lateinit var _articlePlaceholderView: View

    @Inject
    internal lateinit var pageTrackingGateway: PageTrackingGateway

    private val emptyViewHelper = EmptyViewHelper()
    /**
     * clear() rather than dispose() in onDestroyView, so the same container can still accept
     * subscriptions for a recreated view.
     */
    private var disposables = CompositeDisposable()


    private fun handleViewContract(contract: ContentViewModel.ViewContract) {
        when (contract) {
            is Loading -> {
                showPlaceholder()
            }

            is Fetched -> {
                showArticleContent(contract.contentData)
                // Runs on every Fetched, so a second fetch calls pageTrackingGateway.start again.
                trackPageView(contract.contentData)
            }

            is UpdateAvailable -> {
                // NO-OP
            }

            is Error -> {
                showError(contract.messageId)
            }

            is ResolvedLink -> {
                // NO-OP
            }
        }
    }

    private fun initSmpLifecycle() {
        // Missing arguments or a missing key both fall back to false.
        val overrideAutoPlay = arguments?.getBoolean("extraOverrideAutoPlay") ?: false
        // Using the activity as owner returns the same SMPViewModel for every fragment in that
        // activity; the cast throws if the host is not an AppCompatActivity.
        val smpViewModel = ViewModelProvider(activity as AppCompatActivity, viewModelFactory)
            .get(SMPViewModel::class.java)
        lifecycleObserver = SMPLifecycleObserver(smpViewModel, requireContext())
        lifecycle.addObserver(lifecycleObserver)
        smpViewModel.setOverrideAutoPlaySetting(overrideAutoPlay)
    }

    private fun showArticleContent(data: List<Content>) {
        with(getBinding()) {
            viewToDisplay = articleItemList
            articleItemList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on the first layout, so contentDidLoad is
                    // reported once per showArticleContent call.
                    v.removeOnLayoutChangeListener(this)
                    statsReporter.contentDidLoad(contentId)
                }
            })
            // The list is swapped in for the placeholder before the data is rendered into it.
            emptyViewHelper.loadComplete(_articlePlaceholderView, viewToDisplay)
            val processedData = data.withHeadlineOnTop(showHeadlineOnTop())
            articleItemList.render(processedData)
        }

    }

    private fun showError(errorId: Int?) {
        with(getBinding()) {
            // A null id falls back to the generic rubik_error_message string.
            errorId?.let { articleDefaultErrorView.setErrorMessage(getString(it)) }
                ?: articleDefaultErrorView.setErrorMessage(getString(R.string.rubik_error_message))

            viewToDisplay = articleDefaultErrorView
        }
        emptyViewHelper.loadError(_articlePlaceholderView, viewToDisplay)

    }

    private fun trackPageView(value: List<Content>) {
        pageTrackingGateway.start(
            "BBC News",
            viewModel.title,
            viewModel.sharePayload.value?.url,
            value
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // handleViewContract never runs after the binding is nulled.
        viewModel.response.observe(viewLifecycleOwner, ::handleViewContract)
        viewModel.sharePayload.observe(viewLifecycleOwner) { payload ->
            (articleMenuPlugins.plugins[ShareMenuPlugin::class.java]?.get() as? ShareMenuPlugin)?.apply {
                sharePayload = payload
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, as AndroidSupportInjection expects, so the
        // @Inject fields are ready for every later callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        initSmpLifecycle()
        // Ties emptyViewHelper to the fragment lifecycle, not the view lifecycle, so it is
        // registered once per fragment instance.
        lifecycle.addObserver(emptyViewHelper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentArticleBinding.inflate(inflater, container, false)
        // The `!!` throws if the inflated layout has no articlePlaceholderView.
        _articlePlaceholderView = getBinding().root.findViewById<View>(R.id.articlePlaceholderView)!!
        with(getBinding()) {
            viewToDisplay = articleItemList
            articleItemList.setPlugins(plugins.delegatePlugins)
            with(articleItemList) {
                setErrorListener(::handleContentError)
            }
            with(articleDefaultErrorView) {
                setRetryOnClickListener(::retryLoad)
            }
            addScrollTracking(articleItemList)
            // Returns from onCreateView out of the with block.
            return root
        }
    }

    override fun onDestroy() {
        // Removes the observer that initSmpLifecycle added in onCreate.
        lifecycle.removeObserver(lifecycleObserver)
        pageTrackingGateway.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // tearDown must run before binding is nulled, because getBinding throws once it is null.
        getBinding().articleItemList.tearDown()
        disposables.clear()
        binding = null
    }

    override fun onPause() {
        pageTrackingGateway.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pageTrackingGateway.resume()
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun getBinding() = binding!!

    companion object {
        @JvmStatic
        fun newInstance(assetUri: String, autoPlays: Boolean): ArticleFragment {
            val fragment = ArticleFragment()
            val arguments = Bundle()
            arguments.putString("arg_content_id", assetUri)
            // This key is the one initSmpLifecycle reads back in onCreate.
            arguments.putBoolean("extraOverrideAutoPlay", autoPlays)
            fragment.arguments = arguments
            return fragment
        }
    }

    private fun handleContentError(error: Throwable) {
        viewModel.handleError(error)
    }

    private fun retryLoad(view: View?) {
        // Reloads the same contentId; the resulting contract comes back through
        // handleViewContract.
        viewModel.getContentResponse(contentId)
    }

    private fun setViews() {
        emptyViewHelper.setViews(_articlePlaceholderView, viewToDisplay)
    }

    private fun showPlaceholder() {
        // With no other work here, showing the placeholder amounts to letting emptyViewHelper set
        // up the placeholder and target views.
        setViews()
    }

    private fun addScrollTracking(contentView: ContentView) {
        contentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val gridLayoutManager: GridLayoutManager =
                    recyclerView.layoutManager as? GridLayoutManager ?: return

                // max is the last item index; a list of 2 items or fewer gives max <= 1 and is not
                // tracked.
                val max = gridLayoutManager.itemCount - 1
                if (max <= 1) return
                // The range check drops -1, which is returned when nothing is visible. For
                // example, 11 items give max 10, and a last visible position of 5 reports a depth
                // of 0.5.
                gridLayoutManager.findLastVisibleItemPosition()
                    .takeIf { it in 0..max }
                    ?.let { position ->
                        statsReporter.contentScrolled(position, max)
                        pageTrackingGateway.updateScrollDepth(position.toFloat() / max)
                    }
            }
        })
    }

    override fun clicks(): Observable<PluginItemEvent.ItemClickEvent> =
        getBinding().articleItemList.clicks()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu comes only from the injected plugins; nothing is inflated from a resource here.
        articleMenuPlugins.inflateMenus(activity, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return articleMenuPlugins.onItemSelected(activity, item)
    }

}
