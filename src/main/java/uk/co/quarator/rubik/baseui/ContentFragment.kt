package uk.co.quarator.rubik.baseui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.rubik.baseui.mapper.ScreenRequestMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.baseui.util.ContentStats
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel
import uk.co.quarator.rubik.di.ViewModelFactory
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

/**
 * A screen that shows the content of the id in its arguments. It loads the content through its
 * [ContentViewModel] and opens the screen of each clicked item through the launcher.
 */
abstract class ContentFragment : Fragment() {

    @Inject
    lateinit var launcher: ScreenLauncherContract.Launcher

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var screenRequestMapper: ScreenRequestMapper

    @Inject
    lateinit var statsReporter: ContentStats

    @Inject
    lateinit var plugins: ContentCellPlugins

    lateinit var viewModel: ContentViewModel

    private val clickDisposables = CompositeDisposable()

    val contentId: String
        get() = requireArguments().getString(ARG_CONTENT_ID)
            ?: throw IllegalStateException("no $ARG_CONTENT_ID argument")

    /**
     * The item clicks of the screen's content view, while the view exists.
     */
    abstract fun clicks(): Observable<PluginItemEvent.ItemClickEvent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContentViewModel::class.java)
        // A view model that kept its state (e.g. across rotation) is not asked again.
        if (viewModel.response.value == null) {
            viewModel.getContentResponse(contentId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackers.observe(viewLifecycleOwner) { }
        clickDisposables.add(clicks().subscribe { click ->
            val request = screenRequestMapper.map(
                click,
                contentId,
                viewModel.trackers.value ?: emptyList(),
                viewModel.title
            )
            context?.let { launcher.launch(it, request) }
        })
    }

    override fun onDestroyView() {
        clickDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Argument key for the content id; writer and reader must use this same constant.
         */
        const val ARG_CONTENT_ID = "arg_content_id"
    }
}
