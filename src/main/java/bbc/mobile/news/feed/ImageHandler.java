package bbc.mobile.news.feed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import bbc.mobile.news.R;
import bbc.mobile.news.cache.MemoryCache;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.view.ImageViewCallback;
import bbc.mobile.news.webclient.BitmapManager;
import bbc.mobile.news.webclient.WebClient;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * This handler is responsible for fetching images from disk or, through a
 * secondary handler, from the network.
 * 
 */
public class ImageHandler extends BackendHandler {

    protected static final String TAG = ImageHandler.class.getSimpleName();

    protected static final int GET_IMAGE = 2;

    private static final int DISK_HANDLER = 1;
    private static final int NETWORK_HANDLER = 2;

    private MemoryCache mMemoryCache;
    private ImageHandler mSecondaryHandler;
    private Bitmap mBitmap;

    private int mHandlerType;

    /**
     * Builds the disk handler and its network partner, which shares the same memory cache but runs
     * on its own thread.
     */
    public ImageHandler(String name) {
        super(name + "-Disk");
        mMemoryCache = new MemoryCache();
        mBitmap = null;

        mHandlerType = DISK_HANDLER;

        mSecondaryHandler = new ImageHandler(name, mMemoryCache);
    }

    /**
     * Network-side constructor; it has no secondary handler of its own.
     */
    public ImageHandler(String name, MemoryCache aMemoryCache) {
        super(name + "-Network");
        this.mMemoryCache = aMemoryCache;
        mBitmap = null;
        mHandlerType = NETWORK_HANDLER;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GET_IMAGE:
                final MessageParams params = (MessageParams) msg.obj;
                // The view is held weakly; if it has been collected, get returns null and the
                // request is dropped without a reply.
                final ImageViewCallback imageViewTarget = params.mImageViewRef
                        .get();
                final URL requestURL = params.mUrl;

                // mBitmap is kept between messages, so it is reset before each request.
                mBitmap = null;
                if (isValidRequest(imageViewTarget, requestURL)) {
                    mBitmap = mMemoryCache.getBitmap(requestURL);

                    // not in the memory cache
                    if (mBitmap == null) {
                        try {
                            // The WebClient is used here only to find the cached file for the URL;
                            // whether that file exists decides disk or network.
                            final WebClient client = new WebClient(
                                    requestURL.toString(), 2);

                            File imgFile = client.getFile();
                            if (imgFile.exists()) {
                                getBitmap(imageViewTarget, requestURL, imgFile);
                            } else if (mHandlerType == DISK_HANDLER) {
                                // hand the request over to the network handler
                                MessageParams newParams = new MessageParams(new WeakReference<ImageViewCallback>(
                                        imageViewTarget), requestURL);
                                // Obtained here but retargeted, so the message runs on the network
                                // thread and the disk thread is free for the next request.
                                Message newMsg = mHandler.obtainMessage(
                                        GET_IMAGE, newParams);
                                newMsg.setTarget(mSecondaryHandler.getHandler());
                                newMsg.sendToTarget();
                            } else if (mHandlerType == NETWORK_HANDLER) {
                                // The network handler ignores any file and always downloads.
                                getBitmap(imageViewTarget, requestURL, null);
                            }
                        } catch (OutOfMemoryError ex) {
                            // On running out of memory the whole shared cache is emptied and this
                            // request is given up.
                            mMemoryCache.clearCache();
                            mBitmap = null;
                        }
                    } else {
                        updateImage(imageViewTarget, requestURL, mBitmap);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Once the bitmap is returned needs to be synchronized to ensure that it
     * can be set on the correct ImageView. The UI thread could have already
     * noted the ImageView will be reloaded and cancelled the nulled the
     * bitmap/requesturl.
     */
    private synchronized void updateImage(ImageViewCallback imageView,
            URL requestURL, Bitmap bitmap) {
        // Re-checks the request before touching the view.
        if (isValidRequest(imageView, requestURL)) {
            imageView.updateImage(requestURL, mBitmap, true);
        }
    }

    /**
     * Loads the bitmap from the given file on the disk handler, otherwise
     * from the network, caches it and updates the view.
     */
    private synchronized void getBitmap(ImageViewCallback imageView,
            URL requestURL, File imgFile) {
        if (requestURL != null) {

            /*
             * Slight delay between the first check for bitmap and subsequent
             * calls to get bitmap from disk or network leaves room for another
             * thread to have completed the same operations
             */
            mBitmap = mMemoryCache.getBitmap(requestURL);
            // Both sources decode to the thumbnail size from resources.
            if (mBitmap == null) {
                final Context context = DI.getAsApplicationContext();
                final Resources resources = context.getResources();

                int width = resources.getDimensionPixelOffset(R.dimen.thumbnail_width);
                int height = resources.getDimensionPixelOffset(R.dimen.thumbnail_height);

                // gets the bitmap from the imagefile if one is available
                if ((mHandlerType == DISK_HANDLER) &&  (imgFile != null)) {
                    // Only the disk handler given a file reads from disk; every other case
                    // downloads.
                    mBitmap = BitmapManager.getSizedBitmapFromDisk(imgFile,
                            width, height);
                } else {
                    try {
                        mBitmap = BitmapManager.getSizedBitmapFromNetwork(
                                context, requestURL.toURI(), width, height);
                    } catch (URISyntaxException ex) {
                        mBitmap = null;
                    }
                }
            }

            // Successfully read the image, now update the view
            if (mBitmap != null) {
                // Only successful loads are cached; a failure leaves nothing behind, so a later
                // request tries again.
                mMemoryCache.putBitmap(requestURL, mBitmap);
                updateImage(imageView, requestURL, mBitmap);
            }
        }
    }

    /**
     * Called from the UI side. A cache hit updates the view at once without a thread hop; a miss
     * shows the placeholder and queues the load on the disk thread. The background update always
     * passes true for waitForRaster.
     */
    public void getImage(ImageViewCallback imageViewTarget, URL imageUrl,
            boolean waitForRaster) {
        Bitmap cachedBitmap=  mMemoryCache.getBitmap(imageUrl);
        if (cachedBitmap != null) { //avoid sending message to handler
            imageViewTarget.updateImage(imageUrl, cachedBitmap, waitForRaster);
        } else if (mHandler != null) {
            imageViewTarget.showPlaceholder(waitForRaster);
            MessageParams params = new MessageParams(new WeakReference<ImageViewCallback>(
                    imageViewTarget), imageUrl);
            mHandler.sendMessage(mHandler.obtainMessage(GET_IMAGE, params));
        }
    }

    private boolean isValidRequest(ImageViewCallback imageViewTarget,
            URL requestURL) {
        return ((requestURL != null) && (imageViewTarget != null));
    }

    /**
     * Drops queued loads only; one already running still updates its view.
     */
    public void clearBitmapRequests() {
        mHandler.removeMessages(GET_IMAGE);
    }

    /**
     * The shared cache is cleared, then the network handler is emptied and stopped, and this
     * thread is stopped last.
     */
    public void quit() {
        if (mMemoryCache != null) {
            mMemoryCache.clearCache();
        }

        if (mSecondaryHandler != null) {
            mSecondaryHandler.clearBitmapRequests();
            mSecondaryHandler.quit();
        }

        super.quit();
    }

    /**
     * Holds the view weakly so a queued request does not keep a discarded view alive.
     */
    private class MessageParams {
        private URL mUrl;
        private WeakReference<ImageViewCallback> mImageViewRef;

        public MessageParams(WeakReference<ImageViewCallback> imageViewRef,
                URL url) {
            this.mUrl = url;
            this.mImageViewRef = imageViewRef;
        }
    }
}
