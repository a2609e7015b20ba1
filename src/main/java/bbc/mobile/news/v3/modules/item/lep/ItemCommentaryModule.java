/*
 * Shows a live event's commentary entries as rows in a ListView, fetching them from the commentary
 * endpoint with loader id 1 and fetching again every 30000 ms while the fragment stays added.
 * onStart starts the first load and schedules the polling runnable, and onPause cancels it.
 * onLoadFinished drops entries whose parsed body is a single blank text node and replaces mModels
 * only when new entries arrive. The adapter then builds a BodyContainer per entry id on the next
 * pre-draw. Each container measures its body asynchronously and pushes the results into whichever
 * visible row is tagged with that id.
 */
package bbc.mobile.news.v3.modules.item.lep;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.MergedAdapter;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.drawables.GlyphDrawable;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.loaders.RemoteJsonLoader;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.content.ItemComment;
import bbc.mobile.news.v3.model.content.ItemLiveEvent;
import bbc.mobile.news.v3.model.content.ItemPerson;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.text.LiveEventMeasurementListener;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.text.MeasurementListener;
import bbc.mobile.news.v3.text.TextMeasureSpec;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.view.FlowLayout;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.XmlParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParserException;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

/**
 * Registers itself as the loader callback for id 1 in onStart, in the polling runnable and in the
 * error row's retry button, so each restart replaces the previous load.
 */
public class ItemCommentaryModule extends BaseModule implements LoaderManager.LoaderCallbacks<ItemLiveEvent> {

    private BaseFragment mFragment;
    private CommentaryAdapter mAdapter;
    private ListView mContainer;
    /**
     * Holds the entries currently shown and is read directly by the adapter; onLoadFinished
     * replaces the whole list instead of merging into it.
     */
    private List<ItemComment> mModels = new ArrayList<>();
    private ItemLiveEvent mItem;
    /**
     * Shared by the blank-body filter in onLoadFinished and by buildArticleContent, so each entry
     * body is parsed twice.
     */
    CPSBodyParser parser = new CPSBodyParser();
    private Handler mHandler;
    /**
     * Polls by reposting itself after each run, but only while the fragment is added, so a
     * detached fragment stops the loop. It still reposts when the flagpole is not green, so a
     * later run can load once the endpoint recovers.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mFragment.isAdded()) {
                if (PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.COMMENTARY).isFlagpoleGreen()) {
                    mFragment.getLoaderManager().restartLoader(1, new Bundle(), ItemCommentaryModule.this);
                } else {
                    BBCLog.e(TAG, "Content endpoint flagpole is not green");
                }
                mHandler.postDelayed(mRunnable, 30000);
            }

        }
    };
    /**
     * Inflated once in the constructor and shared by every row whose type code is TWEET.
     */
    private GlyphDrawable mTweetDrawable;
    private MediaClientOwner mMediaClientOwner;
    @Inject
    CommonNetworkUtil networkUtil;
    @Inject
    EndpointProvider endpointProvider;
    @Inject
    AdUnitProvider adUnitProvider;
    /**
     * Shared by every EMAIL and SMS row.
     */
    private GlyphDrawable mCommentaryDrawable;

    public ItemCommentaryModule(ActionCollection actions, String title, BaseFragment frag, ItemLiveEvent item,
                                ListView container, MediaClientOwner mediaClientOwner) {
        super(actions, title);
        mFragment = frag;
        mHandler = new Handler();
        mItem = item;
        mContainer = container;
        mMediaClientOwner = mediaClientOwner;
        mTweetDrawable = GlyphDrawable.inflate(container.getContext(), R.xml.glyph_commentary_tweet2);
        mCommentaryDrawable = GlyphDrawable.inflate(container.getContext(), R.xml.glyph_commentary_comment);
        ((BBCNewsApp) container.getContext().getApplicationContext()).getApplicationInjector().inject(this);
    }

    /**
     * Builds a new adapter on each call and replaces mAdapter. onLoadFinished calls mAdapter
     * without a null check, so this must run before the first load finishes.
     */
    @Override
    public BBCBaseAdapter getAdapter() {
        mAdapter = new CommentaryAdapter();
        return mAdapter;
    }

