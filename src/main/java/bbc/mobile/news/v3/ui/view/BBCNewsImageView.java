/*
 * Image view that resolves and loads its picture lazily and resets it after leaving the window. A
 * source is either a URL set directly or an ItemImage whose URL ImageResolver resolves,
 * immediately for ids AssetImageIdTransformer can transform, otherwise once the view has a
 * measured size. loadImage is re-entered from measure, layout, draw, attachment and the endpoint
 * check. It issues one request per source, only while attached, on screen and either online or
 * holding a cached copy. Detaching posts a reset that runs 400 ms later unless re-attachment
 * cancels it, and resolved widths feed a static list shared by all instances, from which a
 * 10th-percentile bucket width is saved.
 */
package bbc.mobile.news.v3.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.images.AssetImageIdTransformer;
import bbc.mobile.news.v3.common.images.ImageResolver;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.util.CircleTransform;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Transformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import uk.co.quarator.rubik.common.CommonNetworkUtil;

@SuppressWarnings("WeakerAccess")
public class BBCNewsImageView extends AppCompatImageView {

    private static final String TAG = BBCNewsImageView.class.getSimpleName();

    /**
     * Screen bounds in pixels starting at 0,0, filled once in initialize and used only by the
     * visibility check.
     */
    private final Rect visibleRect = new Rect();
    // Tracks the widths of requested images
    private static final ArrayList<Integer> imageSizes = new ArrayList();
    @Inject CommonNetworkUtil commonNetworkUtil;
    @Inject EndpointProvider endpointProvider;
    @Inject ImageManager imageManager;
    @Inject AssetImageIdTransformer assetImageIdTransformer;
    @Inject ImageResolver imageResolver;
    /**
     * A null href means the source is not resolved yet; setItemImage clears it and updateHref
     * fills it from itemImage, while setImageUrl sets it directly and so bypasses resolution.
     */
    private ItemImage itemImage;
    private String href;
    private Transformation transformation;
    private Callback imageCallback;
    private ColorDrawable placeholder;
    private final int[] locationOnScreen = new int[2];
    /**
     * Height divided by width: the default 9/16 gives a 320 px wide view a 180 px height.
     */
    private float aspectRatio = 9f / 16f;
    private boolean useImageAspectRatio = false;
    /**
     * When true, loading waits until the view's top or bottom is on screen and the check repeats
     * from onDraw; when false any attached view counts as visible.
     */
    private boolean visibilityTracked = false;

    private float densityScale;
    private boolean fixedAspectRatio = true;

    // Set once an image request has been made; reset when the image source changes or the view is reset
    private boolean imageRequested = false;
    private final ImageResolver.CacheWrapper cacheWrapper = new SyncEventServiceCacheWrapper();

    private final Runnable visibilityRunnable = this::checkVisibilityAndLoad;

