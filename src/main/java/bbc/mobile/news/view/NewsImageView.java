package bbc.mobile.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import bbc.mobile.news.R;
import bbc.mobile.news.feed.ImageHandler;

import java.net.URL;

/**
 * View that draws the bitmap delivered for its current URL, scaled to its bounds, and falls back
 * to one placeholder bitmap shared by every instance.
 */
public class NewsImageView extends View implements ImageViewCallback {

    public static final String NEWS_VIEW_IMAGE_HANDLER = "NewsImageView-ImageHandler";

    private static final int SHOW_PLACEHOLDER = 1;
    private static final int UPDATE_BITMAP = 2;

    /** the bitmap that contains the placeholder image */
    private static Bitmap mPlaceholderBitmap;

    private Bitmap mBitmap;
    private URL mUrl;

    private boolean mDrawEnabled = true;
    private Paint mPaint;

    /**
     * Destination rectangle kept in step with the view size in onLayout, so onDraw allocates
     * nothing.
     */
    private Rect mTmpRect = new Rect();

    public NewsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The placeholder is loaded once, by the first instance built outside edit mode, and then
        // shared through the static field.
        if (!isInEditMode() && mPlaceholderBitmap == null) {
            BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(
                    R.drawable.thumbnail_placeholder);
            mPlaceholderBitmap = drawable.getBitmap();
        }
        mPaint = new Paint();
    }

    /**
     * A null url or handler shows the placeholder directly, not through the handler, so this must
     * run on the UI thread. Otherwise the url is recorded first, because updateImage only accepts
     * a bitmap whose url equals it.
     */
    public void setImageURLxx(URL url, ImageHandler imageHandler) {
        if (url == null || imageHandler == null) {
            // If we do not have a valid url or an image handler, just show the
            // placeholder
            mUrl = null;
            showPlaceholder(false);
        } else {
            mUrl = url;
            imageHandler.getImage(this, this.mUrl, false);
        }
    }

    @Override
    public URL getUrl() {
        return mUrl;
    }

    /**
     * Accepts the bitmap only if it is non-null, its url equals the url last requested and it
     * differs from the current bitmap. Results for an earlier url are dropped and false is
     * returned. Pass true when calling from a non-UI thread.
     */
    public boolean updateImage(URL url, Bitmap bmp, boolean shouldLaunchUIThread) {
        // This checks that the bmp is valid, the URL is valid, We are still
        // displaying a URL, and the image is different
        if (shouldLaunchUIThread) {
            if (bmp != null && url != null && mUrl != null && mUrl.equals(url) && mBitmap != bmp) {
                mBitmap = bmp;
                // mBitmap is assigned before posting and the handler reads it again, so a later
                // update that lands before the message runs is the one shown.
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BITMAP, this));
                return true;
            }
        } else {
            if (bmp != null && url != null && mUrl != null && mUrl.equals(url) && mBitmap != bmp) {
                mBitmap = bmp;
                setImageBitmap(mBitmap);
                return true;
            }
        }
        return false;
    }

    /**
     * Call this when the image loading fails and you want to display a images
     * as a visual indication that something has gone wrong
     * 
     * @param shouldLaunchUIThread whether the update is posted through the handler
     */
    public void showPlaceholder(boolean shouldLaunchUIThread) {
        // The posted path sends a message even when the placeholder is already showing.
        if (shouldLaunchUIThread) {
            // Set the placeholder
            mHandler.sendMessage(mHandler.obtainMessage(SHOW_PLACEHOLDER, this));
            // Set our images to the placeholder
            if (mBitmap != mPlaceholderBitmap) {
                mBitmap = mPlaceholderBitmap;
            }
        } else {
            if (mBitmap != mPlaceholderBitmap) {
                setImageBitmap(mPlaceholderBitmap);
                mBitmap = mPlaceholderBitmap;
            }
        }
    }

    /**
     * Sets the bitmap from the given image
     * 
     * @param bitmap
     */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    public void setDrawEnabled(boolean value) {
        mDrawEnabled = value;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mTmpRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawEnabled) {
            if (mBitmap != null) {
                // A null source rectangle scales the whole bitmap into the view bounds.
                canvas.drawBitmap(mBitmap, null, mTmpRect, mPaint);
            } else {
                // The placeholder is drawn unscaled at the top-left corner.
                canvas.drawBitmap(mPlaceholderBitmap, 0, 0, mPaint);
            }
        }
    }

    /**
     * A Handler built without a looper binds to the thread that first loads this class. Messages
     * carry the target view in obj.
     */
    protected static Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PLACEHOLDER:
                    if (msg.obj instanceof NewsImageView) {
                        NewsImageView imageView = (NewsImageView) msg.obj;
                        imageView.setImageBitmap(mPlaceholderBitmap);
                    }
                    break;

                case UPDATE_BITMAP:
                    if (msg.obj instanceof NewsImageView) {
                        NewsImageView imageView = (NewsImageView) msg.obj;
                        imageView.setImageBitmap(imageView.mBitmap);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public boolean isShowingPlaceholder() {
        // Identity comparison with the shared placeholder, not content equality.
        return mBitmap == mPlaceholderBitmap;
    }

}