    /**
     * Loads at once if the CONTENT flagpole is green, then schedules the first poll; the poll and
     * the retry button test the COMMENTARY flagpole instead.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).isFlagpoleGreen()) {
            mFragment.getLoaderManager().restartLoader(1, new Bundle(), ItemCommentaryModule.this);
        } else {
            BBCLog.e(TAG, "Content endpoint flagpole is not green");
        }
        mHandler.postDelayed(mRunnable, 30000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending post of the runnable, and a later onStart posts it again.
        mHandler.removeCallbacks(mRunnable);
    }

    public void relayout() {
        if (mAdapter != null) {
            mAdapter.relayout();
        }
    }

    @Override
    public Loader<ItemLiveEvent> onCreateLoader(int id, Bundle args) {
        // The URL is the commentary endpoint href followed directly by the commentary id, with no
        // separator added here.
        return new CommentaryBaseLoader(mFragment.getActivity(), ItemLiveEvent.class,
            PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.COMMENTARY).getHref() + mItem.getCommentaryId());
    }

    @Override
    public void onLoadFinished(Loader<ItemLiveEvent> loader, ItemLiveEvent data) {
        if (data != null) {

            // Copied into an ArrayList because the list from Arrays.asList rejects removal through
            // its iterator.
            List<ItemComment> items = new ArrayList<>(Arrays.asList(data.getCommentary()));

            Iterator<ItemComment> it = items.iterator();
            while (it.hasNext()) {
                ItemComment item = it.next();
                try {
                    XmlNode mRoot = parser.parse(new StringReader(item.getBody()));
                    // True when the first child is a ViewTextNode whose text is null or only
                    // whitespace.
                    boolean emptyFlag =  (mRoot.getChild(0) instanceof CPSBodyParser.ViewTextNode) &&
                        (((CPSBodyParser.ViewTextNode) mRoot.getChild(0)).getText() == null || ((CPSBodyParser.ViewTextNode) mRoot.getChild(0)).getText().trim().equals(""));
                    // An entry is dropped only when that blank text node is the root's single
                    // child, so a blank first node followed by other content is kept.
                    if (mRoot.getChildCount() == 1 && emptyFlag) {
                        it.remove();
                    }
                } catch (XmlParser.XmlHandlerException | IOException | XmlPullParserException e) {}
            }

            // Uses ItemComment.equals, so the list is replaced only when a new entry appears. For
            // example, if mModels is [a,b,c], a result of [a,b] changes nothing, while [d,a,b]
            // replaces the list.
            if (!mModels.containsAll(items)) {
                // Shows the new-content bar only when entries were already shown and the list is
                // scrolled past its first row; tapping it calls showFirstComment.
                if (mModels.size() > 0 && mContainer.getFirstVisiblePosition() > 0) {
                    BBCSnackbar.makeNewContent(mContainer, v -> showFirstComment()).show();
                }
                mModels = items;
                mAdapter.notifyDataSetChanged();
            }
        } else if (mModels == null || mModels.size() == 0) {
            mAdapter.setError(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader<ItemLiveEvent> loader) {
    }

    /**
     * Moves the list to the first commentary row (view id 15) of the merged page adapter.
     */
    private void showFirstComment() {
        if (mContainer.getAdapter() instanceof MergedAdapter) {
            MergedAdapter adapter = (MergedAdapter) mContainer.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Converts the merged adapter's view type back to this module's own id; 15 is
                // VIEW_TYPES[0], the commentary row type.
                if (adapter.mappedViewIdToViewId(adapter.getItemViewType(i)) == 15) {
                    mContainer.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Wraps RemoteJsonLoader so that no fetch happens while the CONTENT flagpole is not green; it
     * returns null instead, which onLoadFinished handles like a failed load.
     */
    private static class CommentaryBaseLoader extends RemoteJsonLoader<ItemLiveEvent> {
        private static final String TAG = CommentaryBaseLoader.class.getSimpleName();

        public CommentaryBaseLoader(Context context, Class<ItemLiveEvent> clazz, String url) {
            super(context, clazz, url);
            BBCLog.d(TAG, "Loading Commentary from: " + url);
        }

        @Override
        public ItemLiveEvent loadInBackground() {
            if (PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).isFlagpoleGreen()) {
                return super.loadInBackground();
            } else {
                return null;
            }

        }
    }

    /**
     * Serves one error row, one loading row, or one row per entry, and caches each entry's
     * measured body in mBodies keyed by entry id.
     */
    class CommentaryAdapter extends BaseAdapter implements BBCBaseAdapter {
        /**
         * Index 0 is a commentary row, 1 the loading placeholder, and 2 the error row;
         * getViewTypeIds exposes these ids to the merging adapter.
         */
        private final Integer[] VIEW_TYPES = {15, 16, 22};
        private LayoutInflater mInflater;
        private boolean mIsError = false;
        /**
         * Null until the first getView reads lep_timestamp_gutter from resources.
         */
        private Boolean mIsTimestampSidebar;
        /**
         * Entry ids missing from this map are parsed on the next pre-draw pass.
         */
        private HashMap<String, BodyContainer> mBodies = new HashMap<>();

        public CommentaryAdapter() {
            mInflater = LayoutInflater.from(mContainer.getContext());
        }

        public void setError(boolean isError) {
            this.mIsError = isError;
        }

        /**
         * Clearing every body makes the next pre-draw pass parse and measure each entry again, and
         * each new BodyContainer takes its max width from the container's measured width at that
         * moment.
         */
        public void relayout() {
            mBodies.clear();
            notifyDataSetChanged();
        }

        /**
         * Defers body building to the next pre-draw, when the container has a measured width, and
         * then notifies ListView at once.
         */
        @Override
        public void notifyDataSetChanged() {

            mContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removes itself first so that it runs only once per notify.
                    mContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    boolean changed = false;
                    if (mModels != null && mModels.size() > 0) {
                        for (ItemComment m : mModels) {
                            if (!mBodies.containsKey(m.getId())) {
                                buildArticleContent(m.getBody(), m, mInflater.getContext());
                                // Set only if the body was actually stored. A failed parse leaves
                                // changed false, so the re-notify below does not loop on that
                                // entry.
                                changed |= mBodies.containsKey(m.getId());
                            }
                        }

                        if (changed) {
                            // This second notify lets getView attach the new bodies to rows. Its
                            // own pre-draw pass finds no missing ids, apart from failed ones, so
                            // the chain stops there.
                            CommentaryAdapter.this.notifyDataSetChanged();
                        }
                    }
                    // Returning true lets the current draw go ahead.
                    return true;
                }
            });
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns a single row for the error or loading state. An error forces one row even
            // when entries exist.
            return (mIsError || mModels == null || mModels.size() == 0) ? 1 : mModels.size();
        }