    /**
     * Runs after a detach: with no window or handler it cancels the request, shows the placeholder
     * and allows a fresh load. If both are still present, as during a temporary detach, it
     * re-checks every 400 ms until onAttachedToWindow or onFinishTemporaryDetach removes it.
     */
    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            if (getWindowToken() == null || getHandler() == null) {
                cancelImageRequest();
                setImageDrawable(placeholder);
                imageRequested = false;
            } else {
                getHandler().postDelayed(resetRunnable, 400);
            }
        }
    };

    public BBCNewsImageView(Context context) {
        this(context, null);
        // Assigned after the chained constructors return, so it takes effect for later placeholder
        // uses, not for the drawable set during initialize.
        placeholder = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.image_placeholder));
    }

    public BBCNewsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBCNewsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In edit mode, such as a layout preview, injection and initialization are skipped;
        // loadImage and onAttachedToWindow return early on the same check.
        if (!isInEditMode()) {
            ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector().inject(this);
            initialize(context, attrs);
        }
    }

    /**
     * Cancels any outstanding image request for this view
     */
    private void cancelImageRequest() {
        try {
            // An IllegalStateException from cancelling is swallowed, so callers still reset their
            // state and set the new source.
            imageManager.cancelRequest(this);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Saves a new bucket width only when more widths have been recorded than at the last save,
     * then stores the new count. With a saved tally of 20 and 35 recorded widths, it writes the
     * 10th-percentile width and a tally of 35.
     */
    public static void conditionallyWriteBestImageBucket() {
        int largestImageSizesTally = SharedPreferencesManager.getLargestImageSizesTally("largest_image_sizes_tally");
        if (imageSizes.size() > largestImageSizesTally) {
            SharedPreferencesManager.setImageBucketSize("background_download_image_bucket",
                    get10thPercentileImageSize());
            SharedPreferencesManager.setLargestImageSizesTally("largest_image_sizes_tally", imageSizes.size());
        }
    }

    /**
     * Sorts the recorded image widths and picks the one at the 10th percentile.
     *
     * @return the 10th percentile of the recorded image widths
     */
    private static int get10thPercentileImageSize() {
        // Integer division picks the index: 35 widths give offset 3, the fourth smallest after
        // sorting; the sort reorders the shared list in place.
        int offset = imageSizes.size() / 10;
        Collections.sort(imageSizes);
        return imageSizes.get(offset);
    }

    private static void logEndpointError(Throwable throwable) throws Exception {
        BBCLog.w(TAG, "Failed to get iChef endoint status.  Error was: " + throwable.getMessage());
    }

    private void initialize(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        setScaleType(ScaleType.CENTER_CROP);

        setImageDrawable(placeholder);

        if (attrs != null) {
            // If there's a style associated with this view then pull the attributes from it out.
            int defStyle = 0;
            TypedArray a = context.getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.BBCNewsImageView, defStyle, defStyle);
            try {
                useImageAspectRatio = a.getBoolean(R.styleable.BBCNewsImageView_newsImageUseModelAspectRatio, false);
                String aspectRatioString =
                        a.getString(R.styleable.BBCNewsImageView_newsImageAspectRatioText);
                // A text ratio such as "16:9" takes precedence over the float attribute; with
                // neither, the 9/16 default stays.
                if (aspectRatioString != null) {
                    setAspectRatio(aspectRatioString);
                } else {
                    aspectRatio = a.getFloat(R.styleable.BBCNewsImageView_newsImageAspectRatio, aspectRatio);
                }

                // Attribute value 1 selects the circle transformation; any other value leaves
                // transformation null.
                TransformationEnum transformationType = TransformationEnum.from(a.getInt(R.styleable.BBCNewsImageView_newsImageTransformation, 0));

                if (transformationType.equals(TransformationEnum.CIRCLE)) {
                    transformation = new CircleTransform();
                }
                fixedAspectRatio =
                        a.getBoolean(R.styleable.BBCNewsImageView_newsImageFixedAspectRatio, true);
                int placeholderColor = a.getColor(R.styleable.BBCNewsImageView_newsImagePlaceholderColor, ContextCompat.getColor(getContext(), R.color.image_placeholder));
                placeholder = new ColorDrawable(placeholderColor);
                visibilityTracked =
                        a.getBoolean(R.styleable.BBCNewsImageView_newsImageVisibilityTracked, false);
            } finally {
                // release the TypedArray so that it can be reused.
                a.recycle();
            }
        }

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        visibleRect.set(0, 0, screenSize.x, screenSize.y);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Maps the density bucket to the scale used when recording widths of transformable assets;
        // any density not listed, including values between buckets, uses 3.
        switch (displayMetrics.densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                densityScale = 1f;
                break;

            case DisplayMetrics.DENSITY_HIGH:
                densityScale = 1.5f;
                break;

            case DisplayMetrics.DENSITY_XHIGH:
                densityScale = 2f;
                break;

            case DisplayMetrics.DENSITY_LOW:
                densityScale = 0.75f;
                break;

            default:
                densityScale = 3f;
        }
    }

    /**
     * Only vertical position is tested: x is fixed at 0, so with bounds starting at 0 the
     * horizontal test always passes. On a 1920 px screen, a view at y = -100 with height 300 is
     * visible because its bottom edge, at 200, lies inside.
     */
    private boolean isVisibleOnScreen() {
        if (getWindowToken() == null) {
            return false;
        }
        if (visibilityTracked) {
            boolean isVisible = false;
            // skip the check until the view has been measured
            if (!(getHeight() == 0 || getWidth() == 0)) {
                getLocationOnScreen(locationOnScreen);
                // we only care that the top or bottom of the view is inside the screen
                //  - not vertically centred in the case where the view is taller than the screen
                isVisible = visibleRect.contains(0, locationOnScreen[1]) || visibleRect.contains(0, locationOnScreen[1] + getHeight());
            }
            return isVisible;
        }
        return true;
    }

    private void checkVisibilityAndLoad() {
        // While the view is not visible the check is re-posted every 600 ms; with no handler it
        // falls through to loadImage, whose own window check prevents a request.
        if (!isVisibleOnScreen() && getHandler() != null) {
            getHandler().postDelayed(visibilityRunnable, 600);
            return;
        }
        loadImage();
    }

    private void onEndpointAvailable(Boolean isAvailable) throws Exception {
        // Only a true result triggers a load; otherwise loading is left to the measure, layout and
        // draw paths.
        if (isAvailable) {
            loadImage();
        }
    }

    private void loadImage() {
        if (isInEditMode()) {
            return;
        }

        // Stops duplicate requests from the many callers; setImageUrl, setItemImage and the reset
        // runnable clear it.
        if (imageRequested) {
            return;
        }

        // Transformable ids are resolved without waiting for measurement, and the image width
        // scaled by density is recorded: 640 at a scale of 1.5 records 960.
        if (href == null && itemImage != null && assetImageIdTransformer.canTransform(
                itemImage.getId())) {
            updateHref();
            recordImageWidth(Math.round(densityScale * itemImage.getWidth()));
        } else {
            int measuredWidth = getWidth();
            int measuredHeight = getHeight();

            // Other images wait for a measured size. The smaller of the view and image widths is
            // recorded, so a 720 px view with a 1024 px image records 720, and an image width of 0
            // records the view width.
            if (href == null && itemImage != null && measuredWidth != 0 && measuredHeight != 0) {
                updateHref();
                recordImageWidth(Math.min(measuredWidth,
                        itemImage.getWidth() == 0 ? measuredWidth : itemImage.getWidth()));
            }
        }

        if (href == null) {
            return;
        }

        if (getWindowToken() != null && isVisibleOnScreen()) {
            // Offline and without a cached file only the placeholder is shown; imageRequested
            // stays false so a later call can retry.
            if (commonNetworkUtil.isConnected() || cachedFileExists()) {
                ImageRequest.with(imageManager).placeholder(placeholder)
                        .error(R.drawable.broken_image_black)
                        .transform(transformation)
                        .tag(null)
                        .load(href)
                        .into(this, imageCallback);
                imageRequested = true;
            } else {
                setImageDrawable(placeholder);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        // Cancelling the pending reset keeps an image that was detached only briefly; the endpoint
        // check may then start a load.
        getHandler().removeCallbacks(resetRunnable);
        endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.ICHEF)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEndpointAvailable, BBCNewsImageView::logEndpointError);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The reset is delayed 400 ms so a quick re-attach can cancel it and keep the loaded
        // image.
        getHandler().postDelayed(resetRunnable, 400);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visibilityTracked && getHandler() != null) {
            // Removing before posting keeps at most one queued check at a time.
            getHandler().removeCallbacks(visibilityRunnable);
            getHandler().post(visibilityRunnable);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        if (getHandler() != null) {
            // Cancels the reset posted by onStartTemporaryDetach, so a temporarily detached view
            // keeps its image.
            getHandler().removeCallbacks(resetRunnable);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Untracked views check once per layout; tracked views are checked from onDraw instead.
        if (!visibilityTracked && getHandler() != null) {
            getHandler().post(visibilityRunnable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec and height from the ratio, both forced EXACTLY, so the
        // parent's height constraint is ignored: 1080 px at 9/16 gives ceil(607.5) = 608. With the
        // image-ratio option, an 800x600 image at that width gives 810, and a zero image width
        // keeps the attribute ratio.
        if (fixedAspectRatio) {
            int width;
            int height;
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = (int) Math.ceil(width * aspectRatio);

            if (useImageAspectRatio) {
                if (itemImage != null) {
                    int originalWidth = itemImage.getWidth();
                    int originalHeight = itemImage.getHeight();
                    if (originalWidth != 0) {
                        height = (int) Math.ceil(width * ((float) originalHeight / originalWidth));
                    }
                }
            }

            // Resolves the URL as soon as a size is known, before loadImage runs below.
            if (href == null && itemImage != null && width != 0 && height != 0) {
                updateHref();
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        } else {

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        loadImage();
    }

    @Override
    public void onStartTemporaryDetach() {
        if (getHandler() != null) {
            getHandler().postDelayed(resetRunnable, 400);
        }
        super.onStartTemporaryDetach();
    }

    /**
     * A plain number is used as height over width; otherwise the text is read as width:height, so
     * "16:9" gives 9 / 16 = 0.5625. Text with no colon or with non-numeric parts throws from the
     * catch block.
     */
    public void setAspectRatio(String aspectRatioString) {
        try {
            aspectRatio = Float.parseFloat(aspectRatioString);
        } catch (NumberFormatException e) {
            String[] split = aspectRatioString.split(":");
            float x = Float.parseFloat(split[0]);
            float y = Float.parseFloat(split[1]);
            aspectRatio = y / x;
        }
    }

    public void setImageUrl(String url) {
        // Cancelling the previous request and clearing the flag lets loadImage issue a request for
        // the new URL.
        cancelImageRequest();
        imageRequested = false;
        href = url;
        if (getHandler() != null) {
            getHandler().removeCallbacks(resetRunnable);
        }
        loadImage();
    }

    public void setItemImage(ItemImage itemImage) {
        // An equal image is ignored, keeping the current load; a new one clears href so it is
        // resolved again for this view.
        if (itemImage != null && !itemImage.equals(this.itemImage)) {
            cancelImageRequest();
            imageRequested = false;
            this.itemImage = itemImage;
            this.href = null;
            if (getHandler() != null) {
                getHandler().removeCallbacks(resetRunnable);
            }
            loadImage();
        } else if (itemImage == null) {
            cancelImageRequest();
            imageRequested = false;
            this.itemImage = null;
            this.href = null;
            setImageDrawable(placeholder);
        }
    }

    private void recordImageWidth(int imageWidth) {
        imageSizes.add(imageWidth);
    }

    public boolean cachedFileExists() {
        return href != null && cacheWrapper.isImageCached(this.href);
    }

    public void setImageCallback(Callback callback) {
        imageCallback = callback;
    }

    public void setUseImageModelAspectRatio() {
        // Takes effect only while fixedAspectRatio is true, since onMeasure applies it only then.
        useImageAspectRatio = true;
    }

    /**
     * Updates the href using the image resolver for the current item image.
     */
    protected final void updateHref() {
        href = imageResolver.getResolvedImageUrl(cacheWrapper,itemImage,this);
    }

    public enum TransformationEnum {
        CIRCLE,
        NONE;

        public static TransformationEnum from(int value) {
            // Matches the XML attribute: 1 is circle, and every other value, including the default
            // 0, is none.
            if (value == 1) {
                return CIRCLE;
            }
            return NONE;
        }
    }

    public static class SyncEventServiceCacheWrapper implements ImageResolver.CacheWrapper {

        @Override public boolean isImageCached(String href) {
            // An image counts as cached only if SyncEventService maps the URL to a file that
            // exists on disk.
            File file = SyncEventService.getOkHttpCachedFile(href);
            return file != null && file.exists();
        }
    }
}
