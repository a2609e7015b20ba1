/*
 * Fetches item content over HTTP and keeps an ItemCache in step with it. fetchItem builds the
 * request URL from the metadata through DownloadManager.processUri, downloads it synchronously
 * with an Accept: application/json header, and passes the response to handleResponse. A 202 reply
 * becomes a RetryAfterException that retryOnAccepted turns into another attempt or a final
 * DownloadException. A 304 is answered from the cache, a 200 with content is extracted and then
 * stored in the cache, and anything else fails with the response code and URL.
 */
package bbc.mobile.news.v3.common.managers.itemcontent;

import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

class NetworkItemFetcher implements ItemFetcher {

    public static final String TAG = NetworkItemFetcher.class.getSimpleName();

    public static final int MAX_REQUEST_ACCEPTED_ATTEMPTS = 5;
    public static final int HTTP_RESPONSE_CODE_NOT_MODIFIED = 304;
    public static final int HTTP_RESPONSE_CODE_REQUEST_ACCEPTED = 202;
    public static final int HTTP_RESPONSE_CODE_SUCCESS = 200;

    /**
     * Shared by every request; filled once in the static block and not changed afterwards.
     */
    private static final Map<String, String> DEFAULT_HEADERS = new HashMap<>();

    static {
        DEFAULT_HEADERS.put("Accept", "application/json");
    }

    private final DownloadManager downloadManager;
    private final ItemCache itemCache;
    private final ItemExtractor itemExtractor;
    private final EndpointProvider endpointProvider;

    NetworkItemFetcher(DownloadManager downloadManager, ItemCache itemCache, ItemExtractor itemExtractor, EndpointProvider endpointProvider) {
        this.downloadManager = downloadManager;
        this.itemCache = itemCache;
        this.itemExtractor = itemExtractor;
        this.endpointProvider = endpointProvider;
    }

    @Override
    public Observable<ItemContent> fetchItem(final ItemMetadata itemMetadata) {
        return fetchResponse(itemMetadata)
                .i(response -> handleResponse(itemMetadata, response));
    }

    Observable<ItemContent> handleResponse(ItemMetadata itemMetadata, DownloadManager.DownloadResponse response) {
        // Example: a 304 returns whatever itemCache.get gives for the same metadata, which depends
        // on an earlier 200 having gone through extractContent; a 200 whose content is null falls
        // into the error branch just as a 500 would.
        if (response.code == HTTP_RESPONSE_CODE_NOT_MODIFIED) {
            // not modified, serve the cached item
            return itemCache.get(itemMetadata);
        } else if (response.code != HTTP_RESPONSE_CODE_SUCCESS || response.content == null) {
            // something failed.
            return Observable.b(new DownloadManager.DownloadException(response.code, String.format("Error loading content: %s", buildUrl(itemMetadata))));
        } else {
            // We have new content extract it.
            return extractContent(itemMetadata, response);
        }
    }

    private Observable<DownloadManager.DownloadResponse> fetchResponse(final ItemMetadata itemMetadata) {
        return Observable.a(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                // The OnSubscribe is raw, so the subscriber arrives as Object and is cast before
                // use.
                downloadToSubscriber((Subscriber<? super DownloadManager.DownloadResponse>) subscriber);
            }

            public void downloadToSubscriber(Subscriber<? super DownloadManager.DownloadResponse> subscriber) {
                try {
                    final DownloadManager.DownloadResponse response = downloadManager.openSync(new URL(buildUrl(itemMetadata)), DEFAULT_HEADERS);
                    // For 202 nothing is emitted; the RetryAfterException carries the response's
                    // maxAge so retryOnAccepted can read the wait from it. Every other code, error
                    // codes included, is emitted and left to handleResponse.
                    if (response.code == HTTP_RESPONSE_CODE_REQUEST_ACCEPTED) {
                        // accepted but not ready yet, signal a retry
                        subscriber.a(new DownloadManager.RetryAfterException(response.maxAge));
                    } else {
                        subscriber.a(response);
                        subscriber.c();
                    }
                } catch (IOException e) {
                    // Covers a malformed URL from buildUrl, since MalformedURLException is an
                    // IOException, as well as failures inside openSync.
                    subscriber.a(e);
                }
            }
        }).h(errors -> retryOnAccepted((Observable<? extends Throwable>) errors));
    }

    Observable<?> retryOnAccepted(Observable<? extends Throwable> observable) {
        return observable.d(new Func1<Throwable, Observable<?>>() {
            // The counter belongs to this Func1 instance, so every throwable passed to the same
            // instance adds to one shared count.
            private int retryCount = 0;

            @Override
            public Observable<?> call(Throwable throwable) {
                return resolveRetryDelay(throwable);
            }

            public Observable<?> resolveRetryDelay(Throwable throwable) {
                if (!(throwable instanceof DownloadManager.RetryAfterException)) {
                    return Observable.b(throwable);
                } else {
                    retryCount++;
                    long retryAfter = ((DownloadManager.RetryAfterException) throwable).getMaxAge();
                    // Example: with maxAge 1000, the first four RetryAfterExceptions (counts 1 to
                    // 4) pass 1000 on as milliseconds; the fifth, or any with a maxAge of zero or
                    // less, yields a DownloadException with code 202 and the count in its message.
                    if (retryAfter > 0 && retryCount < MAX_REQUEST_ACCEPTED_ATTEMPTS) {
                        return Observable.b(retryAfter, TimeUnit.MILLISECONDS);
                    } else {
                        return Observable.b(new DownloadManager.DownloadException(HTTP_RESPONSE_CODE_REQUEST_ACCEPTED, "Reached max retries: " + retryCount));
                    }
                }
            }
        });
    }

    private Observable<ItemContent> extractContent(ItemMetadata itemMetadata, DownloadManager.DownloadResponse response) {
        return itemExtractor
                .extractFromResponse(itemMetadata, response)
                .b(itemContent -> cacheItem(itemMetadata, itemContent));
    }

    void cacheItem(ItemMetadata itemMetadata, ItemContent itemContent) {
        itemCache.put(itemMetadata, itemContent);
    }

    private String buildUrl(ItemMetadata itemMetadata) {
        final String processedUri = downloadManager.processUri(endpointProvider, itemMetadata.a, itemMetadata.b);

        return processedUri;
    }
}
