/*
 * Base fragment for one full-page ad in the newstream pager. It knows its ad only by an integer
 * index, which it carries in the arguments bundle and the saved state, and it looks the ad up from
 * the injected NewstreamAdProvider whenever it needs it. When its view is created it hides the
 * parent item fragment's toolbar, puts a shared ad header into the parent's progress container,
 * and wires the header's learn-more button to the ad's click. Subclasses supply the page layout
 * and a click hook. The ContentQuery and analytics methods report that this page holds an ad and
 * never a regular item.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.items.ContentQuery;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public abstract class AdFragment extends ListenableFragment implements NewstreamAnalyticsProvider, ContentQuery {

    private static final String TAG = AdFragment.class.getSimpleName();
    /**
     * The key is built from AdFragment's own simple name, so every subclass stores the index under
     * the same key, in both the arguments and the saved state.
     */
    private static final String INDEX_KEY = TAG + ".BUNDLE_KEY_INDEX";

    /**
     * Assigned by injection in onAttach, before any lifecycle callback that calls getAd.
     */
    @Inject NewstreamAdProvider mNewstreamAdProvider;

    private View header;
    /**
     * Position of the ad in the provider, not the ad itself; every ad lookup goes through getAd
     * with this value.
     */
    private int index;

    /**
     * Subclasses' createFragment methods use this, so the arguments always hold the key that
     * onCreate and readIndex read.
     */
    static Bundle newArguments(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX_KEY, index);
        return bundle;
    }

    /**
     * Prefers the value written by onSaveInstanceState after recreation; with no saved state it
     * falls back to the arguments, which must then be set.
     */
    private int readIndex(Bundle savedInstance) {
        if (savedInstance == null) {
            return getArguments().getInt(INDEX_KEY);
        }
        return savedInstance.getInt(INDEX_KEY);
    }

    private void performAdClick(NewstreamAd ad, View view) {
        ad.performClick();
        onAdClicked();
    }

    @Override
    public void onAttach(Context context) {
        // Injecting before anything else means mNewstreamAdProvider is set before onCreate,
        // onViewCreated or a visibility change can call getAd.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The arguments always carry the index from newArguments, so getAd works from here on;
        // onViewCreated later re-reads it and prefers the saved value.
        this.index = args.getInt(INDEX_KEY);
    }

    @Override
    @NonNull
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The header is inflated unattached because it goes into the parent fragment's progress
        // container in onViewCreated, not into this fragment's view. The returned view is the
        // subclass layout.
        header = inflater.inflate(R.layout.layout_newstream_ad_header, container, false);
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INDEX_KEY, index);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NewstreamItemFragment parent = getNewstreamItemFragment();
        parent.getToolbar().setVisibility(View.GONE);
        // Layout params are set after addView so the header fills the parent's container in both
        // directions.
        parent.getNewstreamProgressContainer().addView(header);
        header.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        parent.getNewstreamProgress().setBackgroundResource(R.drawable.teaser_toolbar_background_gradient_alpha_60);
        this.index = readIndex(savedInstanceState);

        // The ad is fetched once here, and the click listener keeps that instance for the life of
        // the view.
        final NewstreamAd ad = getAd();
        header.findViewById(R.id.learn_more).setOnClickListener(clickedView -> performAdClick(ad, clickedView));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each change to visible records one impression, so a page shown several times records
        // several; a missing ad records nothing.
        if (isVisibleToUser) {
            final NewstreamAd ad = getAd();
            if (ad != null) {
                ad.recordImpression();
            }
        }
    }

    private NewstreamItemFragment getNewstreamItemFragment() {
        // Requires the parent to be a NewstreamItemFragment; any other parent makes the cast throw
        // ClassCastException.
        return (NewstreamItemFragment) getParentFragment();
    }

    abstract void onAdClicked();

    abstract @LayoutRes int getLayoutId();

    @Override
    public NewstreamItem getNewstreamItem() {
        return null;
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getNewstreamItemAnalytics() {
        return null;
    }

    @Override
    public boolean hasNewstreamAd(NewstreamAd newstreamAd) {
        // This is an identity comparison, so only the very same ad object matches, not an equal
        // copy.
        return getAd() == newstreamAd;
    }

    @Override
    public boolean hasNewstreamItem(NewstreamItem newstreamItem) {
        // An ad page never contains a newstream item, so this is false for any argument.
        return false;
    }

    /**
     * Looked up on every call rather than cached, so callers get whatever the provider returns for
     * the index at that moment.
     */
    NewstreamAd getAd() {
        return mNewstreamAdProvider.getAd(index);
    }
}
