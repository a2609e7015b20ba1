package bbc.mobile.news.v3.images;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.NetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.view.BezelImageView;

import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * ImageView which loads an image from the BBC News image server.
 */
public class BBCNewsImageView extends ImageView {

    static final boolean DEBUG = false;

    private static final String TAG = BBCNewsImageView.class.getSimpleName();
    /**
     * Height-to-width ratio, 9:16 by default, so a view 320 wide measures 180 tall.
     */
    private float mAspectRatio = 0.5625F;
    private boolean mUseImageModelAspectRatio = false;
    private String mImageUrl;
    private String mDensitySuffix;
    private float mAssetSizeModifier;
    private boolean mClearBitmapOnDetach = false;
    private final Rect mScreenDimens = new Rect();
    /**
     * Shared by every instance in the process and never cleared here. Each computed image width is
     * appended, repeats included, and conditionallyWriteBestImageBucket reads it.
     */
    private static ArrayList<Integer> imageSizes = new ArrayList<Integer>();
    private ItemImage mModel;
    public static final String LARGEST_IMAGE_SIZES_TALLY = "largest_image_sizes_tally";
    public static final String BACKGROUND_DOWNLOAD_IMAGE_BUCKET = "background_download_image_bucket";
    public static final String PICASSO_TAG = "picasso";
    private final Runnable mLoadTask = () -> loadImageWhenOnScreen();
    /**
     * Guards against starting the same load twice. It is reset whenever the source changes or the
     * bitmap is cleared, so the next callback loads again.
     */
    private boolean requested = false;

    /**
     * Instantiates a new bBC news image view.
     *
     * @param context
     *            the context
     */
    public BBCNewsImageView(final Context context) {
        super(context);
        initVars(context, null);
    }

