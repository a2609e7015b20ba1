/*
 * Shows a snapping list of videos for one item id and connects its view models, a shared
 * VideoWallSource and the player. onCreate reads the extras and then sets up the view models,
 * toolbar, intent delegate, recycler view and adapter in that order. After that it subscribes to
 * added items, UI states and share clicks. When scrolling settles, the centred item becomes
 * active, and each rendered state can start, advance or stop a playback session on the source. The
 * subscriptions and the source are released in onDestroy.
 */
package uk.co.quarator.rubik.videowall.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_video_wall.*
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.withTheme
import uk.co.quarator.rubik.di.ViewModelFactory
import uk.co.quarator.rubik.plugin.util.getCentreAdapterPosition
import uk.co.quarator.rubik.plugin.util.onScrollStateChanged
import uk.co.quarator.rubik.uiaction.Action
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract
import uk.co.quarator.rubik.videowall.R
import uk.co.quarator.rubik.videowall.smp.media.SMPPlayRequestCreator
import uk.co.quarator.rubik.videowall.smp.playback.VideoWallSource
import uk.co.quarator.rubik.videowall.ui.decoration.SpacingDecoration
import uk.co.quarator.rubik.videowall.ui.decoration.TintInactiveDecoration
import uk.co.quarator.rubik.videowall.ui.state.NoOpReturn
import uk.co.quarator.rubik.videowall.ui.state.StateManagingViewModel
import uk.co.quarator.rubik.videowall.ui.state.UIIntentDelegate
import uk.co.quarator.rubik.videowall.ui.state.UIState
import uk.co.quarator.rubik.videowall.util.tint

class VideoWallActivity : AppCompatActivity() {

    @Inject
    lateinit var playRequestCreator: SMPPlayRequestCreator

    @Inject
    lateinit var screenLauncher: ScreenLauncherContract.Launcher

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Shared with the adapter (passed in onCreate), so disposing it in onDestroy also ends the
     * adapter's subscriptions.
     */
    private val disposables = CompositeDisposable()
    private lateinit var adapter: VideoWallAdapter
    private val videoWallSource = VideoWallSource()
    /**
     * Emits only on a real stop, not one caused by a configuration change, and the intent delegate
     * sees it only while the player is not full screen.
     */
    private val stoppedSubject: PublishSubject<NoOpReturn> = PublishSubject.create()
    private lateinit var uiIntentDelegate: UIIntentDelegate
    private lateinit var smpViewModel: VideoWallSMPViewModel

    private lateinit var stateManagingViewModel: StateManagingViewModel

    private lateinit var videoWallViewModel: VideoWallViewModel

    companion object {
        /**
         * The extra keys must match those read in onCreate; if the item id is missing, onCreate
         * finishes the activity at once.
         */
        @JvmStatic
        fun newInstance(context: Context, title: String?, itemId: String): Intent {
            val intent = Intent(context, VideoWallActivity::class.java)
            intent.putExtra("extraItem", itemId)
            intent.putExtra("extraTitle", title)
            return intent
        }

        @JvmStatic
        fun newInstance(context: Context, title: String?, itemId: String, @StyleRes theme: Int) =
            newInstance(context, title, itemId).withTheme(theme)

        @JvmStatic
        fun start(context: Context, title: String?, itemId: String, @StyleRes theme: Int) =
            context.startActivity(newInstance(context, title, itemId, theme))
    }

