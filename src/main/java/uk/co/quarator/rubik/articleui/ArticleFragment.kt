/*
 * Shows an article's content list and swaps between a placeholder, the list and an error layout as
 * the ContentViewModel inherited from ContentFragment emits ViewContract states. Setup runs in
 * lifecycle order. onAttach injects the fields, and onCreate registers the media-player and
 * empty-view lifecycle observers. onCreateView wires the list's plugins, error routing, retry and
 * scroll tracking. onActivityCreated then starts observing the view model for the lifetime of the
 * fragment's view. Load and scroll events are reported through statsReporter, and menu handling is
 * delegated to the injected articleMenuPlugins.
 */
package uk.co.quarator.rubik.articleui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.cubit.helper.EmptyViewHelper
import uk.co.quarator.cubit.view.defaultError.DefaultErrorLayout
import uk.co.quarator.rubik.articleui.util.withHeadlineOnTop
import uk.co.quarator.rubik.baseui.ContentFragment
import uk.co.quarator.rubik.baseui.ContentView
import uk.co.quarator.rubik.baseui.plugin.menu.ArticleMenuPlugins
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel
import uk.co.quarator.rubik.common.showHeadlineOnTop
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.mediaplayer.SMPLifecycleObserver
import uk.co.quarator.rubik.mediaplayer.SMPViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class ArticleFragment : ContentFragment() {
//     view Models are provided by ContentFragment super class

    @Inject
    internal lateinit var articleMenuPlugins: ArticleMenuPlugins
    private lateinit var placeholderView: View
    /**
     * Holds whichever view was last shown opposite the placeholder. It starts as the list, becomes
     * the error layout in showError and becomes the list again in showContent, so showPlaceholder
     * hides whichever one was shown last.
     */
    private lateinit var viewToDisplay: View
    private lateinit var defaultErrorView: DefaultErrorLayout
    /**
     * Assigned in onCreate and removed in onDestroy, so those two calls must stay paired.
     */
    private lateinit var lifecycleObserver: SMPLifecycleObserver

    private val emptyViewHelper: EmptyViewHelper = EmptyViewHelper()

    private var disposables = CompositeDisposable()

    companion object {

        // Stores the asset URI under "arg_content_id" and the autoplay override under
        // "extraOverrideAutoPlay", the key that initSmpLifecycleObserver reads back.
        @JvmStatic fun newInstance(assetUri: String, overrideAutoPlay: Boolean): ArticleFragment {
            return ArticleFragment().apply {
                arguments = with(Bundle()) {
                    putString("arg_content_id", assetUri)
                    putBoolean("extraOverrideAutoPlay", overrideAutoPlay)
                    this
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so articleMenuPlugins is set before any later lifecycle
        // call can use it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Needs the arguments, the host activity and the context, all of which are available by
        // onCreate.
        initSmpLifecycleObserver()
        // Add empty view helper to lifecycle
        lifecycle.addObserver(emptyViewHelper)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes false so the fragment framework, not the inflater, attaches the returned view to
        // the container.
        return inflater.inflate(R.layout.fragment_article, container, false)?.apply {

            findViewById<ContentView>(R.id.articleItemList).setPlugins(plugins.delegatePlugins)

            // Rendering errors from the list go to the view model rather than being handled here.
            findViewById<ContentView>(R.id.articleItemList).setErrorListener(object : ContentView.ErrorListener {
                override fun onError(error: Throwable) {
                    viewModel.handleError(error)
                }
            })

            //  Set the objects to use to swap between placeholder, content and default error views
            placeholderView = findViewById(R.id.articlePlaceholderView)
            viewToDisplay = findViewById<ContentView>(R.id.articleItemList)

            defaultErrorView = findViewById(R.id.articleDefaultErrorView)
            defaultErrorView.setRetryOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Retrying asks the view model to fetch the same contentId again, and its
                    // response arrives through handleViewContract.
                    viewModel.getContentResponse(contentId)
                }
            })
            findViewById<ContentView>(R.id.articleItemList).also { attachScrollTracking(it) }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The anonymous owner forwards to viewLifecycleOwner's lifecycle, so observation stops
        // when the view is destroyed and starts again for the next view.
        viewModel.response.observe(object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle = viewLifecycleOwner.lifecycle
        }, ::handleViewContract)

        // If no plugin is registered under ShareMenuPlugin, or it is not of that type, the payload
        // is dropped without error.
        viewModel.sharePayload.observe(viewLifecycleOwner, Observer {
            (articleMenuPlugins.plugins[ShareMenuPlugin::class.java]?.get() as? ShareMenuPlugin)?.setSharePayload(it)
        })
    }

    private fun handleViewContract(contract: ContentViewModel.ViewContract) {
        when (contract) {
            is ContentViewModel.ViewContract.Fetched -> showContent(contract.contentData)
            is ContentViewModel.ViewContract.Error -> showError(contract.messageId)
            is ContentViewModel.ViewContract.Loading -> showPlaceholder()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        articleMenuPlugins.inflateMenus(activity, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return articleMenuPlugins.onItemSelected(activity, item)
    }

    private fun initSmpLifecycleObserver() {
        // Defaults to false when the fragment was created without arguments.
        val overrideAutoPlay = arguments?.getBoolean("extraOverrideAutoPlay") ?: false
        // Scoping the view model to the activity shares one SMPViewModel across that activity. The
        // cast throws if the host is not an AppCompatActivity.
        val smpViewModel = ViewModelProvider(
            activity as AppCompatActivity,
            viewModelFactory
        ).get(SMPViewModel::class.java)
        lifecycleObserver = SMPLifecycleObserver(smpViewModel, requireContext())
        lifecycle.addObserver(lifecycleObserver)
        smpViewModel.setOverrideAutoPlaySetting(overrideAutoPlay)
    }

    override fun onDestroy() {
        lifecycle.removeObserver(lifecycleObserver)
        super.onDestroy()
    }

    private fun showContent(content: List<Content>) {
        // The listener removes itself on its first layout pass, so contentDidLoad fires once for
        // each Fetched contract, after the list has been laid out.
        viewToDisplay = requireView().findViewById<ContentView>(R.id.articleItemList).apply {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)

                    statsReporter.contentDidLoad(contentId)
                }
            })
        }

        // Swaps the placeholder out for the list before the new items are rendered into it.
        emptyViewHelper.loadComplete(placeholderView, viewToDisplay)

        // The list is reordered by withHeadlineOnTop according to the showHeadlineOnTop() setting
        // before rendering.
        val optimisedList =
            content.withHeadlineOnTop(showHeadlineOnTop())
        requireView().findViewById<ContentView>(R.id.articleItemList).render(optimisedList)
    }

    private fun showError(@StringRes messageId: Int?) {
        // A null messageId falls back to the generic cubit error string.
        if (messageId != null) {
            defaultErrorView.setErrorMessage(getString(messageId))
        } else {
            defaultErrorView.setErrorMessage(getString(R.string.cubit_error_message))
        }

        viewToDisplay = requireView().findViewById<DefaultErrorLayout>(R.id.articleDefaultErrorView)
        emptyViewHelper.loadError(placeholderView, viewToDisplay)
    }

    private fun showPlaceholder() {
        emptyViewHelper.setViews(placeholderView, viewToDisplay)
    }

    /**
     * Reads the list's event stream, so it requires a created view. Only item clicks pass through,
     * cast to ItemClickEvent.
     */
    override fun clicks(): Observable<PluginItemEvent.ItemClickEvent> =
        requireView().findViewById<ContentView>(R.id.articleItemList)
            .events()
            .filter { it is PluginItemEvent.ItemClickEvent }
            .cast(PluginItemEvent.ItemClickEvent::class.java)

    private fun attachScrollTracking(contentView: ContentView) {
        contentView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                (layoutManager as? GridLayoutManager)?.run {
                    // This is the index of the last item. For 10 items it is 9, and reporting
                    // needs at least 3 items, since the index must be above 1.
                    val totalItemCount = itemCount - 1
                    if (totalItemCount > 1) {
                        val lastVisible = findLastVisibleItemPosition()
                        // Skips the negative no-position value returned when nothing is visible.
                        // For example, with 10 items and last visible position 4, the code calls
                        // contentScrolled(4, 9).
                        if (lastVisible >= 0 && totalItemCount >= lastVisible) {
                            statsReporter.contentScrolled(lastVisible, totalItemCount)
                        }
                    }
                }
            }
        })
    }
}
