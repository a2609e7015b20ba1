/*
 * Builds the topic editor's view and controller once the view exists, and ties both to the view
 * lifecycle. The controller decides whether Save shows in the options menu, handles Save and back
 * presses, and is torn down with the view. The view model comes from viewModels with the injected
 * factory, so it outlives view recreation, while the controller is rebuilt with each new view. A
 * page view is tracked on every resume.
 */
package uk.co.quarator.chrysalis.mynews.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.editmytopics.EditMyTopicsController
import uk.co.quarator.android.editmytopics.EditMyTopicsView
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.databinding.FragmentEditMyTopicsBinding
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerAdapter
import uk.co.quarator.chrysalis.core.track.trackLocalPageViewAtiV2
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.mynews.R
import uk.co.quarator.nswapps.corearch.DaggerViewModelFactoryProvider

/**
 * The topic editor: the following and suggestions tabs, topic search and saving. Its tab fragments
 * take the shared EditMyTopicsViewModel from this fragment's factory. Leaving with unsaved changes
 * asks whether to save them first.
 */
class EditMyNewsFragment(
    override val viewModelFactory: ViewModelFactory,
    private val trackingService: TrackingService
) : Fragment(R.layout.fragment_edit_my_topics), DaggerViewModelFactoryProvider {

    private val viewModel: EditMyTopicsViewModel by viewModels { viewModelFactory }
    /**
     * Null before onViewCreated and after onDestroyView; the menu and back callbacks read it with
     * safe calls.
     */
    private var controller: EditMyTopicsController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val editMyTopicsView = EditMyTopicsView(
            FragmentEditMyTopicsBinding.bind(view),
            navigateBackAction = { activity.finish() },
            viewPagerAdapter = EditMyTopicsPagerAdapter(this)
        )
        // The last argument lets the controller request a new menu pass, which reruns
        // onPrepareMenu and updates Save's visibility.
        controller = EditMyTopicsController(viewModel, editMyTopicsView) { activity.invalidateOptionsMenu() }

        // Registered against the view lifecycle at RESUMED, so the entries exist only while the
        // view is resumed and are removed with it.
        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.edit_my_news_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // Saving is offered only once the follows differ from the fetched ones.
                menu.findItem(R.id.edit_my_news_save)?.isVisible = controller?.haveFollowsUpdated() == true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                if (menuItem.itemId == R.id.edit_my_news_save) {
                    controller?.saveChanges()
                    true
                } else {
                    false
                }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Enabled from the start, so each back press while the view exists goes to the controller
        // instead of closing the activity directly.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                controller?.showSaveDialogOrExit()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back to the editor counts as another page view.
        trackingService.trackLocalPageViewAtiV2(PAGE_NAME)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after teardown so later callbacks hit the null case and do nothing.
        controller?.tearDown()
        controller = null
    }

    private companion object {
        const val PAGE_NAME = "mynews-edit-topics"
    }
}
