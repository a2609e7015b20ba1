/*
 * Shows the content list for one content id and switches between the list, an error view and a
 * placeholder as the view model's response LiveData emits contracts. Each contract goes through
 * handleViewContract to one show method. Those methods pass the current view, tracked in
 * viewToDisplay, to EmptyViewHelper and clear the refresh spinner in both the widget and the view
 * model. The fragment also reports first layout and scroll depth to statsReporter, and it can
 * offer a reload snackbar when an update is available.
 */
package uk.co.quarator.rubik.indexui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_index.*
import kotlinx.android.synthetic.main.fragment_index.view.*
import uk.co.quarator.cubit.helper.EmptyViewHelper
import uk.co.quarator.rubik.baseui.ContentFragment
import uk.co.quarator.rubik.baseui.ContentView
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.indexui.listeners.TitleProvider
import uk.co.quarator.rubik.indexui.widgets.SnackbarCreator
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class IndexFragment : ContentFragment() {

    companion object {
        /**
         * The swipe-refresh flag is read back in setupSwipeRefresh. Its default of false leaves
         * pull-to-refresh disabled.
         */
        @JvmStatic
        fun newInstance(id: String, swipeRefreshEnabled: Boolean = false): IndexFragment {
            val fragment = IndexFragment()
            val args = Bundle()

            args.putString("arg_content_id", id)
            args.putBoolean("arg_swipe_refresh_enabled", swipeRefreshEnabled)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Held so that a later Fetched or Error contract can dismiss a reload prompt that is still on
     * screen.
     */
    private var snackbar: Snackbar? = null
    private val emptyViewHelper = EmptyViewHelper()
    /**
     * Either the list or the error view. It is set to the list in onCreateView before the observer
     * is registered, because showLoading and showUpdateAvailable read it without setting it.
     */
    private lateinit var viewToDisplay: View

    private fun handleViewContract(contract: ContentViewModel.ViewContract) {
        when (contract) {
            is ContentViewModel.ViewContract.Fetched -> showContent(contract.contentData)
            is ContentViewModel.ViewContract.Error -> showError(contract.messageId)
            is ContentViewModel.ViewContract.Loading -> showLoading()
            is ContentViewModel.ViewContract.UpdateAvailable -> showUpdateAvailable()
        }
    }

    private fun showContent(content: List<Content>) {
        // The listener removes itself on its first callback, so each showContent call reports
        // contentDidLoad once, after the next layout pass.
        viewToDisplay = indexList.apply {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    statsReporter.contentDidLoad(contentId)
                }
            })
        }

        emptyViewHelper.loadComplete(indexPlaceholderView, viewToDisplay)
        indexList.render(content)

        (activity as? TitleProvider)?.setToolbarTitle(viewModel.title)

        indexSwipeRefresh.isRefreshing = false
        viewModel.setViewRefreshing(false)
        if (snackbar?.isShown == true) snackbar?.dismiss()
    }

    private fun showError(messageId: Int) {
        indexDefaultErrorView.setErrorMessage(getString(messageId))
        // The error view becomes the current view, so a later Loading or UpdateAvailable contract
        // keeps it in place until Fetched switches back to the list.
        viewToDisplay = indexDefaultErrorView
        emptyViewHelper.loadError(indexPlaceholderView, viewToDisplay)
        indexSwipeRefresh.isRefreshing = false
        viewModel.setViewRefreshing(false)
        if (snackbar?.isShown == true) snackbar?.dismiss()
    }

    private fun showLoading() {
        emptyViewHelper.setViews(indexPlaceholderView, viewToDisplay)
    }

    private fun showUpdateAvailable() {
        // The current content stays visible. The snackbar action calls getContentResponse, the
        // same call the error view's retry button makes.
        emptyViewHelper.loadComplete(indexPlaceholderView, viewToDisplay)
        indexSwipeRefresh.isRefreshing = false
        viewModel.setViewRefreshing(false)

        // The reload prompt is shown only when userVisibleHint is true. Otherwise only the spinner
        // is cleared.
        if (userVisibleHint) {
            snackbar = SnackbarCreator.make(
                    indexList,
                    getString(R.string.reload_snackbar_message),
                    colorRes = -1,
                    actionBundle = SnackbarCreator.ActionBundle(getString(R.string.reload_snackbar_action), -1, View.OnClickListener { viewModel.getContentResponse(contentId) })
            ).apply {
                show()
            }
        }
    }

    private fun setupSwipeRefresh(view: View, id: String?) {
        // Without arguments the widget keeps its layout-defined enabled state. With arguments, a
        // missing flag reads as false.
        arguments?.let {
            view.indexSwipeRefresh.isEnabled = it.getBoolean("arg_swipe_refresh_enabled")
        }
        view.indexSwipeRefresh.setOnRefreshListener {
            viewModel.refreshResponse(id)
        }
        view.indexSwipeRefresh.setColorSchemeResources(R.color.cubit_bbc_postbox)
    }

    /**
     * Narrows the list's event stream to click events. The filter runs before the cast, so the
     * cast never sees another event type.
     */
    override fun clicks(): Observable<PluginItemEvent.ItemClickEvent> = indexList.events()
            .filter { it is PluginItemEvent.ItemClickEvent }
            .cast(PluginItemEvent.ItemClickEvent::class.java)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members such as viewModel exist before
        // any superclass lifecycle code can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so the helper follows the fragment's own lifecycle, not the shorter view
        // lifecycle.
        lifecycle.addObserver(emptyViewHelper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_index, container, false)

        with(view.indexList) {
            plugins = this@IndexFragment.plugins.delegatePlugins
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (recyclerView.layoutManager as? GridLayoutManager)?.let { layoutManager ->
                        (layoutManager.itemCount - 1).apply {
                            if (this > 1) {
                                layoutManager.findLastVisibleItemPosition().let { lastVisibleRow ->
                                    if (lastVisibleRow >= 0 && (this >= lastVisibleRow)) {
                                        statsReporter.contentScrolled(lastVisibleRow, this)
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // Errors raised while the list renders are handed to viewModel.handleError.
            setErrorListener(object : ContentView.ErrorListener {
                override fun onError(error: Throwable) {
                    viewModel.handleError(error)
                }
            })
        }
        viewToDisplay = view.indexList
        view.indexDefaultErrorView.setRetryOnClickListener { viewModel.getContentResponse(contentId) }

        // The anonymous owner ties the observation to the view's lifecycle. It ends at
        // onDestroyView, so each new view registers exactly one fresh observer instead of stacking
        // them.
        viewModel.response.observe(object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle = viewLifecycleOwner.lifecycle
        }, Observer {
            handleViewContract(it)
        })
        setupSwipeRefresh(view, contentId)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
