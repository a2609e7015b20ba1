/*
 * Holds what the profile list dialogs share. Subclasses supply the contents view and the
 * RecyclerView set-up, while this class switches between the loading, list and hidden states and
 * closes the host activity with a result. onViewCreated calls assignViews and then
 * setUpRecyclerView, so a subclass must set contentsView in its assignViews override before any
 * display method runs.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.profiles.domain.AccountManagementOutcome
import uk.co.quarator.authtoolkitlibrary.R

internal fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE takes the view out of layout, while invisible below keeps its space, so the title's slot
 * stays reserved.
 */
internal fun View.hide() {
    visibility = View.GONE
}

internal fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * What the profile list screens (picker and account management) share: the title, the loading
 * spinner, the contents and the list of profile tiles.
 */
abstract class BaseProfilesFragment : DialogFragment() {
    private var tablet: Boolean = false
    /**
     * Null until a subclass calls setProfilesAdapter; until then displayItems changes no tiles.
     */
    private var profilesAdapter: ProfileUiItemAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set by subclasses in assignViews; being lateinit, reading it earlier throws.
     */
    protected lateinit var contentsView: View
    protected lateinit var titleTextView: TextView
    private lateinit var loadingView: View

    fun setTablet(tablet: Boolean) {
        this.tablet = tablet
    }

    fun isTablet(): Boolean = tablet

    fun setProfilesAdapter(adapter: ProfileUiItemAdapter) {
        profilesAdapter = adapter
    }

    fun getProfilesAdapter(): ProfileUiItemAdapter? = profilesAdapter

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    open fun assignViews() {
        titleTextView = requireView().findViewById(R.id.profiles_title)!!
        loadingView = requireView().findViewById(R.id.profiles_loading_spinner)!!
    }

    abstract fun setUpRecyclerView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView works only once onCreateView has returned a view, so both steps run here,
        // views first.
        assignViews()
        setUpRecyclerView()
    }

    protected fun displayLoadingView() {
        contentsView.hide()
        titleTextView.invisible()
        loadingView.show()
    }

    private fun displayItems(items: List<ProfileItemUIModel>) {
        loadingView.hide()
        // The tiles reach the adapter before the contents are shown, so the list appears already
        // filled.
        profilesAdapter?.profileItemUIModels = items
        contentsView.show()
    }

    /**
     * All three list states display alike here; a subclass overrides one of them to treat that
     * state differently.
     */
    open fun displayListView(it: ProfileSelectionUIModel.ShowList) = displayItems(it.items)

    open fun displayFallBackView(it: ProfileSelectionUIModel.ShowFallbackList) = displayItems(it.items)

    open fun displayAdminOnlyView(it: ProfileSelectionUIModel.ShowAdminOnly) = displayItems(it.items)

    open fun hideAllViews() {
        loadingView.hide()
        contentsView.hide()
        titleTextView.invisible()
    }

    /**
     * Opens the create-profile form over the content; back returns to this list.
     */
    open fun showCreatePage() {
        // add keeps this list beneath the form, and addToBackStack(null) lets back remove the form
        // again.
        parentFragmentManager.beginTransaction()
            .add(android.R.id.content, CreateProfileFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Closes the host activity; a chosen user or a sign-out is reported as RESULT_OK.
     */
    protected fun finishHostActivity(outcome: AccountManagementOutcome) {
        // When the fragment is detached, activity is null and nothing happens.
        activity?.run {
            // Example: USER_SELECTED or SIGNED_OUT gives RESULT_OK; any other outcome gives
            // RESULT_CANCELED.
            val changed = outcome == AccountManagementOutcome.USER_SELECTED || outcome == AccountManagementOutcome.SIGNED_OUT
            setResult(if (changed) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }
}
