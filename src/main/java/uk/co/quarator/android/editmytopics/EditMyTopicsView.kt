/*
 * Drives the topic editing screen's widgets from a view binding, switching between a tabbed pager
 * of topics and a search mode with its own results list, progress bar, empty message and error
 * view. The owner constructs it, sets the tab config provider, calls initialise to attach the
 * pager adapter and tab labels, and calls setupSearchRecyclerView before pushing results. Focus on
 * the search field, or a click on it, enters search mode: the tab container is hidden and an
 * action mode starts. removeAndResetSearchView undoes that. User actions go out through nullable
 * callback properties that the owner assigns, and a dialog, toasts and snackbars report saves and
 * follow changes.
 */
package uk.co.quarator.android.editmytopics

import android.content.res.Resources
import android.view.View
import android.widget.SearchView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import uk.co.quarator.android.editmytopics.adapters.SearchAdapter
import uk.co.quarator.android.editmytopics.databinding.FragmentEditMyTopicsBinding
import uk.co.quarator.android.editmytopics.follows.SearchAction
import uk.co.quarator.android.editmytopics.follows.SearchTopicData
import uk.co.quarator.android.editmytopics.savedialog.DialogView
import uk.co.quarator.android.editmytopics.savedialog.model.DialogConfig
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerAdapter
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentFactorySet
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsTabConfig
import uk.co.quarator.android.editmytopics.uihelpers.ActionModeCallback

