/*
 * Shows the first newstream item as a welcome page: a background image, a "last updated" line and
 * a staged animation whose end tells the parent NewstreamFragment to move on. newInstance packs
 * the item, meta and item count into arguments, which onCreate unpacks into fields and an
 * analytics delegate. onCreateView binds the views, then onViewCreated loads the image, sets the
 * timestamp and has the parent lock orientation. onStart waits for the next pre-draw to build and
 * start the animator set, and onStop and onDestroyView cancel a started set. The parent is cast to
 * NewstreamFragment without a check, so it must be one.
 */
package bbc.mobile.news.v3.ui.newstream.items.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.support.AndroidSupportInjection;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

public class WelcomeFragment extends ListenableFragment implements NewstreamAnalyticsProvider {

    /**
     * The set's own delay adds to each child's delay: the mask starts 500 + 500 = 1000 ms after
     * start() and ends at 1200 ms.
     */
    public static final int ANIMATION_START_DELAY = 500;
    @Inject
    ImageManager mImageManager;
    /**
     * Both items are read from the arguments in onCreate and used by onViewCreated and the
     * analytics delegate.
     */
    private NewstreamItem newstreamItem;
    private NewstreamMeta newstreamMeta;
    @BindView(R.id.item_background)
    ImageView mBackgroundView;
    @BindView(R.id.last_updated_date)
    TextView mLastUpdatedDate;
    @BindView(R.id.welcome_circle)
    CircleWrapLayout mCircleWrapperLayout;
    @BindView(R.id.content_mask_layout)
    MaskLayout mContentMaskLayout;
    @BindView(R.id.welcome_exit_dash)
    ImageView mExitDashView;

    /**
     * Null until the first pre-draw after onStart; each onStart builds a new set and overwrites
     * this field.
     */
    private AnimatorSet welcomeAnimatorSet;
    private NewstreamAnalyticsDelegate analyticsDelegate;

    private void startWelcomeAnimation() {
        welcomeAnimatorSet = WelcomeAnimatorFactory.createWelcomeAnimatorSet(mCircleWrapperLayout, mExitDashView,
                mContentMaskLayout);

        // Notify the parent when the animation finishes without being cancelled
        welcomeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            // AnimatorSet.cancel calls onAnimationCancel before onAnimationEnd, so this flag makes
            // the end callback skip the parent notification for a cancelled run.
            boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    ((NewstreamFragment) getParentFragment()).welcomeTransitionEnded();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });

        welcomeAnimatorSet.setStartDelay(ANIMATION_START_DELAY);
        welcomeAnimatorSet.start();
    }

    public static WelcomeFragment newInstance(NewstreamItem item, NewstreamMeta meta, int totalItems) {
        // The keys written here must match the ones onCreate reads back.
        Bundle args = new Bundle();
        args.putParcelable("first_newstream_item", item);
        args.putParcelable("newstream_meta", meta);
        args.putInt("total_items", totalItems);
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so mImageManager is set before any later lifecycle
        // callback uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments Bundle built by newInstance.
        Bundle arguments = getArguments();
        newstreamItem = arguments.getParcelable("first_newstream_item");
        newstreamMeta = arguments.getParcelable("newstream_meta");
        int totalItems = arguments.getInt("total_items");
        // The welcome screen is reported at position 0 out of totalItems, under the name
        // "welcome-screen".
        analyticsDelegate = new NewstreamAnalyticsDelegate(newstreamMeta, 0,
                totalItems, "welcome-screen") {
            @Override
            public void appendCustomAnalyticsData(HashMap<String, String> analyticsMap) {
                analyticsMap.put("page_type", "app-generated");
                // The advertising flag is sent as "1" when allowed and "0" otherwise.
                analyticsMap.put("b_ap_ad_enabled", newstreamMeta.isAdvertisingAllowed() ? "1" : "0");
            }

            @Override
            public void appendCustomCloseAnalyticsLabels(HashMap<String, String> analyticsMap) {
            }

            @Override
            public String getCounterName() {
                return newstreamMeta.getCounterName();
            }
        };
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.newstream_welcome_fragment, container, false);
        // Assigns the five @BindView fields from the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // isStarted is also true while the set waits out its start delay, so a pending set is
        // cancelled too.
        if (welcomeAnimatorSet != null && welcomeAnimatorSet.isStarted()) {
            welcomeAnimatorSet.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start the welcome animation once the views are laid out, so the animators know their sizes.
        mBackgroundView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the animation starts once per onStart and
                // not on every frame.
                mBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
                startWelcomeAnimation();
                // Returning true lets this frame draw as normal.
                return true;
            }
        });
    }

    @Override
    public void onStop() {
        // A set that is still running or pending its start delay when the fragment stops is
        // cancelled, so the parent is not told the transition ended.
        if (welcomeAnimatorSet != null && welcomeAnimatorSet.isStarted()) {
            welcomeAnimatorSet.cancel();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so the background view has been measured; its width sizes the image request.
        view.post(() -> ImageRequest.with(mImageManager).centerCrop().fit().load(newstreamItem.getImageId(), mBackgroundView.getWidth()).into(mBackgroundView));
        // When no date utility is registered the lookup gives null, and the timestamp text keeps
        // its layout default.
        BaseNewsDateUtils baseNewsDateUtils = (BaseNewsDateUtils) FlavoredManagers.get(BaseNewsDateUtils.class);
        if (baseNewsDateUtils != null) {
            String shortTimestamp = baseNewsDateUtils.getRelativeTimestamp(getContext(), true,
                    System.currentTimeMillis(), newstreamMeta.getLastUpdated());
            // Locale.ROOT keeps the lowercasing independent of the device language.
            mLastUpdatedDate.setText(String.format("Updated %s", shortTimestamp.toLowerCase(Locale.ROOT)));
        }
        ((NewstreamFragment) getParentFragment()).lockOrientation();
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getNewstreamItemAnalytics() {
        // Null before onCreate has run.
        return analyticsDelegate;
    }

    public AnimatorSet getWelcomeAnimatorSet() {
        // Null until the first animation has been built.
        return welcomeAnimatorSet;
    }
}
