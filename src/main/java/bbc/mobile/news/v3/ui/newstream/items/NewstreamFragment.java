/*
 * Shows a swipeable full-screen stream of portrait video stories in a ViewPager, with ads inserted
 * between pages and a one-off welcome overlay. Items come from saved state or the arguments. When
 * neither has them, a video package is fetched on an IO thread and turned into items, and
 * setupPager then builds the adapter, wires the page transformer and change listener, and starts
 * loading ads. Each loaded ad is added to the adapter, and selecting a page records that ad's
 * impression. While the view exists the status bar is hidden, and it is hidden again five seconds
 * after it reappears. onDestroyView undoes this, releases the orientation lock and clears the Rx
 * subscriptions.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.app.newstream.NewstreamNoAd;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateFetcherTask;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateHelper;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateSaverTask;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.survey.SurveyLauncher;
import bbc.mobile.news.v3.ui.survey.SurveyModel;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.quarator.rubik.indexinteractor.model.IndexData;
import uk.co.quarator.rubik.indexinteractor.model.IndexRequest;
import uk.co.quarator.rubik.indexinteractor.model.IndexResponse;
import uk.co.quarator.rubik.indexinteractor.model.MediaSource;
import uk.co.quarator.rubik.indexinteractor.usecase.VideoPackageUseCase;

/**
 * The new stream fragment.
 */
