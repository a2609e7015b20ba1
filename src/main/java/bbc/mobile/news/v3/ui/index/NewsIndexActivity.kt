/*
 * Hosts an IndexFragment for one index URI and drives a toolbar menu for following that index. The
 * URI comes from the launch intent. It both loads the fragment and, through setToolbarTitle,
 * becomes part of the FollowModel handed to NewsIndexViewModel. Each IndexState the view model
 * emits updates the stored menu item list, may show a snackbar, and invalidates the options menu.
 * onPrepareOptionsMenu then reads that list to show or hide follow, edit and search items. Menu
 * selections and snackbar actions call back into the view model or open the edit screen.
 */
package bbc.mobile.news.v3.ui.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import bbc.mobile.news.v3.R
import bbc.mobile.news.v3.app.Navigation
import bbc.mobile.news.v3.databinding.ActivityNewsIndexBinding
import bbc.mobile.news.v3.fragments.managetopics.EditMyNewsActivity
import bbc.mobile.news.v3.indexui.IndexFragment
import bbc.mobile.news.v3.indexui.listeners.TitleProvider
import bbc.mobile.news.v3.model.app.FollowModel
import bbc.mobile.news.v3.ui.ViewModelFactory
import bbc.mobile.news.v3.ui.widget.BBCSnackbar
import bbc.mobile.news.v3.util.LocaleUtils
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.rubik.common.isTablet

class NewsIndexActivity : AppCompatActivity(), TitleProvider {
    init {
        // Runs in the constructor, so it happens before onCreate and before any view is inflated.
        LocaleUtils.updateConfig(this)
    }

    companion object {
        private const val EXTRA_URI = "uri"
        private const val EXTRA_SOURCE = "from_source"

        @JvmStatic
        fun newInstance(context: Context, index: String, source: Navigation.ReferralSource): Intent {
            return Intent(context, NewsIndexActivity::class.java).apply {
                // NEW_TASK lets callers start this activity from a Context that is not itself an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_URI, index)
                putExtra(EXTRA_SOURCE, source)
            }
        }
    }

    private lateinit var binding: ActivityNewsIndexBinding

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Lazy, so the factory is first read when viewModel is touched; that must come after
     * AndroidInjection has filled factory.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, factory).get(NewsIndexViewModel::class.java) }
    /**
     * Starts empty, so every follow, edit and search item stays hidden until the view model emits
     * a state.
     */
    private var menuItems = emptyList<NewsIndexMenuDelegate.IndexMenuItem>()
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate and the later viewModel access, which needs factory
        // already set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityNewsIndexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        loadIndexFragment(indexUri)
        // Subscribed after the toolbar exists, because handleState ends in invalidateOptionsMenu.
        disposable.add(viewModel.indexState.subscribe(this::handleState))
    }

    override fun onDestroy() {
        // Drops the indexState subscription so no state reaches a destroyed activity.
        disposable.dispose()
        super.onDestroy()
    }

    override fun setToolbarTitle(toolbarTitle: String?) {
        binding.activityNewsIndexTitle.text = toolbarTitle
        // Pairs the shown title with this screen's index URI; a null title is passed through as it
        // is.
        viewModel.bindFollowModel(FollowModel(toolbarTitle, indexUri), isTablet())
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.activityNewsIndexToolbar)
        // The toolbar's navigation icon behaves like the system back button.
        binding.activityNewsIndexToolbar.setNavigationOnClickListener(this@NewsIndexActivity::navigateBack)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun navigateBack(view: View) = onBackPressed()

    private fun loadIndexFragment(uri: String) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.activity_news_index_container, IndexFragment.newInstance(uri, true))
            .commit()
    }

    private fun handleState(state: NewsIndexViewModel.IndexState) {
        when (state) {
            is NewsIndexViewModel.IndexState.Followed -> showFollowSnackbar(state.menuItems)
            is NewsIndexViewModel.IndexState.Unfollowed -> updateMenuItems(state.menuItems)
            is NewsIndexViewModel.IndexState.MaxFollowed -> showMaxFollowedSnackbar()
        }
    }

    private fun updateMenuItems(menuItems: List<NewsIndexMenuDelegate.IndexMenuItem>) {
        this.menuItems = menuItems
        invalidateOptionsMenu()
    }

    private fun showFollowSnackbar(menuItems: List<NewsIndexMenuDelegate.IndexMenuItem>) {
        // Tests the previous list before updateMenuItems replaces it, so no snackbar appears when
        // no menu items had been set yet.
        if (this.menuItems.isNotEmpty())
            BBCSnackbar.make(
                binding.activityNewsIndexContainer,
                getString(R.string.follow_start, viewModel.followModel.name),
                0
            )
                .setAction(R.string.snackbar_action_undo, this@NewsIndexActivity::unfollowFromSnackbar)
                .show()

        updateMenuItems(menuItems)
    }

    private fun showMaxFollowedSnackbar() =
        BBCSnackbar.make(binding.activityNewsIndexContainer, R.string.too_many_followed, 0)
            .setAction(R.string.navigation_my_news, this@NewsIndexActivity::navigateToMyNews)
            .show()

    private fun unfollowFromSnackbar(view: View) = viewModel.unfollow()

    private fun navigateToMyNews(view: View) = openEditMyNews()

    /**
     * Falls back to an empty string when the intent or its uri extra is missing.
     */
    private val indexUri: String get() = intent?.extras?.getString(EXTRA_URI) ?: ""

    override fun onCreateOptionsMenu(menu: Menu) = invokeAndReturnTrue {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.collection, menu)
        menuInflater.inflate(R.menu.follow, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) = invokeAndReturnTrue {
        // Follow and edit visibility come straight from the list set by the latest view model
        // state.
        menu.findItem(R.id.menu_follow).isVisible = menuItems.contains(NewsIndexMenuDelegate.IndexMenuItem.Follow)
        menu.findItem(R.id.menu_edit_followed).isVisible =
            menuItems.contains(NewsIndexMenuDelegate.IndexMenuItem.EditNews)
        // If the list holds Search, search moves to the overflow; otherwise it shows in the
        // toolbar when there is room. The safe call skips menus lacking action_search.
        menu.findItem(R.id.action_search)?.setShowAsAction(
            if (menuItems.contains(NewsIndexMenuDelegate.IndexMenuItem.Search))
                MenuItem.SHOW_AS_ACTION_NEVER
            else
                MenuItem.SHOW_AS_ACTION_IF_ROOM
        )
    }

    /**
     * Every selection is reported as handled, including ids matched by neither branch.
     */
    override fun onOptionsItemSelected(item: MenuItem) = invokeAndReturnTrue {
        when (item.itemId) {
            R.id.menu_edit_followed -> openEditMyNews()
            R.id.menu_follow -> viewModel.follow()
        }
    }

    private fun openEditMyNews() = startActivity(EditMyNewsActivity.createLaunchIntent(this))

    /**
     * Runs the block and returns true, letting the menu overrides use expression bodies.
     */
    private fun invokeAndReturnTrue(function: () -> Unit): Boolean {
        function.invoke()
        return true
    }
}