class EditMyTopicsView(
    private val binding: FragmentEditMyTopicsBinding,
    private val navigateBackAction: () -> Unit,
    private val viewPagerAdapter: EditMyTopicsPagerAdapter,
    private val actionModeActivationListener: ((Boolean) -> Unit)? = null
) {
    /**
     * Kotlin runs initialisers in declaration order, so this runs before the properties below are
     * assigned. That works only because setupSearchView just registers listeners, and
     * actionModeCallback is not read until one of them fires.
     */
    init {
        setupSearchView()
    }

    private val actionModeCallback = ActionModeCallback(this)

    /**
     * Stays null until setupSearchRecyclerView runs, so results passed to updateSearchRecyclerView
     * before then are dropped by the safe call.
     */
    private var searchAdapter: SearchAdapter? = null

    /**
     * Assigned in initialise, so setSuggestedTopicsTab throws if it is called before initialise.
     */
    private lateinit var viewPager: ViewPager2

    private val resources: Resources = binding.root.resources

    var saveButtonClickListener: (() -> Unit)? = null

    var retrySaveFollowsClickListener: (() -> Unit)? = null

    var retryFetchFollowsClickListener: (() -> Unit)? = null

    var retryFetchSearchClickListener: (() -> Unit)? = null

    var selectedSearchClickListener: ((SearchTopicData) -> Unit)? = null

    var cancelSearchCallback: (() -> Unit)? = null

    var closeSearchDialogCallback: (() -> Unit)? = null

    /**
     * Maps a zero-based pager position to its tab title and description. If it is still null when
     * initialise runs, setupTabLayout returns early and the tabs are never linked to the pager.
     */
    private var configForTabProvider: ((Int) -> EditMyTopicsTabConfig)? = null

    private fun bindTabConfig(tab: TabLayout.Tab, tabConfig: EditMyTopicsTabConfig) {
        tab.text = tabConfig.title
        tab.contentDescription = tabConfig.description
    }

    private fun invokeCancelSearchCallback() {
        cancelSearchCallback?.invoke()
    }

    private fun invokeCloseSearchDialogCallback() {
        closeSearchDialogCallback?.invoke()
    }

    /**
     * Passing false replaces the text without submitting it. Clearing focus and then turning off
     * touch-mode focus stops a tap from giving the field focus, so the click listener becomes the
     * way back into search mode.
     */
    private fun clearSearchQuery() {
        binding.editMyTopicsSearchView.setQuery("", false)
        binding.editMyTopicsSearchView.isFocusable = true
        binding.editMyTopicsSearchView.clearFocus()
        binding.editMyTopicsSearchView.isFocusableInTouchMode = false
    }

    private fun enterSearchMode() {
        hideEditMyTopicsContainer()
        showSearchView()
        // Both the focus listener and the click listener call this, so the null check stops a
        // second action mode from starting and stops a repeated true from reaching the activation
        // listener.
        if (actionModeCallback.mode == null) {
            actionModeCallback.startActionMode(
                view = binding.root,
                menuId = R.menu.action_mode_menu,
                title = binding.root.resources.getString(R.string.title_search)
            )
            actionModeActivationListener?.invoke(true)
        }
    }

    private fun setupSearchView() {
        with(binding.editMyTopicsSearchView) {
            isIconifiedByDefault = false
            isFocusable = true
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) enterSearchMode()
            }
            setOnClickListener {
                enterSearchMode()
            }
        }
    }

    private fun setupTabLayout() {
        val container = binding.editMyTopicsTabLayoutContainer
        // With no provider there is no way to label the tabs, so the mediator is never attached.
        val configForTabProvider = configForTabProvider ?: return
        TabLayoutMediator(
            container.editMyTopicsTabLayout,
            container.editMyTopicsViewPager
        ) { tab, position -> bindTabConfig(tab, configForTabProvider(position)) }.attach()
    }

    private fun showToast(toastText: String) {
        Toast.makeText(binding.root.context, toastText, Toast.LENGTH_SHORT).show()
    }

    private fun showSearchRecyclerView() {
        binding.editMyTopicsSearchRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Only reports false to the activation listener, mirroring the true sent when search mode
     * starts.
     */
    fun closeActionMode() {
        actionModeActivationListener?.invoke(false)
    }

    /**
     * The when needs no else because it covers both SearchAction cases. If the follow string is
     * "A" and the title is "B", the result is "A B".
     */
    fun getSearchActionMessage(action: SearchAction, topicTitle: String): String {
        return when (action) {
            is SearchAction.FollowAction -> {
                resources.getString(R.string.edit_my_topics_follow_action) + " " + topicTitle
            }
            is SearchAction.UnFollowAction -> {
                resources.getString(R.string.edit_my_topics_unfollow_action) + " " + topicTitle
            }
        }
    }

    fun hideEditMyTopicsContainer() {
        binding.editMyTopicsContainer.visibility = View.GONE
    }

    fun hideEmptyResultMessage() {
        binding.editMyTopicsNoSearchResults.visibility = View.GONE
    }

    fun hideErrorView() {
        binding.editMyTopicsErrorView.visibility = View.GONE
    }

    fun hideProgressBar() {
        binding.editMyTopicsProgress.visibility = View.GONE
    }

    fun hideSearchRecyclerView() {
        binding.editMyTopicsSearchRecyclerView.visibility = View.GONE
    }

    fun hideSearchView() {
        binding.editMyTopicsSearchView.visibility = View.GONE
    }

    fun initialise(fragmentFactorySet: EditMyTopicsPagerFragmentFactorySet) {
        viewPager = binding.editMyTopicsTabLayoutContainer.editMyTopicsViewPager
        viewPagerAdapter.setFragments(fragmentFactorySet)
        viewPager.adapter = viewPagerAdapter
        setupTabLayout()
    }

    /**
     * True if either accessibility check on the root view's context returns true.
     */
    fun isScreenReaderEnabled(): Boolean =
        binding.root.context.let { context -> accessibilityEnabled(context) || screenReaderEnabled(context) }

    /**
     * Derived from visibility rather than a flag, so an open search field that shows neither
     * results nor the empty message counts as inactive.
     */
    fun isSearchActive(): Boolean =
        binding.editMyTopicsSearchRecyclerView.isVisible || binding.editMyTopicsNoSearchResults.isVisible

    fun navigateBack() {
        navigateBackAction()
    }

    /**
     * Returns the screen to the pager view and hides every search-only widget, including any
     * progress or error left from a search. The cancel callback runs before the query is cleared.
     */
    fun removeAndResetSearchView() {
        invokeCancelSearchCallback()
        hideSearchRecyclerView()
        clearSearchQuery()
        showEditMyTopicsContainer()
        invokeCloseSearchDialogCallback()
        hideEmptyResultMessage()
        hideErrorView()
        hideProgressBar()
    }

    fun setConfigForTabProvider(provider: (Int) -> EditMyTopicsTabConfig) {
        configForTabProvider = provider
    }

    /**
     * The listener is wrapped in a lambda, so a null listener leaves a retry button that does
     * nothing rather than removing the click handler.
     */
    fun setRetryClickListener(listener: (() -> Unit)?) {
        binding.editMyTopicsErrorView.setRetryOnClickListener { listener?.invoke() }
    }

    fun setSearchQueryText(query: String) {
        binding.editMyTopicsSearchView.setQuery(query, false)
    }

    fun setSearchTextChangeListener(onQueryTextListener: (String) -> Unit) {
        with(binding.editMyTopicsSearchView) {
            // One object implements both the AppCompat and the framework listener interfaces,
            // whose methods match, so it fits whichever SearchView type the binding holds.
            setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener, SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Null text is ignored. Each change scrolls the results back to the first item
                // before the listener is told, and returning false leaves default handling to the
                // widget.
                override fun onQueryTextChange(newText: String?): Boolean {
                    newText?.let {
                        binding.editMyTopicsSearchRecyclerView.smoothScrollToPosition(0)
                        onQueryTextListener.invoke(newText)
                    }
                    return false
                }
            })
        }
    }

    // The suggested topics tab is the second page of the pager
    fun setSuggestedTopicsTab() = with(viewPager) {
        // Defers the page change to the next animation frame. Index 1 is the second page, and
        // false jumps there without a scroll animation.
        postOnAnimation {
            setCurrentItem(1, false)
        }
    }

    fun setupSearchRecyclerView() {
        searchAdapter = SearchAdapter { selectedSearchClickListener?.invoke(it) }
        with(binding.editMyTopicsSearchRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
            // Item animations are turned off while an accessibility service is on.
            if (isScreenReaderEnabled()) {
                itemAnimator = null
            }
        }
    }

    fun showDialog() {
        binding.root.context.run {
            // saveButtonClickListener is read here, so it must be assigned before showDialog is
            // called. Reassigning it later does not change a dialog that is already open.
            // Cancelling the dialog navigates back.
            val dialogConfig = DialogConfig(
                title = getString(R.string.edit_my_topics_dialog_title),
                subtitle = getString(R.string.edit_my_topics_dialog_subtitle),
                positiveButtonText = getString(R.string.edit_my_topics_dialog_positive_button),
                negativeButtonText = getString(R.string.edit_my_topics_dialog_negative_button),
                onCancellationCallback = this@EditMyTopicsView::navigateBack,
                onPositiveButtonCallback = saveButtonClickListener
            )
            DialogView.show(this, dialogConfig)
        }
    }

    fun showEditMyTopicsContainer() {
        binding.editMyTopicsContainer.visibility = View.VISIBLE
    }

    fun showEmptyResultMessage() {
        binding.editMyTopicsNoSearchResults.visibility = View.VISIBLE
    }

    /**
     * Resolves the title, button label and subtitle from the resource ids in errorMessage, and
     * always shows the retry button.
     */
    fun showErrorView(errorMessage: ErrorMessage) {
        binding.editMyTopicsErrorView.visibility = View.VISIBLE
        val errorMessageTitle = resources.getString(errorMessage.titleRes)
        binding.editMyTopicsErrorView.setErrorMessage(errorMessageTitle)
        binding.editMyTopicsErrorView.setRetryVisibility(isVisible = true)
        val errorMessageButtonLabel = resources.getString(errorMessage.buttonLabelRes)
        binding.editMyTopicsErrorView.setButtonMessage(errorMessageButtonLabel)
        val errorMessageSubtitle = resources.getString(errorMessage.subtitleRes)
        binding.editMyTopicsErrorView.setSecondaryErrorMessage(errorMessageSubtitle)
    }

    fun showFollowUnFollowSnackBar(message: String) {
        Snackbar.make(binding.editMyTopicsCoordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    fun showProgressBar() {
        binding.editMyTopicsProgress.visibility = View.VISIBLE
    }

    fun showSearchView() {
        binding.editMyTopicsSearchView.visibility = View.VISIBLE
    }

    fun showSuccessfulSaveToast() {
        val successfulSaveToastText = binding.root.resources.getString(R.string.edit_my_topics_success_save_message)
        showToast(successfulSaveToastText)
    }

    fun showUnsuccessfulSaveSnackBar() {
        val resources = binding.root.resources
        val message = resources.getString(R.string.edit_my_topics_failure_snackbar_save_message)
        val retry = resources.getString(R.string.retry)
        // An indefinite snackbar stays until its retry action is tapped or it is dismissed. The
        // retry listener is read at tap time, not when the snackbar is built.
        Snackbar.make(binding.editMyTopicsCoordinatorLayout, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(retry) {
                retrySaveFollowsClickListener?.invoke()
            }
            .setActionTextColor(ContextCompat.getColor(binding.root.context, R.color.edit_my_topics_snack_bar_action_button))
            .show()
    }

    fun updateSearchRecyclerView(searchItems: List<SearchTopicData>) {
        // The list is made visible before the new items are handed to the adapter.
        showSearchRecyclerView()
        searchAdapter?.updateSearchRecyclerView(searchItems)
    }
}