    /**
     * Share clicks are handled on the main thread because share launches a new screen.
     */
    private fun bindSmp() = smpViewModel.shareClickObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::share)

    /**
     * The map step is used only for its side effect: the source learns of each state before render
     * acts on it, so render reads positions that already reflect that state.
     */
    private fun bindUI() = stateManagingViewModel.states()
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            videoWallSource.notifyUiStateChange(it)
            it
        }
        .subscribe(::render)

    /**
     * Must run before setupUIIntentDelegate and before the adapter is built, because both read the
     * lateinit smpViewModel and stateManagingViewModel.
     */
    private fun setupViewModels(itemId: String) {
        videoWallViewModel = ViewModelProviders.of(this, viewModelFactory)[VideoWallViewModel::class.java]
        videoWallViewModel.bind(itemId)
        videoWallViewModel.items.observe(this, Observer {
            it?.let {
                // The position kept in the view model (set when scrolling settles) is passed back
                // in, so reloaded items resume at the last centred item.
                videoWallSource.setItems(it, videoWallViewModel.position)
                adapter.notifyDataSetChanged()
            }
        })
        // Requested after the observer is registered; each delivered list resets the source and
        // redraws the whole adapter.
        videoWallViewModel.requestItems()

        stateManagingViewModel = ViewModelProviders.of(this, viewModelFactory)[StateManagingViewModel::class.java]

        smpViewModel = ViewModelProviders.of(this, viewModelFactory)[VideoWallSMPViewModel::class.java]
    }

    /**
     * When items are added, the list scrolls to the new position and a session starts there, but
     * only if the current state allows play on bind.
     */
    private fun observeAddedItems() = videoWallSource
        .added()
        .map { it.position }
        .filter { position -> stateManagingViewModel.state.playOnBind(position) }
        .subscribe { position ->
            videoWall_recyclerView.smoothScrollToPosition(position)
            videoWallSource.startSession(position)
        }

    private fun render(uiState: UIState) {
        // 2 resumes the active item, 3 advances to the next item, 4 stops playback
        when (uiState.actionOnStateChange()) {
            2 -> videoWallSource.startSession(videoWallSource.activePosition)
            3 -> {
                // -1 means there is no next item, so on the last video nothing is collapsed,
                // scrolled or started.
                if (videoWallSource.nextPosition != -1) {
                    // Collapsed without animation so the smooth scroll is not competing with the
                    // app bar's movement.
                    videoWall_appBarLayout.setExpanded(false, false)
                    videoWall_recyclerView.smoothScrollToPosition(videoWallSource.nextPosition)
                    videoWallSource.startSession(videoWallSource.nextPosition)
                }
            }
            4 -> videoWallSource.stopSession()
        }
    }

    /**
     * Inactive items are tinted with one colour in every orientation; spacing built from the
     * standard margin dimensions is added only in landscape.
     */
    private fun setupRecyclerView() = videoWall_recyclerView.run {
        layoutManager = SnapHelperLinearLayoutManager(context)
        setHasFixedSize(true)
        addItemDecoration(TintInactiveDecoration(ContextCompat.getColor(context, R.color.bbc_ebon)))
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            addItemDecoration(
                SpacingDecoration(
                    resources.getDimension(R.dimen.standard_vertical_margin).toInt(),
                    resources.getDimension(R.dimen.standard_horizontal_margin).toInt(),
                    0,
                    resources.getDimension(R.dimen.standard_vertical_margin).toInt()
                )
            )
        }
    }

    private fun setupToolbar(title: String?) {
        videoWall_appBarLayout.tint()
        videoWall_toolbar.title = title
        setSupportActionBar(videoWall_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Navigation closes the activity directly rather than going to a parent screen.
        videoWall_toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dagger-android injection runs before super.onCreate so the injected fields are set
        // before any other setup.
        AndroidInjection.inject(this)
        val itemId = intent.getStringExtra("extraItem")
        val title = intent.getStringExtra("extraTitle")
        // The theme is applied before super.onCreate and setContentView so the layout inflates
        // with it.
        applyTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_wall)
        if (itemId == null) {
            finish()
            return
        }
        setupViewModels(itemId)
        setupToolbar(title)
        setupUIIntentDelegate()
        // The delegate must exist first, because its intents stream feeds the state view model.
        stateManagingViewModel.processIntents(uiIntentDelegate.intents())
        setupRecyclerView()
        adapter = VideoWallAdapter((smpViewModel.smp), playRequestCreator, videoWallSource, stateManagingViewModel, disposables)
        videoWall_recyclerView.adapter = adapter
        disposables.addAll(observeAddedItems(), bindUI(), bindSmp())
    }

    private fun setupUIIntentDelegate() {
        uiIntentDelegate = UIIntentDelegate(
            smpViewModel.smp,
            onScrollStateChanged(videoWall_recyclerView)
                .observeOn(AndroidSchedulers.mainThread())
                .map { value ->
                    if (value == RecyclerView.SCROLL_STATE_IDLE) {
                        // Runs only when scrolling goes idle; NO_POSITION (nothing centred) leaves
                        // the active item and saved position unchanged.
                        val centredItemPosition =
                            getCentreAdapterPosition(videoWall_recyclerView, videoWall_recyclerView.layoutManager as LinearLayoutManager)
                        if (centredItemPosition != RecyclerView.NO_POSITION) {
                            videoWallSource.setActive(centredItemPosition)
                            videoWallViewModel.position = centredItemPosition
                        }
                    }
                    // The scroll state is passed on unchanged; the map only records the centred
                    // item.
                    value
                },
            stoppedSubject.filter { !smpViewModel.smp.fullScreenNavigationController().isInFullScreen },
            videoWallSource
        )
    }

    /**
     * A null fragment manager means nothing is launched; otherwise the active item's id, share URL
     * and headline build a menu request.
     */
    private fun share(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            val activeItem = videoWallSource.activeMediaItem
            screenLauncher.launch(
                this,
                ScreenLauncherContract.Request(
                    Action.MENU,
                    Screen.VideoWall(activeItem.id),
                    Screen.ArticleShare(
                        activeItem.shareUrl,
                        activeItem.headline
                    )
                )
            )
        }
    }

    /**
     * The snap helper is attached lazily after the first completed layout, and the null check
     * keeps it from being created or attached again on later layouts.
     */
    private inner class SnapHelperLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        private var snapHelper: SnapHelper? = null

        override fun onLayoutCompleted(state: RecyclerView.State?) {
            super.onLayoutCompleted(state)
            if (snapHelper == null) {
                snapHelper = LinearSnapHelper()
                snapHelper!!.attachToRecyclerView(videoWall_recyclerView)
            }
        }
    }

    override fun onDestroy() {
        // The source is destroyed before the subscriptions are disposed.
        videoWallSource.destroy()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        // A stop caused by a configuration change, such as rotation, emits nothing, so only a real
        // stop is reported to the state logic.
        if (!isChangingConfigurations) {
            stoppedSubject.onNext(NoOpReturn.NULL)
        }
        super.onStop()
    }
}