public class NewstreamFragment extends Fragment
        implements HandleBackPress, View.OnSystemUiVisibilityChangeListener {

    private static final String TAG = NewstreamFragment.class.getSimpleName();

    /**
     * Set in onAttach before super.onAttach; these fields are package-visible so the members
     * injector in the same package can assign them directly.
     */
    @Inject
    NewstreamAdProvider newstreamAdProvider;
    @Inject
    AdvertConfigurationProvider advertConfigurationProvider;
    @Inject
    FeatureConfigurationProvider featureConfigurationProvider;
    @Inject
    AdvertStatusProvider advertStatusProvider;

    @Inject
    VideoPackageUseCase videoPackageUseCase;

    /**
     * Null until restored from saved state or arguments, or built by buildItems; setupPager reads
     * it, so it must be set before that call.
     */
    private ArrayList<NewstreamItem> items;
    private final VideoStateHelper videoStateHelper = new VideoStateHelper();
    private ViewPager viewPager;
    private NewstreamItemFragmentPagerAdapter pagerAdapter;
    /**
     * Read from the arguments only on a fresh creation, and cleared by setupPager once the overlay
     * is added, so the welcome shows at most once per instance.
     */
    private boolean showWelcome;
    private boolean hideSummary;
    /**
     * Start page taken from the arguments; setupPager jumps to it only when it is non-zero.
     */
    private int pagePosition;
    private String newstreamId;
    private NewstreamMeta meta;
    /**
     * Pending task that hides the status bar again; kept so a newer visibility change or
     * onDestroyView can cancel it.
     */
    @Nullable
    private Runnable hideUiRunnable;
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the package fetch and ad subscriptions; cleared in onDestroyView so no result is
     * delivered after the view is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    private void addAd(NewstreamAd ad) {
        pagerAdapter.addAd(ad);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Called from onSaveInstanceState so the welcome animation stops before state is saved; does
     * nothing if the overlay or its animator set is absent.
     */
    private void cancelWelcomeAnimation() {
        WelcomeFragment welcomeFragment = (WelcomeFragment) getChildFragmentManager().findFragmentByTag("welcome_fragment");
        if (welcomeFragment != null) {
            AnimatorSet animatorSet = welcomeFragment.getWelcomeAnimatorSet();
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
    }

    @TargetApi(21)
    private void setSystemUiVisible(boolean visible) {
        if (getActivity() != null) {
            // Hide the status bar when not visible; the layout always stays fullscreen and stable.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    (visible ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN)
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @SuppressLint("CheckResult")
    private void fetchVideoPackage() {
        final NewstreamFragment me = this;
        // Uses the same argument key as newstreamId; with no id nothing is fetched and the pager
        // is never set up.
        String vpid = getArguments().getString("newstream_id");

        if (vpid != null) {
            disposables.add(videoPackageUseCase
                    .fetchVideoPackage(new IndexRequest(vpid))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(indexResponse -> {
                        // Runs on the main thread and builds the items and then the pager; on
                        // error the failure is only logged and no pager appears.
                        me.buildItems(indexResponse);
                    }, error -> logError(error)));
        }
    }

    /**
     * The page tag holds a weak reference to its item fragment. The position is shifted by the
     * pager's right padding as a fraction of the page width before the fragment transforms the
     * page. Example: padding 100 px and width 1000 px give an offset of 0.1, so position 0 becomes
     * -0.1.
     */
    private static void transformPage(View page, float position) {
        WeakReference<NewstreamItemFragment> fragmentWeakReference = (WeakReference<NewstreamItemFragment>) page.getTag();
        if (fragmentWeakReference != null) {
            NewstreamItemFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                int paddingEnd =  ((ViewPager) page.getParent()).getPaddingRight();
                float paddingOffset = (float) paddingEnd / (float) page.getWidth();
                position -= paddingOffset;
                fragment.transformPage(page, position);
            }
        }
    }

    private final ViewPager.PageTransformer pageTransformer = (page, position) -> {
        transformPage(page, position);
    };



    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // An ad's pager index is its position plus adIndex, and every ad that doesn't match the
        // selected page advances adIndex. A NewstreamNoAd takes no page, so it neither matches nor
        // advances adIndex, and an impression is recorded only for a real ad.
        @Override
        public void onPageSelected(int position) {
            // Example with real ads at positions 2 and 5: selecting page 6 misses the first ad
            // (2+0), which raises adIndex to 1, then matches the second (5+1) and records its
            // impression.
            int adIndex = 0;
            for(NewstreamAd ad : newstreamAdProvider.getAds()) {
                if ((position == ad.getPosition() + adIndex) && !(ad instanceof NewstreamNoAd)) {
                    ad.recordImpression();
                } else if (!(ad instanceof NewstreamNoAd)) {
                    adIndex++;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Packs everything into the arguments so the system can recreate the fragment. Passing null
     * items makes it fetch the package for vpid instead.
     */
    public static NewstreamFragment newInstance(String vpid, ArrayList<NewstreamItem> items, NewstreamMeta meta, boolean showWelcome, boolean hideSummary, int pagePosition) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newstream_items", items);
        bundle.putParcelable("newstream_meta", meta);
        bundle.putBoolean("welcome_enabled", showWelcome);
        bundle.putBoolean("hide_summary", hideSummary);
        bundle.putString("newstream_id", vpid);
        bundle.putInt("newstream_position", pagePosition);
        NewstreamFragment f = new NewstreamFragment();
        f.setArguments(bundle);
        return f;
    }

    private void setupPager() {
        // When items came from arguments or saved state, meta is still null and is read from the
        // arguments; buildItems sets it from the response before calling here.
        if (meta == null) {
            meta = getArguments().getParcelable("newstream_meta");
        }
        pagerAdapter = new NewstreamItemFragmentPagerAdapter(getChildFragmentManager(), items, new NewstreamItemFragmentFactory(meta));
        pagePosition = getArguments().getInt("newstream_position");

        // The overlay is built from the first item and the item count, so items must be non-empty
        // at this point. The orientation is locked only when no overlay is shown.
        if (showWelcome) {
            showWelcome = false;
            Fragment f =  WelcomeFragment.newInstance(items.get(0), meta, items.size());
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.newstream_overlay_container, f, "welcome_fragment")
                    .commit();
        } else {
            lockOrientation();
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(false, pageTransformer);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Position 0 is already the pager's starting page, so only other positions need an
        // animated jump.
        if (pagePosition != 0) {
            viewPager.setCurrentItem(pagePosition, true);
        }

        // Registering before hiding the bar lets this fragment hear each later visibility change
        // and schedule the bar to hide again.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        setSystemUiVisible(false);

        // Loads saved video states for these items; onStart submits another fetch each time the
        // fragment starts.
        new VideoStateFetcherTask(videoStateHelper, items).submitSelf();


        // Ads load last, after the adapter exists, because each loaded ad is added straight to it.
        loadAds();
    }

    private void loadAds() {
        final NewstreamFragment fragment = this;
        // The ad work subscribes on the IO scheduler, and each emitted ad reaches onAdLoaded on
        // the main thread.
        disposables.add(newstreamAdProvider.loadAds(getContext(), advertStatusProvider, advertConfigurationProvider.getAdvertConfiguration(),  newstreamId, items)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ad -> fragment.onAdLoaded(ad), error -> logError(error)));
    }

    private void buildItems(IndexResponse indexResponse) {
        final NewstreamFragment me = this;
        // Replaces any earlier items. Only VideoPortraitStory entries become items, so other index
        // types are dropped and the page count can be smaller than the index size.
        items = new ArrayList<>();
        List<IndexData> indexDataList = indexResponse.getIndexData();
        me.meta = NewstreamMeta.create(newstreamId, indexResponse.getLastUpdated(), indexResponse.getAnalytics().getCounterName(),
                indexResponse.getMetadata().getAllowAdvertising());
        for (int i = 0; i < indexDataList.size(); ++i) {
            IndexData indexData = indexDataList.get(i);
            if (indexData instanceof IndexData.VideoPortraitStory) {
                IndexData.VideoPortraitStory story = (IndexData.VideoPortraitStory) indexData;
                // The share URL is the story URL itself, and countername and pageType are left
                // empty.
                NewstreamItemImpl.Builder builder = NewstreamItemImpl.builder()
                        .id(story.getId())
                        .url(story.getUrl())
                        .shareUrl(story.getUrl())
                        .title(story.getTitle())
                        .summary(story.getSummary())
                        .countername("")
                        .pageType("")
                        .section(story.getSection())
                        .allowAdvertising(indexResponse.getMetadata().getAllowAdvertising())
                        .hideSummary(hideSummary);
                MediaSource mediaSource = story.getMediaSource();
                if (mediaSource != null) {
                    String aspectRatio = mediaSource.getAspectRatio();
                    // Duration is given in milliseconds, content length in seconds.
                    Long duration = mediaSource.getDuration() != null ?
                            mediaSource.getDuration().longValue() / 1000L : 0L;
                    String holderImage = mediaSource.getHolderImage();
                    String imageUrl = mediaSource.getImageUrl();

                    // Example: a duration of 12500 ms gives 12 seconds by integer division, and a
                    // missing duration gives 0. Only an aspect ratio of exactly "9:16" marks an
                    // item portrait-safe, and missing images become empty strings.
                    builder.VPID(mediaSource.getId())
                            .portraitSafe(aspectRatio != null && aspectRatio.equals("9:16"))
                            .contentLength(duration.intValue())
                            .holderImageId(holderImage != null ? holderImage : "")
                            .imageId(imageUrl != null ? imageUrl : "");
                }
                me.items.add(builder.build());
            }
        }
        // Meta and items are both in place now, which setupPager needs.
        setupPager();
    }

    private ArrayList<NewstreamItem> restoreItems(Bundle savedInstanceState) {
        // Saved state wins over arguments, so items built from a fetch and saved in
        // onSaveInstanceState survive recreation without another fetch.
        return savedInstanceState == null ?
                (ArrayList<NewstreamItem>) getArguments().getSerializable("newstream_items") :
                (ArrayList<NewstreamItem>) savedInstanceState.getSerializable("newstream_items");
    }


    /**
     * Locks the screen orientation to portrait.
     */
    public void lockOrientation() {
        // Requests portrait only when the activity is not already set to it.
        if (getActivity().getRequestedOrientation()
                != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach makes the injected fields usable in every later
        // lifecycle callback.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        // While the welcome overlay is attached, back is not passed to the current page. Any back
        // press this fragment does not consume resets the ad provider.
        WelcomeFragment welcomeFragment = (WelcomeFragment) getChildFragmentManager().findFragmentByTag("welcome_fragment");
        if (welcomeFragment == null) {
            if (pagerAdapter != null && viewPager != null) {
                NewstreamItemFragment fragment = pagerAdapter.getExistingFragment(viewPager.getCurrentItem());
                if (fragment != null && fragment.onBackPressed()) {
                    handled = true;
                }
            }
        }
        if(!handled) {
            resetAds();
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        // Undoes setupPager's setup: stops listening, cancels a pending hide and shows the status
        // bar. The orientation is freed only when the activity is not being recreated for a
        // configuration change.
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        if (hideUiRunnable != null) {
            handler.removeCallbacks(hideUiRunnable);
        }
        /* Show the system UI again */
        setSystemUiVisible(true);
        if (!getActivity().isChangingConfigurations()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        // clear disposes the current subscriptions but leaves the container usable if a new view
        // is created later.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the items lets restoreItems skip the fetch when the fragment is recreated.
        outState.putSerializable("newstream_items", items);
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.putFragment(outState, "mContent", this);
        }
        cancelWelcomeAnimation();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches video states again on every start, so they are reloaded after the fragment has
        // been stopped.
        new VideoStateFetcherTask(videoStateHelper, items).submitSelf();
    }

    @Override
    public void onStop() {
        // Detaches state listeners and persists the current video states each time the fragment
        // stops.
        videoStateHelper.removeAllListeners();
        new VideoStateSaverTask(videoStateHelper.getVideoStates()).submitSelf();
        // Skipped during configuration changes, so a rotation does not trigger the survey prompt.
        if (!getActivity().isChangingConfigurations()) {
            new SurveyLauncher(getContext())
                    .setId("newstream_launch")
                    .setTitle(getString(R.string.survey_hint_title))
                    .setText(getString(R.string.survey_hint_sentence_one))
                    .setType(SurveyModel.Type.SURVEY_TYPE_NOTIFICATION)
                    .setUrl("https://www.surveymonkey.co.uk/r/CNPXJ9P")
                    .launch();
        }
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newstream_fragment, container, false);
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        // Acts only when the fullscreen flag is clear, meaning the status bar is showing. Any
        // pending hide is replaced, so at most one is scheduled, and it runs 5000 ms later.
        if ((i & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            if (hideUiRunnable != null) {
                handler.removeCallbacks(hideUiRunnable);
            }
            hideUiRunnable = () -> {
                hideSystemUi();
            };
            handler.postDelayed(hideUiRunnable, 5000);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        newstreamId = getArguments().getString("newstream_id");

        boolean welcomeEnabled = getArguments().getBoolean("welcome_enabled");
        boolean isSummaryhidden = getArguments().getBoolean("hide_summary");

        // On restore, showWelcome and hideSummary keep the instance's current values, which are
        // false on a fresh instance, so the welcome overlay is not shown again.
        if (savedInstanceState == null) {
            showWelcome = welcomeEnabled;
            hideSummary = isSummaryhidden;
        }

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        items = restoreItems(savedInstanceState);
        // Null means neither saved state nor arguments held items; fetchVideoPackage then calls
        // setupPager asynchronously once the response arrives.
        if (items == null) {
            fetchVideoPackage();
        } else {
            setupPager();
        }
    }

    public void welcomeTransitionEnded() {
        // Expects the welcome fragment to still be attached when the transition ends.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("welcome_fragment");
        getChildFragmentManager().beginTransaction().remove(fragment).commit();
    }

    private void resetAds() {
        newstreamAdProvider.reset();
    }

    private void onAdLoaded(NewstreamAd ad) throws Exception {
        addAd(ad);
    }

    private static void logError(Throwable error) throws Exception {
        Timber.e(error.getMessage());
    }

    private void hideSystemUi() {
        setSystemUiVisible(false);
    }

    public VideoStateHelper getVideoStateHelper() {
        return videoStateHelper;
    }

    public void moveToNextItem(boolean withAnimation) {
        // ViewPager clamps the index, so calling this on the last page leaves the pager there.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, withAnimation);
    }
}
