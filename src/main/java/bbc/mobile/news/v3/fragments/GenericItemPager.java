/*
 * Pages through a list of content items, handing them to an AssetPagerAdapter and sending a page
 * view for each page the user lands on. newInstance packs the items, the per-page analytics
 * metadata, the start position and the parent title into arguments; onCreate unpacks them into the
 * adapter and into a SendStatsOnPageChange listener. onCreateView tracks the starting page
 * directly when it is already current, then listens for page changes and moves to the requested
 * page on a fresh creation. The metadata list is indexed by pager position, so it needs an entry
 * for every page.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsServiceUtils;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.ui.common.model.ItemContentMetadata;
import bbc.mobile.news.v3.util.LocaleUtils;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.quarator.analytics.TrackingService;

/**
 * View pager for a list of content items. The items are handed to an
 * AssetPagerAdapter, which instantiates a fragment for each item.
 */

public class GenericItemPager extends PagerFragment {

    @Inject
    TrackingService trackingService;

    @Inject
    PromptManager promptManager;

    @Inject
    ImageManager imageManager;

    private static final String TAG = GenericItemPager.class.getSimpleName();

    private SendStatsOnPageChange statsListener;
    private AssetPagerAdapter pagerAdapter;
    private String parentIndex;
    protected ViewPager mViewPager;

    @NonNull
    public static GenericItemPager newInstance(List<ItemContentMetadata> items, List<AnalyticsServiceUtils.ParceledPageView> pageViewMetadata, int index, String parentIndex) {
        GenericItemPager genericItemPager = new GenericItemPager();
        Bundle args = new Bundle();
        args.putParcelableArrayList("items", new ArrayList<>(items));
        args.putParcelableArrayList("pageViewMetadata", new ArrayList<>(pageViewMetadata));
        args.putInt("item_position", index);
        args.putString("parent", parentIndex);
        genericItemPager.setArguments(args);
        return genericItemPager;
    }

    @Override
    public String getTitle() {
        // Without a parent title, the back string is used.
        return parentIndex != null ? parentIndex : getString(R.string.back);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super so the injected fields, including trackingService, are ready
        // when onCreate reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        final Bundle args = getArguments();
        final ArrayList<ItemContentMetadata> items = args.getParcelableArrayList("items");
        final ArrayList<AnalyticsServiceUtils.ParceledPageView> pageViewMetadata = args.getParcelableArrayList("pageViewMetadata");
        statsListener = new SendStatsOnPageChange(trackingService, pageViewMetadata);

        parentIndex = args.getString("parent");

        // One adapter per fragment instance, reused when the view is recreated and dropped in
        // onDestroy.
        pagerAdapter = new AssetPagerAdapter(getActivity(), this, items);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(pagerAdapter);

        boolean createdFromBundle = savedInstanceState != null;

        // Don't send stats when restoring from a saved state.
        if (createdFromBundle) {
            // A restored pager starts paused so the restored page is not sent again; onResume
            // unpauses it.
            statsListener.setPaused(true);
        }

        final int requestedPos = LocaleUtils.getLocaleAdapterPosition(getActivity(), pagerAdapter, getArguments().getInt("item_position"));
        // ViewPager only calls onPageSelected when the item changes, so a requested page that is
        // already current is tracked here. For example, when the request maps to 0 and the pager
        // is at 0, nothing else would report it.
        boolean requestedPositionIsCurrentItem = requestedPos == mViewPager.getCurrentItem();

        // Send stats for requested page, if requested page is the current page.
        if (requestedPositionIsCurrentItem) {
            statsListener.trackPage(requestedPos);
        }

        // The listener is added after the direct track and before setCurrentItem, so a move to a
        // different page is reported exactly once, by onPageSelected.
        mViewPager.addOnPageChangeListener(statsListener);

        // The start position is consumed here, so a later read of the key gets the Bundle default
        // of 0.
        getArguments().remove("item_position");

        // A restored pager keeps the position it restored instead of jumping to the requested one.
        if (!createdFromBundle) {
            mViewPager.setCurrentItem(requestedPos);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, getCurrentFragment returns null.
        pagerAdapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts the toolbar back when this view goes away.
        disableActionBarHiding();
    }

    @Override
    public void onPause() {
        super.onPause();
        statsListener.setPaused(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        statsListener.setPaused(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Use the standard window background color.
        getActivity().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.window_background));
        super.onViewCreated(view, savedInstanceState);

        // The pager is shown without the state-switch animation.
        showContentImmediate(R.id.view_pager);

        getActivity().setTitle(getTitle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    /**
     * Needs the view from onCreateView, since mViewPager is read without a check.
     */
    public int getPosition() {
        return mViewPager.getCurrentItem();
    }

    public BaseFragment getCurrentFragment() {
        return pagerAdapter != null ? pagerAdapter.getCurrentFragment() : null;
    }

    /**
     * Sends the page view stored for each selected position, using the metadata list in the same
     * order as the pages.
     */
    private static class SendStatsOnPageChange extends ViewPager.SimpleOnPageChangeListener {
        private final List<AnalyticsServiceUtils.ParceledPageView> pageViewMetadata;
        private final TrackingService trackingService;

        private boolean trackedPage;
        private boolean paused;

        SendStatsOnPageChange(TrackingService trackingService, List<AnalyticsServiceUtils.ParceledPageView> pageViewMetadata) {
            this.pageViewMetadata = pageViewMetadata;
            this.trackingService = trackingService;
        }

        @Override
        public void onPageSelected(int position) {
            trackPage(position);
        }

        /**
         * While paused nothing is sent, and a page skipped this way is not sent later. The
         * position must be within the metadata list, or get throws.
         */
        void trackPage(int position) {
            if (!paused) {
                AnalyticsServiceUtils.trackPageView(trackingService, pageViewMetadata.get(position));
            }

            trackedPage = true;
        }

        void setPaused(boolean paused) {
            this.paused = paused;
        }
    }
}
