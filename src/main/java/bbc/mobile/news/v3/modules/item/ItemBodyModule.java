/*
 * Lays out an article body as a list of pre-measured text blocks and advert slots. getAdapter
 * parses the story body into an XML tree and posts a task that waits for a layout pass where the
 * container has a non-zero width; initBody then builds a MeasureManager with that width minus the
 * body gutters and starts measuring. The manager calls back onMeasureProgress and
 * onMeasureComplete, which copy its results into measureSpecs and refresh the FlowLayoutAdapter,
 * which shows a loading row until results arrive. Visibility decides whether advert containers are
 * shown, requested or marked as in the background, and reset clears results and waits for layout
 * again to remeasure.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.ads.common.widget.AdContainerView;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.ads.AdDataHelper;
import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.layout.AdCallbackLayoutable;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import uk.co.quarator.rubik.common.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemStory;
import bbc.mobile.news.v3.modules.BaseModule;
import bbc.mobile.news.v3.text.ItemHeaderModuleViewInserter;
import bbc.mobile.news.v3.text.MeasureManager;
import bbc.mobile.news.v3.text.MeasurementListener;
import bbc.mobile.news.v3.text.PhoneMeasurementListener;
import bbc.mobile.news.v3.text.TextMeasureSpec;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.ads.ViewAdvertHelper;
import bbc.mobile.news.v3.view.FlowLayout;
import bbc.mobile.news.v3.xml.CPSBodyParser;
import bbc.mobile.news.v3.xml.XmlNode;
import bbc.mobile.news.v3.xml.XmlParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.xmlpull.v1.XmlPullParserException;

public abstract class ItemBodyModule extends BaseModule implements MeasureManager.MeasureManagerCallback {

    private final ItemStory itemStory;
    private final Context context;
    /**
     * These injected fields are filled by injector.inject(this) in the constructor and are read
     * only after that.
     */
    @Inject
    CommonNetworkUtil networkUtil;
    @Inject
    EndpointProvider endpointProvider;
    @Inject
    AdUnitProvider adUnitProvider;
    @Inject
    AdDataHelper adDataHelper;
    private final View container;
    /**
     * Null until the first measure result arrives; reset sets it back to null.
     */
    private List<TextMeasureSpec> measureSpecs;
    private MeasureManager measureManager;
    private FlowLayoutAdapter adapter;
    private final MediaClientOwner mediaClientOwner;
    private XmlNode bodyNode;
    private ItemHeaderModule headerModule;
    /**
     * While false, progress updates are skipped and new advert views start in the background.
     */
    private boolean visible = false;
    /**
     * Tells "no results yet" apart from "measured with no blocks": the first shows a loading row,
     * the second shows nothing.
     */
    private boolean measurementDone = false;

    private boolean canAnimate = false;


    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Waiting for a non-zero width matters because initBody derives the measuring width
            // from it; the listener removes itself so each registration measures once.
            if (container.getWidth() != 0) {
                Utils.removeOnGlobalLayoutListener(container, this);
                String url = endpointProvider.getUrl(EndPointParams.EndPoint.VISUAL_JOURNALISM);
                initBody(bodyNode, url);
            }
        }
    };

    public ItemBodyModule(ActionCollection actions, String sectionTitle, ItemStory model, View container,
                          MediaClientOwner mediaClientOwner) {
        super(actions, sectionTitle);
        this.itemStory = model;
        this.context = container.getContext();
        this.container = container;
        this.mediaClientOwner = mediaClientOwner;
        canAnimate = DeviceUtils.canAnimateIndexes();
        ApplicationInjector injector = ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector();
        injector.inject(this);

    }

    /**
     * If parsing fails the exception is thrown and adapter stays null, so the next call parses
     * again.
     */
    public BBCBaseAdapter getAdapter() {

        // Lazy initialisation.
        if (adapter == null) {
            measureSpecs = null;

            // Collapse runs of whitespace into a single space
            String body = itemStory.getBody().replaceAll("\\s{2,}", " ");
            this.bodyNode = parseBody(body);

            // parseBody returns null after logging any parser error.
            if (bodyNode == null) {
                throw new IllegalArgumentException("Body could not be parsed");
            }

            adapter = new FlowLayoutAdapter();
            // If the container's observer is not available yet, the task posts itself again until
            // it can register the layout listener.
            container.post(new Runnable() {
                @Override
                public void run() {
                    BBCLog.w(TAG, String.format("Posted runnable %s", itemStory.getId()));
                    if (container != null && container.getViewTreeObserver() != null) {
                        BBCLog.w(TAG, String.format("Setting preDraw %s", itemStory.getId()));
                        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                    } else {
                        if (container != null) {
                            container.post(this);
                        }
                    }
                }
            });

        }
        return adapter;
    }

    private void initBody(final XmlNode n, String visualJournalismUrl) {
        BBCLog.w(TAG, String.format("initBody %s", itemStory.getId()));
        final InArticleViewManager viewManager = new InArticleViewManager(context,
                actions.get(ItemActions.class), itemStory,
                mediaClientOwner, networkUtil, visualJournalismUrl, adUnitProvider);
        final MeasurementListener listener = new PhoneMeasurementListener(context);

        // The dimension resources are fallbacks; the theme's bodyGutterLeft and bodyGutterRight
        // attributes replace them when they resolve.
        float gnLeft = context.getResources().getDimension(R.dimen.story_gutter_left);
        float gnRight = context.getResources().getDimension(R.dimen.story_gutter_right);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display metrics are used to turn the theme attributes into pixel values.
        wm.getDefaultDisplay().getMetrics(dm);

        TypedValue tv = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(R.attr.bodyGutterLeft, tv, true);
        if (found) {
            gnLeft = tv.getDimension(dm);
        }

        found = context.getTheme().resolveAttribute(R.attr.bodyGutterRight, tv, true);
        if (found) {
            gnRight = tv.getDimension(dm);
        }
        // With a 1080 px container and 48 px gutters on each side, the maximum text width is 984
        // px; adverts are allowed if vendor mode is on or the story allows them.
        MeasureManager.Builder builder = MeasureManager.Builder.create(context, n)
                .setViewManager(viewManager)
                .setCallback(this)
                .setListener(listener)
                .setMaxWidth(container.getWidth() - gnLeft - gnRight)
                .setCacheKey((long) itemStory.getId().hashCode())
                .setPromoteFirstImage(true)
                .setAllowAdvertising(SharedPreferencesManager.isVendorModeEnabled() || itemStory.getAllowAdvertising());

        // The header module must be set before this runs to be inserted; setting it later does not
        // affect the measure already started.
        if (headerModule != null) {
            builder.addInserter(new ItemHeaderModuleViewInserter(headerModule));
        }

        measureManager = builder.build();
        // Results come back through onMeasureProgress and onMeasureComplete, both of which use
        // measureManager, so it is assigned before measuring starts.
        measureManager.measure();
    }


    /**
     * Needs getAdapter to have run first, since adapter is used directly; the list falls back to
     * one loading row until new results come in.
     */
    public void reset() {
        measureSpecs = null;
        measurementDone = false;
        adapter.notifyDataSetChanged();
        container.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onMeasureComplete() {
        // Unlike progress, completion refreshes the adapter even when the module is hidden, so the
        // final results are never lost.
        measureSpecs = measureManager.getResults();
        measurementDone = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMeasureProgress() {
        // Progress while hidden is dropped; the next visible progress call or completion reads the
        // latest results from the manager.
        if (!isVisible()) {
            BBCLog.d(TAG, "Adapter not visible, not updating");
            return;
        }
        measureSpecs = measureManager.getResults();
        adapter.notifyDataSetChanged();
    }

    public void setHeaderModule(final ItemHeaderModule mod) {
        this.headerModule = mod;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Both the banner and the MPU container are looked up in the container and may be absent.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;

        // Update the ad containers on visibility change
        updateAdContainer((AdContainerView) container.findViewById(R.id.adBannerContainerView), visible);
        updateAdContainer((AdContainerView) container.findViewById(R.id.adMpuContainerView), visible);
    }

    /**
     * When hidden, the view is only marked as in the background; when visible, an ad that has
     * already loaded is shown, otherwise a new one is requested.
     */
    private void updateAdContainer(AdContainerView adContainerView, boolean mIsVisible) {
        if (adContainerView != null) {
            adContainerView.setIsInBackground(!mIsVisible);
            if (mIsVisible) {
                if (adContainerView.hasLoaded()) {
                    adContainerView.show();
                } else {
                    adContainerView.requestAd();
                }
            }
        }
    }

    private XmlNode parseBody(String articleBody) {
        CPSBodyParser parser = new CPSBodyParser();
        XmlNode result;
        try {
            result = parser.parse(new StringReader(articleBody));
        } catch (IOException | XmlPullParserException | XmlParser.XmlHandlerException e) {
            BBCLog.e(TAG, "Error parsing article", e);
            result = null;
        }
        return result;
    }

    /**
     * Only views implementing AdCallbackLayoutable are set up as AdContainerView; they start
     * hidden, and a successful ad request refreshes the given adapter so the row can be redrawn.
     */
    private View createAdView(Context context, BaseAdapter adapter, ViewGroup parent, int layoutId, int id, boolean isVisibleToUser, ItemContent itemContent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(layoutId, parent, false);
        v.setId(id);
        if (v instanceof AdCallbackLayoutable) {
            AdContainerView adContainerView = (AdContainerView) v;
            adContainerView.setAdditionalPadding(
                    context.getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin));
            adContainerView.setIsInBackground(!isVisibleToUser);
            adContainerView.setItemContent(adDataHelper, itemContent);
            adContainerView.hide();
            adContainerView.setAdCallback(new AdCallback() {


                @Override
                public void onAdRequestSucceeded(View adView, Layoutable requester) {
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onAdRequestFailed(Layoutable requester) {
                }
            });
        }
        return v;
    }


    private class FlowLayoutAdapter extends BaseAdapter implements BBCBaseAdapter {

        LayoutInflater inflater;


        /**
         * Per-position markers: null means the row has not been drawn yet, 1 means it has;
         * getCount grows this array with copyOf, which keeps existing marks.
         */
        private Integer[] viewTypes = new Integer[0];

        /**
         * Body text, loading, MPU advert and banner advert, read by index below.
         */
        private final Integer[] viewTypeIds = {9, 16, 25, 26};

        public FlowLayoutAdapter() {
        }

        @Override
        public int getCount() {
            // With 5 specs the count is 5; with no specs the count is 1 (the loading row) while
            // measuring and 0 once done.
            if (measureSpecs != null && measureSpecs.size() > 0) {
                viewTypes = Arrays.copyOf(viewTypes, measureSpecs.size());
                return measureSpecs.size();
            } else {
                return measurementDone ? 0 : 1;
            }
        }

        @Override
        public Object getItem(int i) {
            return getMeasureSpec(i);
        }

        @Override
        public boolean isEmpty() {
            // True while measuring is still running and there are at most two specs, so with one
            // or two early specs getCount reports that many rows and each is drawn as a loading
            // row.
            return (measureSpecs == null || measureSpecs.size() <= 2) && !measurementDone;
        }

        public TextMeasureSpec getMeasureSpec(int position) {
            return (measureSpecs != null && measureSpecs.size() > 0) ? measureSpecs.get(position) : null;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int i) {
            // Loading rows get negative position ids and body rows a hash of "BODY_" plus the
            // position, so rows from the two states do not share ids.
            return isEmpty() ? (long) -i : ("BODY_" + i).hashCode();
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            View v = convertView;
            if (isEmpty()) {
                // A recycled view is reused for loading only if it already holds the progress
                // view.
                if (convertView == null || convertView.findViewById(R.id.progress) == null) {
                    v = inflater.inflate(R.layout.module_my_news_card_loading, parent, false);
                    View progress = v.findViewById(R.id.progress);
                    progress.setVisibility(View.GONE);

                    // The spinner appears after 400 ms, so short loads never show it.
                    parent.postDelayed(() -> {
                        progress.setVisibility(View.VISIBLE);
                    }, 400L);

                    ViewGroup.LayoutParams p = v.getLayoutParams();
                    WindowManager wm = (WindowManager) parent.getContext().getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    // The loading row takes 90% of the display height, for example 1800 px on a
                    // 2000 px tall display.
                    p.height = (int) (size.y * 0.9f);
                    v.setLayoutParams(p);
                }
            } else {
                if (getItemViewType(i) == viewTypeIds[2]) {
                    // Advert views are built only when nothing is recycled; a container too narrow
                    // for the advert gets an empty View instead.
                    if (convertView == null) {
                        if (!ViewAdvertHelper.isContainerTooSmall(parent.getContext(), parent.getWidth())) {
                            v = createAdView(context, adapter, parent, R.layout.gnl_article_mpu, R.id.adMpuContainerView, visible, itemStory);
                        } else {
                            v = new View(context);
                        }
                    }
                } else if (getItemViewType(i) == viewTypeIds[3]) {
                    if (convertView == null) {
                        if (!ViewAdvertHelper.isContainerTooSmall(context, parent.getWidth())) {
                            int layoutId = ViewAdvertHelper.getBannerLayoutIdForAvailableWidth(parent.getContext(), parent.getWidth());
                            v = createAdView(context, adapter, parent, layoutId, R.id.adBannerContainerView, visible, itemStory);
                        } else {
                            v = new View(context);
                        }
                    }
                } else {
                    // A recycled view is reused only if it contains the flow layout; otherwise a
                    // fresh body view is inflated.
                    FlowLayout fl = convertView != null
                            ? (FlowLayout) convertView.findViewById(R.id.flow)
                            : null;

                    if (fl == null) {
                        v = inflater.inflate(R.layout.item_body, parent, false);
                        fl = (FlowLayout) v.findViewById(R.id.flow);
                        BBCLog.d(TAG, "getView creating FlowLayout");
                    }

                    final boolean isNew = fl.setTextSpec(getMeasureSpec(i));

                    // viewTypes is resized in getCount, so this only skips the first-draw
                    // bookkeeping for positions it does not cover yet.
                    if (i >= viewTypes.length) {
                        return v;
                    }
                    final boolean isFirstDraw = viewTypes[i] == null;
                    // The 160 ms fade runs only the first time a position is drawn, when
                    // setTextSpec reports a new spec and the device allows animation.
                    if (isNew && isFirstDraw && canAnimate) {
                        fl.setAlpha(0f);
                        fl.animate().alpha(1f).setDuration(160).start();
                    }
                    viewTypes[i] = 1;
                }
            }

            return v;
        }

        @Override
        public int getItemViewType(int position) {
            // Loading rows map to 16, MPU specs to 25, banner specs to 26 and every other spec to
            // 9.
            if (isEmpty()) {
                return viewTypeIds[1];
            } else if (getMeasureSpec(position).getType() == TextMeasureSpec.Type.MPU_ADVERT) {
                return viewTypeIds[2];

            } else if (getMeasureSpec(position).getType() == TextMeasureSpec.Type.BANNER_ADVERT) {


                return viewTypeIds[3];
            }
            return viewTypeIds[0];
        }


        @Override
        public Integer[] getViewTypeIds() {
            return viewTypeIds;
        }

    }
}
