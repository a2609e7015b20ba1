package bbc.mobile.news.v3.provider;

import android.app.IntentService;
import android.content.Intent;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import dagger.android.AndroidInjection;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import okio.ByteString;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * IntentService whose static helpers, md5Hex and getOkHttpCachedFile, need no running service
 * instance.
 */
public class SyncEventService extends IntentService {
    private static final String TAG = SyncEventService.class.getSimpleName();

    @Inject AppConfigurationProvider appConfigurationProvider;
    @Inject ImageIdTransformer imageIdTransformer;
    @Inject EndpointProvider endpointProvider;
    @Inject ImageManager imageManager;
    @Inject FollowManager followManager;
    @Inject @Named("item-fetcher") ItemFetcher<ItemContent> itemFetcher;

    public SyncEventService() {
        super("SyncEventService");
        // With redelivery on, an intent whose handling is cut short by process death is delivered
        // again after restart.
        setIntentRedelivery(true);
    }

    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(1, TimeUnit.DAYS)
            .setFreshLifetimeMs(5, TimeUnit.MINUTES)
            .createFetchOptions();

    /**
     * Returns the lowercase hex of the MD5 of the UTF-8 bytes, always 32 characters long.
     */
    public static String md5Hex(final String inputStr) {
        try {
            final byte[] input = MessageDigest.getInstance("MD5")
                    .digest(inputStr.getBytes(StandardCharsets.UTF_8));
            return ByteString.of(input).hex();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this should never be reached.
            throw new AssertionError(e);
        }
    }

    @Override public void onCreate() {
        // Fields are injected before super.onCreate, so they are set before any base-class startup
        // runs.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

    }

    public static File getOkHttpCachedFile(final String remoteFileName) {
        // The name cacheDir/<md5Hex(name)>.1 follows OkHttp's disk cache naming, where ".1" is an
        // entry's body file.
        return new File(ContextManager.getContext().getCacheDir() + "/" + md5Hex(remoteFileName) + ".1");
    }
}
