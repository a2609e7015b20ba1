/*
 * Hosts a vertical list of videos that plays one item at a time and keeps playback in step with
 * scrolling, UI state and the activity lifecycle. onCreate reads the item id and title from the
 * intent, builds three view models, and wires scroll-idle events and lifecycle stops into a
 * UIIntentDelegate whose intents feed the state-managing view model. It then attaches the adapter
 * and subscribes to newly added items, UI states and share clicks. One VideoWallSource holds the
 * items and the active and next positions, which the adapter, render and the scroll listener all
 * read and update. Every subscription is collected in one CompositeDisposable, which onDestroy
 * disposes after destroying the source.
 */
package bbc.mobile.news.videowall.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import bbc.mobile.news.videowall.R
import bbc.mobile.news.videowall.VideoWallItem
import bbc.mobile.news.videowall.databinding.ActivityVideoWallBinding
import bbc.mobile.news.videowall.smp.media.SMPPlayRequestCreator
import bbc.mobile.news.videowall.smp.playback.VideoWallSource
import bbc.mobile.news.videowall.ui.decoration.SpacingDecoration
import bbc.mobile.news.videowall.ui.decoration.TintInactiveDecoration
import bbc.mobile.news.videowall.ui.state.NoOpReturn
import bbc.mobile.news.videowall.ui.state.StateManagingViewModel
import bbc.mobile.news.videowall.ui.state.UIIntentDelegate
import bbc.mobile.news.videowall.ui.state.UIState
import uk.co.quarator.rubik.videowall.util.tint
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import uk.co.quarator.rubik.common.applyTheme
import uk.co.quarator.rubik.common.withTheme
import uk.co.quarator.rubik.di.ViewModelFactory
import uk.co.quarator.rubik.plugin.util.EndRoomDecoration
import uk.co.quarator.rubik.plugin.util.centreSnapHelper
import uk.co.quarator.rubik.plugin.util.getCentreAdapterPosition
import uk.co.quarator.rubik.plugin.util.onScrollStateChanged
import uk.co.quarator.rubik.plugin.util.smoothScrollToCentre
import uk.co.quarator.rubik.uiaction.Action
import uk.co.quarator.rubik.uiaction.Screen
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

@Suppress("MemberVisibilityCanBePrivate", "MemberVisibilityCanPrivate", "DefaultLocale")
class VideoWallActivity : AppCompatActivity() {

    /**
     * The three injected fields are filled by AndroidInjection.inject at the start of onCreate, so
     * nothing may read them before that call.
     */
    @Inject
    lateinit var screenLauncher: ScreenLauncherContract.Launcher

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var playRequestCreator: SMPPlayRequestCreator

    internal lateinit var videoWallViewModel: VideoWallViewModel
    private lateinit var stateManagingViewModel: StateManagingViewModel
    private lateinit var smpViewModel: VideoWallSMPViewModel
    private lateinit var adapter: VideoWallAdapter
    private lateinit var binding: ActivityVideoWallBinding
    private lateinit var uiIntentDelegate: UIIntentDelegate

    /**
     * Shared with the adapter, so item-level subscriptions end with the activity's own when
     * onDestroy disposes it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Rebuilt with each activity instance while the view models survive configuration changes;
     * updateItems refills it from the view model's items and saved position.
     */
    internal val videoWallSource = VideoWallSource()
    /**
     * Emits only on a stop that is not a configuration change, and is filtered against full screen
     * before it reaches the delegate as a manual stop.
     */
    private val stopSubject: PublishSubject<NoOpReturn> = PublishSubject.create()

    private inner class SnapHelperLinearLayoutManager(context: Context) : LinearLayoutManager(
        context
    ) {
        private var snapHelper: SnapHelper? = null

        // The snap helper is attached after the first completed layout, once the list exists;
        // later layouts skip the null check, so it is attached only once.
        override fun onLayoutCompleted(state: RecyclerView.State?) {
            super.onLayoutCompleted(state)
            if (snapHelper == null) {
                // Snapping settles rows at the centre, beside the room that EndRoomDecoration gives.
                snapHelper = centreSnapHelper()
                snapHelper?.attachToRecyclerView(binding.videoWallRecyclerView)
            }
        }
    }