        @Override
        public ItemComment getItem(int position) {
            // A null result is what makes getView choose the loading layout.
            return (mModels == null || mModels.size() == 0) ? null : mModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            if (mIsError) {
                return 0;
            }
            // Stable ids come from the entry id's hash. The position fallback applies, for
            // example, when getCount reports one row for an empty list, giving the loading row id
            // 0.
            return position >= mModels.size() ? position : mModels.get(position).getId().hashCode();
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            if (mInflater == null) {
                mInflater = LayoutInflater.from(parent.getContext());
            }
            if (mIsTimestampSidebar == null) {
                mIsTimestampSidebar = parent.getResources().getBoolean(R.bool.lep_timestamp_gutter);

            }
            if (mIsError) {
                // The error row is inflated anew on every call and ignores convertView.
                convertView = mInflater.inflate(R.layout.item_live_event_error, parent, false);
                SpannableStringBuilder standardText = new SpannableStringBuilder()
                    .append(parent.getContext().getString(R.string.error_lep));
                // Only the first message is styled as a red link; the second is appended plainly
                // after a space.
                standardText.setSpan(new TextAppearanceSpan(parent.getContext(), R.style.TextAppearance_App_Link_Red), 0, standardText.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                standardText.append(" ").append(parent.getContext().getString(R.string.error_lep_2));

                ((TextView) convertView.findViewById(R.id.error_message)).setText(standardText);
                // Retry clears the error and notifies, so the loading row shows when no entries
                // exist, and then restarts the load if the COMMENTARY flagpole is green.
                convertView.findViewById(R.id.error_retry).setOnClickListener(v -> {
                    setError(false);
                    notifyDataSetChanged();
                    if (PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.COMMENTARY).isFlagpoleGreen()) {
                        mFragment.getLoaderManager().restartLoader(1, new Bundle(), ItemCommentaryModule.this);
                    } else {
                        BBCLog.e(TAG, "Content endpoint flagpole is not green");
                    }
                });

            } else {
                final ItemComment item = getItem(position);
                if (item == null) {
                    // ListView only passes back a recycled view of the same view type, so a
                    // non-null convertView here is already a loading row.
                    if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.item_commentary_loading, parent, false);
                    }
                } else {
                    if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.item_commentary, parent, false);
                    }

                    // The first row hides its top divider, and every other row shows it again,
                    // because the view may be recycled.
                    if (position == 0) {
                        convertView.findViewById(R.id.top_divider).setVisibility(View.GONE);
                    } else {
                        convertView.findViewById(R.id.top_divider).setVisibility(View.VISIBLE);
                    }
                    View loading = convertView.findViewById(R.id.loading);
                    FlowLayout flow = (FlowLayout) convertView.findViewById(R.id.flow);

                    // The tag lets BodyContainer.onMeasureComplete find the on-screen row for this
                    // entry; a recycled row is tagged again here.
                    convertView.setTag(R.id.tag_uri, item.getId());
                    // Points the cached body at this row's loading view and flow. setLoadingView
                    // runs first so that setFlow can then hide or show the right view.
                    if (mBodies.containsKey(item.getId())) {
                        mBodies.get(item.getId()).setLoadingView(loading);
                        mBodies.get(item.getId()).setFlow(flow);
                    }

                    TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
                    TextView heading = (TextView) convertView.findViewById(R.id.heading);
                    TextView subheading = (TextView) convertView.findViewById(R.id.subheading);
                    ImageView type = (ImageView) convertView.findViewById(R.id.type);
                    BBCNewsImageView reporterImage = (BBCNewsImageView) convertView.findViewById(R.id.speaker_image);
                    View headers = convertView.findViewById(R.id.headings);
                    //reporter image plus name
                    View contributor = convertView.findViewById(R.id.correspondent_container);

                    if (item.getTime() != null && !item.getTime().equals("")) {
                        timestamp.setText(item.getTime());
                        timestamp.setVisibility(View.VISIBLE);
                    } else {
                        timestamp.setVisibility(View.GONE);
                    }

                    String subHeading = item.getSubHeading();
                    boolean headingVisible = false;
                    boolean subheadingVisible = false;
                    boolean contributorVisible = false;
                    String headingStr = item.getHeading();

                    if (headingStr != null && headingStr.length() > 0) {
                        heading.setText(headingStr);
                        heading.setVisibility(View.VISIBLE);
                        headingVisible = true;
                    } else {
                        heading.setVisibility(View.GONE);

                    }
                    if (subHeading != null && subHeading.length() > 0) {
                        subheading.setText(subHeading);
                        subheading.setVisibility(View.VISIBLE);
                        subheadingVisible = true;
                    } else {
                        subheading.setVisibility(View.GONE);
                    }

                    String typeCode = item.getTypeCode();
                    // TWEET gets the tweet glyph, EMAIL and SMS the comment glyph, and every other
                    // type code hides the icon.
                    if (typeCode.equals("TWEET") || typeCode.equals("EMAIL") || typeCode.equals("SMS")) {
                        type.setVisibility(View.VISIBLE);
                        if (typeCode.equals("TWEET")) {
                            type.setImageDrawable(mTweetDrawable);
                        } else {
                            type.setImageDrawable(mCommentaryDrawable);
                        }
                    } else {
                        type.setVisibility(View.GONE);
                    }

                    ItemPerson model = item.getContributor();


                    if (model != null) {
                        String thumbnailUrl = model.getThumbImageUrl();
                        contributor.setVisibility(View.VISIBLE);
                        if (thumbnailUrl != null) {
                            reporterImage.setImageUrl(thumbnailUrl);
                            reporterImage.setVisibility(View.VISIBLE);
                        } else {
                            reporterImage.setVisibility(View.GONE);
                        }

                        String name = model.getName();
                        String function = model.getFunction();

                        TextView funcView = (TextView) convertView.findViewById(R.id.reporter_function);
                        if (function != null && !function.trim().equals("")) {
                            funcView.setText(function);
                            funcView.setVisibility(View.VISIBLE);
                        } else {
                            funcView.setVisibility(View.GONE);
                        }

                        ((TextView) convertView.findViewById(R.id.reporter_name)).setText(name);

                        // A contributor thumbnail replaces the type icon, so both never show
                        // together.
                        if (thumbnailUrl != null) {
                            type.setVisibility(View.GONE);
                        }
                        contributorVisible = true;
                    } else {
                        contributor.setVisibility(View.GONE);
                    }

                    final View topDivider = convertView.findViewById(R.id.top_divider);
                    final View bottomDivider = convertView.findViewById(R.id.bottom_divider);
                    // Saves the divider margins from the layout the first time a view is bound,
                    // because BREAKING rows zero them and a recycled row must get them back.
                    if (topDivider.getTag(R.id.tag_start_padding) == null) {
                        topDivider.setTag(R.id.tag_start_padding, getMarginLeft(topDivider));
                        topDivider.setTag(R.id.tag_end_padding, getMarginRight(topDivider));
                        bottomDivider.setTag(R.id.tag_start_padding, getMarginLeft(bottomDivider));
                        bottomDivider.setTag(R.id.tag_end_padding, getMarginRight(bottomDivider));
                    }

                    // BREAKING rows get a tinted background, red-darkened full-width dividers and
                    // a breaking heading colour. The else branch resets all of these, because
                    // convertView may have been a breaking row.
                    if (typeCode.equals("BREAKING")) {
                        convertView.setBackgroundColor(convertView.getResources().getColor(R.color.lep_breaking_background));
                        topDivider.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.DARKEN);
                        bottomDivider.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.DARKEN);
                        heading.setTextColor(convertView.getResources().getColor(R.color.lep_breaking_text_color));
                        setMargins(topDivider, 0, 0);
                        setMargins(bottomDivider, 0, 0);
                    } else {
                        convertView.setBackgroundColor(Color.TRANSPARENT);
                        topDivider.getBackground().clearColorFilter();
                        bottomDivider.getBackground().clearColorFilter();
                        heading.setTextColor(Color.BLACK);
                        setMargins(topDivider, (Integer) topDivider.getTag(R.id.tag_start_padding), (Integer) topDivider.getTag(R.id.tag_end_padding));
                        setMargins(bottomDivider, (Integer) bottomDivider.getTag(R.id.tag_start_padding), (Integer) bottomDivider.getTag(R.id.tag_end_padding));

                    }

                    // The heading gets zero padding when it shows and either the subheading or the
                    // contributor is hidden. For example, heading plus subheading plus contributor
                    // is padded, while heading plus contributor alone is not.
                    if (headingVisible && (!subheadingVisible || !contributorVisible)) {
                        heading.setPadding(0, 0, 0, 0);
                    } else {
                        heading.setPadding(0, 0, parent.getResources().getDimensionPixelSize(R.dimen.standard_horizontal_margin), parent.getResources().getDimensionPixelSize(R.dimen.standard_vertical_margin));
                    }

                    // The header block is hidden when nothing in it shows. The timestamp counts as
                    // absent when lep_timestamp_gutter is true.
                    if ((timestamp.getVisibility() == View.GONE || mIsTimestampSidebar) && type.getVisibility() == View.GONE && heading.getVisibility() == View.GONE && contributor.getVisibility() == View.GONE) {
                        headers.setVisibility(View.GONE);
                    } else {
                        headers.setVisibility(View.VISIBLE);
                    }
                }
            }
            return convertView;
        }

        /**
         * Casts to FrameLayout.LayoutParams and edits that object in place without requesting a
         * layout.
         */
        private void setMargins(View v, int l, int r) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.leftMargin = l;
            lp.rightMargin = r;
        }

        private int getMarginLeft(View v) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            return lp.leftMargin;
        }

        private int getMarginRight(View v) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            return lp.rightMargin;
        }

        /**
         * Builds a BodyContainer only when parsing succeeds, and its constructor starts measuring.
         * On failure nothing is stored, so each later pre-draw pass tries this entry again.
         */
        private void buildArticleContent(String articleBody, ItemComment item, Context context) {
            XmlNode mRoot;
            try {
                mRoot = parser.parse(new StringReader(articleBody));
                mBodies.put(item.getId(), new BodyContainer(mRoot, context, actions, item, mContainer, mMediaClientOwner,
                        networkUtil, endpointProvider.getUrl(EndPointParams.EndPoint.VISUAL_JOURNALISM), adUnitProvider));
            } catch (XmlParser.XmlHandlerException | IOException | XmlPullParserException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Error takes precedence over the empty state, matching getCount.
            return (mIsError) ? VIEW_TYPES[2] : (mModels == null || mModels.size() == 0) ? VIEW_TYPES[1] : VIEW_TYPES[0];
        }

        @Override
        public Integer[] getViewTypeIds() {
            return VIEW_TYPES;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row is clickable or selectable.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            // Holds only as long as entry ids are unique, because getItemId hashes them.
            return true;
        }
    }

    /**
     * Holds one entry's measured text specs. Measuring starts in the constructor;
     * onMeasureComplete stores the results and pushes them into the matching visible row.
     */
    private static class BodyContainer implements MeasureManager.MeasureManagerCallback {

        private List<TextMeasureSpec> mBody;
        private FlowLayout mLayout;
        private MeasureManager mMeasureManager;
        private ItemComment mModel;
        private View mLoadingView;
        private ListView mContainer;

        public BodyContainer(XmlNode root, Context context, ActionCollection actions, ItemComment model,
                             ListView container, MediaClientOwner mediaClientOwner, CommonNetworkUtil networkUtil,
                             String visualJournalismUrl, AdUnitProvider adUnitProvider) {

            mModel = model;

            InArticleViewManager viewManager = new InArticleViewManager(context,
                actions.get(ItemActions.class), model, mediaClientOwner, networkUtil,
                visualJournalismUrl, adUnitProvider);
            // Embedded views with no position of their own default to full width.
            viewManager.setDefaultPositionHint("full-width");

            MeasurementListener listener = new LiveEventMeasurementListener(context);
            int paddingLeft = 0;
            int paddingRight = 0;
            // The display metrics convert the theme's padding attributes to pixels; a missing
            // attribute leaves its padding at 0.
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            TypedValue tv = new TypedValue();
            boolean valid = context.getTheme().resolveAttribute(R.attr.lepBodyPaddingLeft, tv, true);
            if (valid) {
                paddingLeft = (int) tv.getDimension(dm);
            }

            if (context.getTheme().resolveAttribute(R.attr.lepBodyPaddingRight, tv, true)) {
                paddingRight = (int) tv.getDimension(dm);
            }

            // A zero gutter subtracts nothing from the width. A positive gutter also adds the
            // story margin; for example, gutter 40 and margin 16 remove 56 px from the container's
            // measured width.
            int gutterWidth = context.getResources().getDimensionPixelSize(R.dimen.lep_gutter_width);
            if (gutterWidth > 0) {
                gutterWidth += context.getResources().getDimensionPixelSize(R.dimen.story_horizontal_margin);
            }

            mContainer = container;
            mMeasureManager = MeasureManager.Builder.create(context, root)
                .setViewManager(viewManager)
                .setCallback(BodyContainer.this)
                .setPaddingLeft(paddingLeft)
                .setPaddingRight(paddingRight)
                .setMaxWidth(container.getMeasuredWidth() - gutterWidth)
                .setListener(listener)
                .setCacheKey(model.getId().hashCode())
                .build();
            // measure() only starts measuring. Results arrive later through onMeasureComplete.
            mMeasureManager.measure();
        }

        /**
         * A null layout is ignored. With results, the flow is filled and the loading view hidden;
         * without them, the flow is emptied and the loading view shown.
         */
        public void setFlow(FlowLayout l) {
            if (l != null) {
                mLayout = l;
                if (mBody != null && mBody.size() > 0) {
                    mLayout.setTextSpec(mBody);
                    hideLoading();
                } else {
                    mLayout.setTextSpec(new ArrayList<TextMeasureSpec>());
                    showLoading();
                }
            }
        }

        /**
         * Hides the view only when a flow is attached and results exist; otherwise its visibility
         * is left for setFlow to decide.
         */
        public void setLoadingView(View v) {
            //If already laid out, don't show loading
            if (mLayout != null) {
                if (mBody != null && mBody.size() > 0) {
                    v.setVisibility(View.GONE);
                }
            }
            mLoadingView = v;
        }

        private void showLoading() {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
            }
        }

        private void hideLoading() {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
        }

        /**
         * Drops the results so that setFlow shows loading on the current flow, then measures
         * again.
         */
        public void relayout() {
            mBody = null;
            setFlow(mLayout);
            mMeasureManager.measure();
        }

        @Override
        public void onMeasureComplete() {
            // getChildCount covers only the list's current children, so only rows on screen
            // receive the results here.
            mBody = mMeasureManager.getResults();
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                View taggedView = mContainer.getChildAt(i);
                if (taggedView != null && mModel.getId().equals(taggedView.getTag(R.id.tag_uri))) {
                    View loading = taggedView.findViewById(R.id.loading);
                    FlowLayout flow = (FlowLayout) taggedView.findViewById(R.id.flow);

                    setLoadingView(loading);
                    setFlow(flow);
                }
            }
            // Applies the results again to the flow last attached, which is the only target when
            // no visible row matched.
            if (mLayout != null) {
                setFlow(mLayout);
            }
        }

        @Override
        public void onMeasureProgress() {

        }
    }
}
