/*
 * Measures an article's XML body into a list of TextMeasureSpec on a background executor. Two
 * static maps are shared by every instance: a results cache keyed by a long, and the in-flight
 * future for each key. Builder gathers sizes from the display, theme, resources and saved font
 * size into a FlowMeasurements, and build() creates the manager. measure() reports a cached result
 * at once; otherwise it cancels any running task for the same key and submits a MeasureTask. That
 * task appends specs into a shared list, posts progress to the caller's Handler, and caches the
 * list when it finishes uninterrupted. getResults returns a snapshot of that list at any point.
 */
package bbc.mobile.news.v3.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.di.ApplicationInjector;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.text.presentation.InArticleViewManager;
import bbc.mobile.news.v3.util.BoundedResultsCache;
import bbc.mobile.news.v3.xml.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class MeasureManager {

    /**
     * Shared by all instances and filled at most once by ensureIndeterminateDrawable. It stays
     * null below API 21 or when the theme supplies no drawable.
     */
    static Drawable.ConstantState indeterminateDrawableState;

    public interface MeasureManagerCallback {
        /**
         * Called on updates to the state of the measure process.
         */
        void onMeasureProgress();

        /**
         * Indicates the measure process has completed.
         */
        void onMeasureComplete();
    }

    private static final String TAG = MeasureManager.class.getSimpleName();

    /**
     * Shared across every manager, so two managers with the same key reuse each other's finished
     * results. Constructed with a bound of 4.
     */
    private static final BoundedResultsCache<ArrayList<TextMeasureSpec>> resultsCache = new BoundedResultsCache<>(4);
    /**
     * Lets a new measure for a key cancel the older task for that key. Finished or cancelled
     * entries are pruned at the start of each measure().
     */
    private static final HashMap<Long, Future<?>> pendingFutures = new HashMap<>();

    private final InArticleViewManager viewManager;
    private final MeasurementListener listener;
    private final List<ViewInserter> inserters;
    private final AdvertStatusProvider advertStatusProvider;
    private final AdvertConfigurationProvider advertConfigurationProvider;


    private Context context;
    private XmlNode rootNode;
    private FlowMeasurements flowMeasurements;
    private ArrayList<TextMeasureSpec> results;
    private MeasureManagerCallback callback;
    /**
     * Stays 0 when the builder's setCacheKey was never called, so all such managers share the key
     * 0.
     */
    private long cacheKey;
    private boolean promoteFirstImage = false;
    private boolean allowAdvertising;

    private MeasureManager(Context context, XmlNode rootNode, InArticleViewManager viewManager, MeasurementListener listener, FlowMeasurements flowMeasurements, List<ViewInserter> inserters, boolean promoteFirstImage,
                           boolean allowAdvertising) {
        this.context = context;
        this.flowMeasurements = flowMeasurements;
        this.rootNode = rootNode;
        this.viewManager = viewManager;
        this.listener = listener;
        this.inserters = inserters;
        this.promoteFirstImage = promoteFirstImage;
        this.allowAdvertising = allowAdvertising;

        // The application context must be a BBCNewsApp, otherwise this cast throws
        // ClassCastException.
        ApplicationInjector injector = ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector();
        this.advertStatusProvider = injector.getAdvertStatusProvider();
        this.advertConfigurationProvider = injector.getAdvertConfigurationProvider();
    }


    public void measure() {
        // On a hit, results refers to the very list object held in the cache.
        results = resultsCache.get(cacheKey);
        removeFinishedFutures();
        // On a cache hit, the completion callback runs synchronously on the caller's thread rather
        // than being posted.
        if (results != null) {
            if (callback != null) {
                BBCLog.w(TAG, String.format("Layout, returning because measure complete, calling back %s", cacheKey));
                callback.onMeasureComplete();
            }
            BBCLog.w(TAG, String.format("Layout, returning because measure complete %s", cacheKey));
            return;
        } else {
            // On a miss, an older task for the same key is interrupted. Its partial list is never
            // cached, because the task checks for interruption before caching.
            Future<?> future = pendingFutures.get(cacheKey);
            if (future != null) {
                BBCLog.w(TAG, String.format("Layout, cancelling future %s", cacheKey));
                future.cancel(true);
            }
        }
        // A fresh list for every run; getResults on this manager sees it grow while the task
        // appends.
        results = new ArrayList<>();

        MeasureModel model = new MeasureModel(context, rootNode, flowMeasurements, viewManager, listener, inserters, promoteFirstImage, allowAdvertising, advertStatusProvider, advertConfigurationProvider);

        // Created on the calling thread, so progress and completion callbacks are posted back to
        // that thread's Looper. measure() therefore needs a Looper thread.
        Handler handler = new Handler();
        Future<?> f = ExecutorManager.getExecutor().submit(new MeasureTask(model, handler, results, callback, cacheKey));
        synchronized (pendingFutures) {
            pendingFutures.put(cacheKey, f);
        }

        // Widget_Material_ProgressBar only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ensureIndeterminateDrawable();
        }
    }

    private void ensureIndeterminateDrawable() {
        if (indeterminateDrawableState == null) {
            int[] indeterminateDrawable = new int[]{android.R.attr.indeterminateDrawable};
            TypedArray themeValues = context.obtainStyledAttributes(android.R.style.Widget_Material_ProgressBar, indeterminateDrawable);
            // The state is stored only when the theme yields a drawable; otherwise the lookup is
            // repeated on the next measure().
            if (themeValues.length() > 0 && themeValues.getDrawable(0) != null) {
                indeterminateDrawableState = themeValues.getDrawable(0).getConstantState();
            }
            themeValues.recycle();
        }
    }

    private void removeFinishedFutures() {
        synchronized (pendingFutures) {
            Iterator<Map.Entry<Long, Future<?>>> iterator = pendingFutures.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, Future<?>> entry = iterator.next();
                Future<?> f = entry.getValue();
                // Only finished entries are dropped, so a still-running task for another key keeps
                // its entry and stays cancellable.
                if (f.isCancelled() || f.isDone()) {
                    iterator.remove();
                }
            }
        }
    }

    public List<TextMeasureSpec> getResults() {
        // Read once so a later measure() reassigning the field cannot switch lists mid-copy.
        // Before any measure() this returns an empty list.
        List<TextMeasureSpec> current = results;
        if (current == null) {
            return new ArrayList<TextMeasureSpec>();
        }
        // Locks the same list MeasureTask locks while adding, so the copy never overlaps an add.
        // The caller receives its own ArrayList.
        synchronized (current) {
            return new ArrayList<>(current);
        }
    }

    public void setCallback(MeasureManagerCallback callback) {
        this.callback = callback;
    }


    /**
     * Running tasks are not cancelled, so each still stores its result when it finishes.
     */
    public static void clearCache() {
        resultsCache.clear();
    }

    public static void removeFromCache(long cacheKey) {
        resultsCache.remove(cacheKey);
    }

    /**
     * Each entry is removed before cancel(true) interrupts its thread. The interrupted task then
     * skips caching and completion.
     */
    public static void cancelAll() {
        synchronized (pendingFutures) {
            Iterator<Map.Entry<Long, Future<?>>> iterator = pendingFutures.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, Future<?>> entry = iterator.next();
                Future<?> f = entry.getValue();
                iterator.remove();
                f.cancel(true);
            }
        }
    }

    /**
     * Leaves any cached result for the key in place; only a task still running is stopped.
     */
    public static void cancelMeasurement(long cacheKey) {
        Future<?> f = pendingFutures.remove(cacheKey);
        if (f != null) {
            f.cancel(true);
        }
    }


    /**
     * Builds specs one at a time from the model on the executor, reporting at ARTICLE_RENDERING
     * priority.
     */
    static class MeasureTask implements Priority.PrioritisedObject, Runnable {

        private MeasureModel model;
        private ArrayList<TextMeasureSpec> columns;
        private long cacheKey;
        private Handler handler;
        private MeasureManagerCallback callback;
        private long lastPostTime = 0;

        private MeasureTask(MeasureModel model, Handler handler,
                            ArrayList<TextMeasureSpec> columns, MeasureManagerCallback callback, long cacheKey) {
            this.model = model;
            this.handler = handler;
            this.columns = columns;
            this.callback = callback;
            this.cacheKey = cacheKey;
        }

        @Override
        public void run() {

            try {
                // Stops on interruption or when the model is exhausted; a null spec is skipped and
                // the loop goes on.
                while (!Thread.currentThread().isInterrupted() && model.hasMoreNodes()) {
                    TextMeasureSpec spec = model.nextMeasureSpec();
                    if (spec != null) {
                        synchronized (columns) {
                            columns.add(spec);
                        }
                        // The first three specs each post progress (size 1, 2, 3 < 4); after that
                        // at most one post per 750 ms. For example, a fourth spec 200 ms after the
                        // last post is silent, while one 800 ms after posts again.
                        if (callback != null
                                && (SystemClock.uptimeMillis() - lastPostTime > 750 || columns.size() < 4)) {
                            lastPostTime = SystemClock.uptimeMillis();
                            handler.post(callback::onMeasureProgress);
                        }
                    }
                }
                if (!Thread.currentThread().isInterrupted()) {
                    // Only complete, uninterrupted runs reach the cache.
                    resultsCache.put(cacheKey, columns);
                }
            } catch (Exception ex) {
                // An exception skips the cache put above, so a partial list from a failed run is
                // not cached. Its specs stay visible through getResults.
                BBCLog.e(TAG, "CAUGHT EXCEPTION", ex);
            }

            // Completion is posted even after an exception, so callers always hear back unless the
            // task was cancelled.
            if (callback != null && !Thread.currentThread().isInterrupted()) {
                // notifyComplete runs on the Handler's thread and clears callback afterwards, so
                // it fires at most once.
                handler.post(() -> notifyComplete());
            }

            // Drops references once the run ends. callback is kept because the posted
            // notifyComplete still needs it.
            columns = null;
            handler = null;
            model = null;
        }

        void notifyComplete() {
            callback.onMeasureComplete();
            callback = null;
        }

        @Override
        public Priority getPriority() {
            return Priority.ARTICLE_RENDERING;
        }
    }


    public static class Builder {

        private Context context;
        private InArticleViewManager viewManager;
        private MeasurementListener listener;
        private XmlNode rootNode;
        private float maxWidth;
        private float maxHeight;
        private int paddingLeft;
        private int paddingRight;
        private int verticalMargin;
        private int imageMarginLeft;
        private int imageMarginRight;
        private float fontSize;
        private MeasureManagerCallback callback;
        /**
         * Boxed so that null means never set; build() then leaves the manager's key at 0.
         */
        private Long cacheKey;
        private ArrayList<ViewInserter> inserters;
        private boolean promoteFirstImage = false;
        private boolean useHalfWidthImages = false;
        private boolean allowAdvertising;


        /**
         * Each padding stays 0 unless the theme resolves its attribute or a setter overrides it.
         */
        private Builder(Context context, XmlNode rootNode, float maxHeight) {
            this.context = context;
            this.rootNode = rootNode;
            // Defaults to the default display's width in pixels as reported by Display.getSize.
            this.maxWidth = getDefaultMaxWidth();
            this.maxHeight = maxHeight;
            inserters = new ArrayList<>();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);


            TypedValue tv = new TypedValue();

            boolean resolvedAttr = context.getTheme().resolveAttribute(R.attr.storyPaddingLeft, tv, true);
            if (resolvedAttr) {
                paddingLeft = (int) tv.getDimension(displayMetrics);
            }
            resolvedAttr = context.getTheme().resolveAttribute(R.attr.storyPaddingRight, tv, true);
            if (resolvedAttr) {
                paddingRight = (int) tv.getDimension(displayMetrics);
            }

            this.verticalMargin = (int) context.getResources().getDimension(R.dimen.story_vertical_margin);

            this.imageMarginLeft = (int) context.getResources().getDimension(R.dimen.story_image_margin_left);
            this.imageMarginRight = (int) context.getResources().getDimension(R.dimen.story_image_margin_right);

            useHalfWidthImages = context.getResources().getBoolean(R.bool.body_images_halfwidth);
            fontSize = SharedPreferencesManager.getFontSize();
        }


        public static Builder create(Context context, XmlNode rootNode) {
            // maxHeight is fixed at -1 for every builder made here.
            return new Builder(context, rootNode, -1);
        }

        public Builder setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setViewManager(InArticleViewManager viewManager) {
            this.viewManager = viewManager;
            return this;
        }

        public Builder setListener(MeasurementListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPromoteFirstImage(boolean promoteFirstImage) {
            this.promoteFirstImage = promoteFirstImage;
            return this;
        }

        public Builder setCacheKey(long cacheKey) {
            // Adds the current Configuration's hash so the same article under configurations with
            // different hash codes gets separate cache entries. For example, key 100 with hash h
            // becomes 100 + h.
            this.cacheKey = cacheKey + context.getResources().getConfiguration().hashCode();
            return this;
        }

        public Builder setCallback(MeasureManagerCallback callback) {
            this.callback = callback;
            return this;
        }
        public Builder addInserter(ViewInserter inserter){
            inserters.add(inserter);
            return this;
        }

        public Builder setAllowAdvertising(boolean allowAdvertising){
            this.allowAdvertising = allowAdvertising;
            return this;
        }

        public MeasureManager build() {
            // The same verticalMargin value is passed in two positions.
            FlowMeasurements flowMeasurements = new FlowMeasurements(maxHeight, maxWidth, paddingLeft, paddingRight,
                    verticalMargin, verticalMargin, imageMarginLeft, imageMarginRight, fontSize, useHalfWidthImages);
            MeasureManager manager = new MeasureManager(context, rootNode, viewManager,
                    listener, flowMeasurements, inserters, promoteFirstImage,  allowAdvertising);
            if (cacheKey != null) {
                manager.cacheKey = cacheKey;
            }
            // Applied even when null, in which case measure() and MeasureTask skip every callback.
            manager.setCallback(callback);

            return manager;
        }

        private float getDefaultMaxWidth() {
            WindowManager wmg = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            Display display = wmg.getDefaultDisplay();
            Point size = new Point();

            display.getSize(size);

            return size.x;
        }

    }

}