    /**
     * For each item added to the source, keeps only positions the current state allows to play on
     * bind, scrolls there and starts a session at that position.
     */
    private fun playOnBind(): Disposable =
        videoWallSource.added()
            .map { it.position }
            .filter { position -> stateManagingViewModel.state.playOnBind(position) }
            .subscribe { position ->
                binding.videoWallRecyclerView.smoothScrollToPosition(position)
                videoWallSource.startSession(position)
            }

    /**
     * map is used for its side effect, so the source sees each state before render acts on it, on
     * the main thread.
     */
    private fun bindUI() =
        stateManagingViewModel.states()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                videoWallSource.notifyUiStateChange(it)
                it
            }
            .subscribe(::render)

    /**
     * Any value other than 2, 3 or 4 falls through the when and leaves playback as it is.
     */
    internal fun render(state: UIState) {
        binding.run {
            // 2: resume the active item, 3: move on to the next item, 4: stop playback
            when (state.actionOnStateChange()) {
                2 -> videoWallSource.startSession(videoWallSource.activePosition)
                // A nextPosition of -1 means there is no next item, so nothing happens. Otherwise
                // the app bar collapses without animation before the list scrolls the next item
                // to its centre, where the idle list finds it and keeps it active.
                3 -> if (videoWallSource.nextPosition != -1) {
                    videoWallAppBarLayout.setExpanded(false, false)
                    videoWallRecyclerView.smoothScrollToCentre(videoWallSource.nextPosition)
                    videoWallSource.startSession(videoWallSource.nextPosition)
                }
                4 -> videoWallSource.stopSession()
            }
        }
    }

    private fun bindSmp() =
        smpViewModel.shareClickObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::share)

    /**
     * A null fragment manager makes the click do nothing; otherwise it is only a gate and is not
     * passed on. The share menu is built from the active item's id, share URL and headline.
     */
    internal fun share(fragmentManager: FragmentManager?) {
        if (fragmentManager != null) {
            videoWallSource.activeMediaItem.let {
                screenLauncher.launch(
                    this,
                    ScreenLauncherContract.Request(
                        Action.MENU,
                        Screen.VideoWall(it.id),
                        Screen.ArticleShare(
                            it.shareUrl,
                            it.headline
                        )
                    )
                )
            }
        }
    }

    /**
     * All three come from the same factory and are scoped to this activity, so a recreated
     * activity gets the same instances back. bind runs before the observer is added and items are
     * requested.
     */
    private fun initViewModels(itemId: String) {
        videoWallViewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(VideoWallViewModel::class.java)
                .apply {
                    bind(itemId)
                    // LiveData delivers to this observer only once the activity is started, by
                    // which point onCreate has set the adapter that updateItems uses.
                    items.observe(
                        this@VideoWallActivity,
                        Observer { items -> updateItems(items) })
                    requestItems()
                }

        stateManagingViewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(StateManagingViewModel::class.java)

        smpViewModel =
            ViewModelProvider(
                this,
                viewModelFactory
            ).get(VideoWallSMPViewModel::class.java)
    }

    /**
     * A null list is ignored. Passing the saved position lets a recreated activity resume at the
     * item that was last centred, and notifyDataSetChanged rebinds every row.
     */
    private fun updateItems(items: List<VideoWallItem>?) {
        items?.let {
            videoWallSource.setItems(it, videoWallViewModel.position)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A null title leaves the toolbar untitled. The up button and the navigation click both end
     * the activity.
     */
    private fun setupToolbar(title: String?) {
        binding.run {
            videoWallAppBarLayout.tint()
            videoWallToolbar.title = title
            setSupportActionBar(videoWallToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            videoWallToolbar.setNavigationOnClickListener { finish() }
        }
    }

    private fun setupRecyclerView() {
        binding.run {
            videoWallRecyclerView.apply {
                layoutManager = SnapHelperLinearLayoutManager(context)
                // Item changes do not alter the list's own size, so RecyclerView can skip
                // re-measuring itself.
                setHasFixedSize(true)
                addItemDecoration(EndRoomDecoration())
                addItemDecoration(
                    TintInactiveDecoration(
                        ContextCompat.getColor(
                            context,
                            R.color.bbc_ebon
                        )
                    )
                )
                // The extra spacing is added in landscape only. getDimension returns pixels as a
                // float and toInt truncates, so 16.5 becomes 16.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    val margin =
                        resources.getDimension(R.dimen.standard_vertical_margin).toInt()
                    val horizontalMargin =
                        resources.getDimension(R.dimen.standard_horizontal_margin).toInt()
                    addItemDecoration(
                        SpacingDecoration(
                            margin,
                            horizontalMargin,
                            0,
                            margin
                        )
                    )
                }
            }
        }
    }

    /**
     * The scroll-state stream passes each state through unchanged. On IDLE it also marks the
     * centred item active and saves its position. These side effects run only while something
     * downstream subscribes.
     */
    private fun setupUIIntentDelegate() {
        binding.run {
            videoWallRecyclerView.onScrollStateChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .map { position ->
                    if (position == RecyclerView.SCROLL_STATE_IDLE)
                        videoWallRecyclerView.getCentreAdapterPosition(videoWallRecyclerView.layoutManager as LinearLayoutManager)
                            .also {
                                // -1 means no item sits at the centre, so the active item and
                                // saved position stay as they were.
                                if (it != -1) {
                                    videoWallSource.setActive(it)
                                    videoWallViewModel.position = it
                                }
                            }
                    position
                }.let { scrollChanged ->
                    stopSubject.filter { !smpViewModel.smp.fullScreenNavigationController().isInFullScreen }
                        .let { manualStops ->
                            uiIntentDelegate =
                                UIIntentDelegate(
                                    smpViewModel.smp,
                                    scrollChanged,
                                    manualStops,
                                    videoWallSource
                                )
                        }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the theme both come before super.onCreate, so the fields are ready and the
        // theme applies before any view is inflated.
        AndroidInjection.inject(this)

        val itemId = intent.getStringExtra(EXTRA_ITEM)
        val title = intent.getStringExtra(EXTRA_TITLE)

        applyTheme()
        super.onCreate(savedInstanceState)
        binding = ActivityVideoWallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With no item id the activity finishes and setup is skipped. onDestroy touches only
        // fields built at construction, so it still works after this early finish.
        if (itemId == null) finish()
        else {
            initViewModels(itemId)
            setupToolbar(title)
            setupUIIntentDelegate()
            // The delegate must be built first, because processIntents reads its intents stream.
            stateManagingViewModel.processIntents(uiIntentDelegate.intents())
            setupRecyclerView()
            adapter = VideoWallAdapter(
                smpViewModel.smp,
                playRequestCreator,
                videoWallSource,
                stateManagingViewModel,
                disposables
            )
            binding.videoWallRecyclerView.adapter = adapter
            disposables.addAll(
                playOnBind(),
                bindUI(),
                bindSmp()
            )
        }
    }

    override fun onDestroy() {
        // The source is destroyed before the subscriptions that feed it are disposed.
        videoWallSource.destroy()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        // A stop caused by rotation or another configuration change is ignored, so recreating the
        // activity does not end playback.
        if (!isChangingConfigurations) stopSubject.onNext(NoOpReturn.NULL)
        super.onStop()
    }

    companion object {
        /**
         * Keys for the item id and title extras, read back in onCreate.
         */
        private const val EXTRA_ITEM = "extraItem"
        private const val EXTRA_TITLE = "extraTitle"

        @JvmStatic
        fun newInstance(context: Context, headline: String?, itemId: String) =
            Intent(context, VideoWallActivity::class.java).apply {
                putExtra(EXTRA_ITEM, itemId)
                putExtra(EXTRA_TITLE, headline)
            }

        @JvmStatic
        fun newInstance(context: Context, headline: String?, itemId: String, @StyleRes theme: Int) =
            newInstance(context, headline, itemId).withTheme(theme)

        @JvmStatic
        fun start(context: Context, headline: String?, itemId: String, @StyleRes theme: Int) =
            context.startActivity(newInstance(context, headline, itemId, theme))
    }
}