    /**
     * Instantiates a new bBC news image view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public BBCNewsImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initVars(context, attrs);
    }

    /**
     * Instantiates a new bBC news image view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public BBCNewsImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initVars(context, attrs);
    }

    /**
     * Init vars.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    @SuppressWarnings("deprecation")
    private void initVars(final Context context, final AttributeSet attrs) {

        // The layout editor gets no styling, display or density setup.
        if (isInEditMode()) {
            return;
        }

        // Setting default scale type
        setScaleType(ScaleType.CENTER_CROP);

        // While image is still loading default image will be shown
        setImageResource(R.color.image_placeholder);

        if (attrs != null) {
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BBCNewsImageView, 0, 0);
            try {

                // By default html width and height are ignored and the imageModel aspect ratio
                // is used to get height while the width is maxed out.
                this.mUseImageModelAspectRatio = attributes.getBoolean(2, false);

                // This defines what we will do when the aspect ratio is not defined.
                String aspect = attributes.getString(0);

                // Setting the aspect ratio if defined
                if (aspect != null) {
                    // A string ratio wins over the float attribute. The float falls back to the
                    // current default.
                    setAspectRatio(aspect);
                } else {
                    mAspectRatio = attributes.getFloat(1, mAspectRatio);
                }

                this.mClearBitmapOnDetach = attributes.getBoolean(3, false);

            } finally {
                attributes.recycle();
            }
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Origin at 0,0 so isOnScreen can test raw on-screen y coordinates against the screen
        // height.
        mScreenDimens.set(0, 0, size.x, size.y);

        // get the density
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Densities not listed here fall back to medium: suffix "m" and modifier 1.
        switch (metrics.densityDpi) {
        case DisplayMetrics.DENSITY_LOW:
            mDensitySuffix = "l";
            mAssetSizeModifier = 0.75F;
            break;
        case DisplayMetrics.DENSITY_HIGH:
            mDensitySuffix = "h";
            mAssetSizeModifier = 1.5F;
            break;
        case DisplayMetrics.DENSITY_XHIGH:
            mDensitySuffix = "x";
            mAssetSizeModifier = 2;
            break;
        case DisplayMetrics.DENSITY_XXHIGH:
            mDensitySuffix = "xx";
            mAssetSizeModifier = 3;
            break;
        default:
            mDensitySuffix = "m";
            mAssetSizeModifier = 1F;
        }

    }

    /**
     * Work out best image size so that we can use that for background downloading.
     * @param context
     */
    public static void conditionallyWriteBestImageBucket(Context context ) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int largestImageSizesTally = prefs
                .getInt(BBCNewsImageView.LARGEST_IMAGE_SIZES_TALLY, 0);
        // Rewrites only when this session recorded more widths than the stored bucket was based
        // on. With a stored tally of 0 or more, the list is therefore non-empty below.
        if (BBCNewsImageView.imageSizes.size() > largestImageSizesTally) {
            int sessionBestBucket = get10thPercentileImageSize();
            prefs.edit()
                    .putInt(BBCNewsImageView.BACKGROUND_DOWNLOAD_IMAGE_BUCKET, sessionBestBucket)
                    .apply();
            prefs.edit()
                    .putInt(BBCNewsImageView.LARGEST_IMAGE_SIZES_TALLY, imageSizes.size()).apply();

        }
    }

    /**
     * Get a good compromise between a larger thumbnail representing many, and a smaller one that will be readable.
     */
    private static int get10thPercentileImageSize() {
        int total = imageSizes.size();
        // Integer index: 25 widths give index 2, the third smallest. Fewer than 10 widths give
        // index 0, the smallest.
        int tenthP = total/10;
        // Sorts the shared list in place.
        Collections.sort(imageSizes);

        return imageSizes.get(tenthP);
    }

    public void setItemImage(ItemImage model) {

        // An equal model is a no-op, so rebinding the same image does not restart its load.
        if (model != null && !model.equals(mModel)) {
            cancelRequests();
            requested = false;
            mModel = model;
            // Clearing the URL makes the next measure or load rebuild it from the model.
            mImageUrl = null;

            if (getHandler() != null) {
                // Drops a pending clear, so a rebind during detach does not wipe the new image.
                getHandler().removeCallbacks(mClearBitmapRunnable);
            }
            loadImageIfNecessary();
        } else if (model == null) {
            cancelRequests();
            requested = false;
            mModel = null;
            mImageUrl = null;
            setImageResource(R.color.image_placeholder);
        }
    }

    private void cancelRequests() {
        try {
            ImageManager.getPicasso().cancelRequest(this);
        } catch (IllegalStateException e) {
            //ImageManager might have been recreated, no point spending time deciding if that was the case 
            //we won't get memory leaks since recreating the ImageManager would set all references to null
            //the object graph must be something like rootactivity => image manager =>  listener => this
            //if Image Manager is recreated the root instance will be reset so this loop will be broken
        }
    }

    /**
     * The backend gives us a fully formed href string so we can pass it on through.
     * @param urlString
     */
    public void setImageUrl(String urlString) {
        cancelRequests();
        requested = false;
        mImageUrl = urlString;

        if (getHandler() != null) {
            getHandler().removeCallbacks(mClearBitmapRunnable);
        }
        loadImageIfNecessary();
    }

    /**
     * Set to true if this object should respect the ImageModel aspect ratio
     */
    public void setUseImageModelAspectRatio() {
        this.mUseImageModelAspectRatio = true;
    }

    /**
     * Set ratio, that should be ration of image height to width
     *
     * @param ratioString
     *            string ratio, e.g. 3:4 or 0.75
     */
    public void setAspectRatio(final String ratioString) {

        // If this is a string representing the ratio of width : height then we
        // do some math and apply the result to the mAspectRatio value.
        try {
            // Accepts a plain float, used as height/width, or "w:h". Anything else throws from the
            // parsing below.
            this.mAspectRatio = Float.parseFloat(ratioString);
        } catch (NumberFormatException e) {
            String[] parts = ratioString.split(":");
            float w = Float.parseFloat(parts[0]);
            float h = Float.parseFloat(parts[1]);

            // "16:9" gives 9/16 = 0.5625, the same scale as the float form.
            this.mAspectRatio = h / w;
        }

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // Getting size returned by onMeasure
        int requestedWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height always comes from width; the incoming height spec is ignored and both sides are
        // forced EXACTLY.
        int requestedHeight = (int) Math.ceil(requestedWidth * this.mAspectRatio);
        float newAspectRatio;

        if (mUseImageModelAspectRatio && mModel != null) {

            int modelWidth = mModel.getWidth();
            int modelHeight = mModel.getHeight();
            // An unknown width (0) keeps the configured ratio instead of dividing by zero.
            if (modelWidth != 0.) {
                newAspectRatio = modelHeight / (float) modelWidth;
                requestedHeight = (int) Math.ceil(requestedWidth * newAspectRatio);
            }

        }
        if (mImageUrl == null && mModel != null && requestedWidth != 0 && requestedHeight != 0) {
            // Never requests wider than the source. A model width of 0 means unknown, so the view
            // width is used.
            int imageWidth = Math.min(requestedWidth, (mModel.getWidth() == 0 ? requestedWidth : mModel.getWidth()));

            updateHref(imageWidth);

        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(requestedWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(requestedHeight, MeasureSpec.EXACTLY));
        // Runs after measuring because the URL depends on the measured width.
        loadImageIfNecessary();
    }

    protected void updateHref(int imageWidth) {

        if (mModel != null) {
            int imageWidthFinal = Math.min(imageWidth, (mModel.getWidth() == 0 ? imageWidth : mModel.getWidth()));
            this.mImageUrl = ImageIdTransformer.get()
                    .transform(mModel.getId(), imageWidthFinal);

            // Offline with no cached copy at this width, the URL is rebuilt at the stored
            // background-download bucket width, or 400 if none was ever written.
            if (NetworkUtil.bespokeIsConnected(getContext()) != NetworkUtil.ConnectionState.CONNECTED
                    && !cachedFileExists()) {
                mImageUrl = ImageIdTransformer.get().transform(mModel.getId(),
                        PreferenceManager.getDefaultSharedPreferences(getContext())
                                .getInt(BACKGROUND_DOWNLOAD_IMAGE_BUCKET, 400 ));

            }
        }
    }

    /**
     * Whether the current image URL is already in the OkHttp cache.
     */
    public boolean cachedFileExists() {

        boolean cachedFileExists = false;
        if (this.mImageUrl != null) {
            // The cache file is keyed by the full URL, so each width maps to a different file.
            File cachedFile = SyncEventService.getOkHttpCachedFile(this.mImageUrl);
            cachedFileExists = cachedFile.exists();
        }
        return cachedFileExists;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        // Views that clear on detach are rescheduled from onDraw instead.
        if (!mClearBitmapOnDetach && getHandler() != null) {
            getHandler().post(mLoadTask);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (mClearBitmapOnDetach && getHandler() != null) {
            // Remove-then-post keeps at most one pending load task however often the view draws.
            getHandler().removeCallbacks(mLoadTask);
            getHandler().post(mLoadTask);
        }
    }

    final void loadImageWhenOnScreen() {

        // Polls every 600 ms while off screen, and stops once the view has no handler.
        if (!isOnScreen() && getHandler() != null) {
            // Retry later until the view is on screen
            getHandler().postDelayed(mLoadTask, 600);
        } else {
            loadImageIfNecessary();
        }

    }

    /**
     * Load image using ImageManager, unless it was already requested.
     */
    private void loadImageIfNecessary() {

        // With the kill switch on or the image endpoint's flagpole not green, nothing loads and
        // the placeholder stays.
        if (isInEditMode() || PolicyManager.get().getModel().isKillSwitchFlipped()
                || !(PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.ICHEF).isFlagpoleGreen())) {
            return;
        }

        if (requested) {
            return;
        }

        int width;
        int height;

        // Bundled assets: "[size]" becomes the density suffix, and the size is scaled by the
        // density modifier, e.g. 200 wide at xhdpi gives 400.
        if (mImageUrl == null && mModel != null && mModel.getId().startsWith("file:///android_asset/")) {
            String baseUrl = mModel.getId();
            mImageUrl = baseUrl.replace("[size]", mDensitySuffix);
            width = Math.round(mAssetSizeModifier * mModel.getWidth());
            height = Math.round(mAssetSizeModifier * mModel.getHeight());
            updateImageSizes(width);
        } else {
            width = this.getWidth();
            height = this.getHeight();
            // Before layout the size is 0, the URL stays null and nothing loads until a later
            // callback.
            if (mImageUrl == null && mModel != null && width != 0 && height != 0) {
                int imageWidth = Math.min(width, (mModel.getWidth() == 0 ? width : mModel.getWidth()));

                updateHref(imageWidth);
                updateImageSizes(imageWidth);
            }

        }

        if (mImageUrl != null) {

            RequestCreator request = ImageManager.getPicasso().load(Uri.parse(mImageUrl));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                request.tag(PICASSO_TAG);
            }

            if (this instanceof BezelImageView) {
                // Returns without setting requested, so a later callback can retry once the size
                // is known.
                if (width == 0 || height == 0) {
                    return;
                }
                request.resize(width, height).centerCrop();
            }

            request.placeholder(R.color.image_placeholder);

            request.error(R.color.image_placeholder);

            // Loads only while attached and visible, and only when not disconnected or already
            // cached. Otherwise requested stays false so a later callback retries.
            if (getWindowToken() != null && isOnScreen()) {
                if (NetworkUtil.bespokeIsConnected(getContext()) != NetworkUtil.ConnectionState.DISCONNECTED
                        || cachedFileExists()) {
                    try {
                        request.into(this);
                    } catch (IllegalStateException e) {
                        //see comment in cancelRequests
                    }
                    // Set even when into() threw, so there is no retry until the source changes or
                    // the bitmap is cleared.
                    requested = true;
                }

            } else {
                if ("wifi".equals(NetworkUtil.getConnectionType(getContext()))) {
                }

            }
        }
    }

    private void updateImageSizes(int imageWidth) {

        BBCNewsImageView.imageSizes.add(imageWidth);
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        if (!isInEditMode()) {

            // Was attached again.
            getHandler().removeCallbacks(mClearBitmapRunnable);
            loadImageIfNecessary();
        }
    }

    private final Runnable mClearBitmapRunnable = new Runnable() {
        @Override
        public void run() {

            // Clears only once the view has lost its window or handler. While still attached it
            // checks again every 400 ms until a reattach, finished temporary detach or new source
            // removes it.
            if (getWindowToken() == null || getHandler() == null) {
                cancelRequests();
                setImageResource(R.color.image_placeholder);
                // Lets the next attach or layout start a fresh load.
                requested = false;
            } else {
                getHandler().postDelayed(mClearBitmapRunnable, 400);
            }

        }
    };

    @Override
    public void onStartTemporaryDetach() {

        if (getHandler() != null) {
            // Delayed, so a detach that is quickly undone keeps the bitmap.
            getHandler().postDelayed(mClearBitmapRunnable, 400);
        }
        super.onStartTemporaryDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {

        super.onFinishTemporaryDetach();
        if (getHandler() != null) {
            getHandler().removeCallbacks(mClearBitmapRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        getHandler().postDelayed(mClearBitmapRunnable, 400);
        super.onDetachedFromWindow();
    }

    /**
     * Reused buffer, so on-screen checks do not allocate.
     */
    private final int[] mCoords = new int[2];

    private boolean isOnScreen() {

        if (getWindowToken() == null) {
            return false;
        }

        // Only views that clear on detach test their position. Others count as on screen whenever
        // attached.
        if (mClearBitmapOnDetach) {
            if (getHeight() == 0 || getWidth() == 0) {
                return false;
            }
            getLocationOnScreen(mCoords);
            // Visible if the top or bottom edge's y lies in [0, screen height). x is not checked.
            if (!mScreenDimens.contains(0, mCoords[1]) && !mScreenDimens.contains(0, mCoords[1] + getHeight())) {
                return false;
            }
        }

        return true;
    }
}
