/*
 * Runs as a prioritised background task that resolves an item's playable media. It first refuses
 * to run unless the policy model's media endpoint flagpole is green and the kill switch is not
 * flipped. It then formats a request URL from the endpoint template, fetches it with OkHttp, and
 * maps the HTTP outcome to an error code or to a Gson-parsed result tied back to the item. Every
 * failure leaves work() as a MediaSelectorTaskException carrying the item and one of four codes.
 */
package bbc.mobile.news.v3.media;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.NetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.MediaSelectorResultsModel;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class MediaSelectorTask extends PriorityCallbackTask<MediaSelectorResultsModel> {
    private static final String TAG = MediaSelectorTask.class.getSimpleName();

    private static final String MEDIA_SET_TABLET = "journalism-http-tablet";
    private static final String MEDIA_SET_PHONE_3G = "journalism-http-3g";
    private static final String MEDIA_SET_PHONE_WIFI = "journalism-http-mobile";
    private static final String MEDIASELECTOR_ERROR_HEADER = "X-MS-Error";
    private static final String MEDIASELECTOR_ERROR_GEOLOCATION = "geolocation";

    public MediaSelectorTask(final ItemMedia itemMedia,
            final TaskResult<MediaSelectorResultsModel> resultsListener) {
        super(resultsListener);

        mItemMedia = itemMedia;
    }

    @Override
    public Priority getPriority() {
        return Priority.MEDIASELECTOR;
    }

    final private ItemMedia mItemMedia;

    @Override
    protected MediaSelectorResultsModel work() throws Exception {
        // Both policy checks run before any network work, and either failure surfaces to the
        // listener as ERROR_UNKNOWN.
        if (!PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.MEDIA).isFlagpoleGreen()) {
            BBCLog.e(TAG, "Media endpoint flagpole is not green");
            throw new MediaSelectorTaskException(mItemMedia, MediaSelectorTaskException.ERROR_UNKNOWN);
        }

        if (PolicyManager.get().getModel().isKillSwitchFlipped()) {
            BBCLog.e(TAG, "Killswitch flipped");
            throw new MediaSelectorTaskException(mItemMedia, MediaSelectorTaskException.ERROR_UNKNOWN);
        }

        // The endpoint href is used as a format template that receives, in order, the media set,
        // the item's external id and the transfer type; for example, a live item on a phone over
        // wifi gets "journalism-http-mobile", its id and "hls".
        final String mediaSelectorUrl = String.format(PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.MEDIA).getHref(), this.getMediaSet(), mItemMedia.getExternalId(), (mItemMedia.isLive() ? "hls" : "plain"));
        BBCLog.d(TAG, "work: mediaSelectorUrl=" + mediaSelectorUrl);

        try {
            final OkHttpClient okClient = DownloadManager.get().getOkHttpClient();
            String userAgent = "BBCNews/";
            try {
                final PackageInfo pInfo = ContextManager.getContext().getPackageManager().getPackageInfo(ContextManager.getContext().getPackageName(), 0);
                userAgent += pInfo.versionName;
                // For example, version name 3.0 on a given model and release produces "BBCNews/3.0
                // (<model>; Android <release>)".
                userAgent += " (" + android.os.Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")";
            } catch (final PackageManager.NameNotFoundException e) {
                if (userAgent == null) {
                    userAgent = "BBC News Android";
                }
            }
            final Request request = new Request.Builder().url(mediaSelectorUrl).addHeader("User-Agent", userAgent).build();

            // execute() is synchronous and blocks this worker thread until the response headers
            // arrive.
            final Response response = okClient.newCall(request).execute();
            // Closing the body on every path, a body that fails to parse included, hands the
            // connection back to the pool.
            try {
                // Any code other than 200, including other 2xx codes, is an error. A 403 becomes
                // ERROR_OUTSIDE_UK only when X-MS-Error is "geolocation", ignoring case; any other
                // 403 falls through to ERROR_UNKNOWN, a 404 gives ERROR_NO_SELECTION, and every
                // other code gives ERROR_UNKNOWN.
                if (response.code() != 200) {
                    if (response.code() == 403) {
                        final String mediaSelectorError = response.header(MEDIASELECTOR_ERROR_HEADER);
                        if (MEDIASELECTOR_ERROR_GEOLOCATION.equalsIgnoreCase(mediaSelectorError)) {
                            throw new MediaSelectorTaskException(mItemMedia, MediaSelectorTaskException.ERROR_OUTSIDE_UK);
                        }
                    } else if (response.code() == 404) {
                        throw new MediaSelectorTaskException(mItemMedia, MediaSelectorTaskException.ERROR_NO_SELECTION);
                    }
                    throw new MediaSelectorTaskException(mItemMedia, MediaSelectorTaskException.ERROR_UNKNOWN);
                }

                final MediaSelectorResultsModel result = CommonManager.get().getGson().fromJson(response.body().charStream(), MediaSelectorResultsModel.class);
                // Attaching the item lets the result listener match the parsed selection to the
                // media it asked for.
                result.setItemMedia(mItemMedia);
                return result;
            } finally {
                response.body().close();
            }
        } catch (final IOException e) {
            BBCLog.d(TAG, "IOException: " + e.getMessage());
            throw new MediaSelectorTaskException(mItemMedia, MediaSelectorTaskException.ERROR_NO_INTERNET);
        } catch (final Exception e) {
            BBCLog.d(TAG, "Exception: " + e.getMessage());
            // Exceptions already mapped above pass through unchanged, so their specific codes are
            // not overwritten with ERROR_UNKNOWN.
            if (e instanceof MediaSelectorTaskException) {
                throw e;
            }
            throw new MediaSelectorTaskException(mItemMedia, MediaSelectorTaskException.ERROR_UNKNOWN);
        }
    }

    private String getMediaSet() {
        // Tablets always get the tablet set whatever the connection; phones get the mobile set
        // only on wifi, and any other connection type gets the 3G set.
        if (ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet)) {
            return MEDIA_SET_TABLET;
        }
        // Calling equals on the literal means a null connection type selects the 3G set instead of
        // throwing.
        return "wifi".equals(NetworkUtil.getConnectionType(ContextManager.getContext())) ? MEDIA_SET_PHONE_WIFI : MEDIA_SET_PHONE_3G;
    }

    /**
     * No message is passed to Exception, so getMessage() returns null; callers should read
     * getErrorCode() and getItemMedia() instead.
     */
    public static class MediaSelectorTaskException extends Exception {

        public static final int ERROR_UNKNOWN = 0;
        public static final int ERROR_NO_INTERNET = 1;
        public static final int ERROR_OUTSIDE_UK = 2;
        public static final int ERROR_NO_SELECTION = 3;

        private static final long serialVersionUID = 1L;

        private final ItemMedia mItemMedia;
        private final int mErrorCode;

        MediaSelectorTaskException(final ItemMedia itemMedia, final int errorCode) {
            mItemMedia = itemMedia;
            mErrorCode = errorCode;
        }

        public ItemMedia getItemMedia() {
            return mItemMedia;
        }

        public int getErrorCode() {
            return mErrorCode;
        }
    }
}
