/*
 * Fetches an item by id from one of two repositories. Ids carrying the Android asset URL prefix
 * are read from the asset repository with that prefix removed; all other ids are built into a URL
 * on the configured endpoint and sent to the network repository with the caller's options.
 * URL-building failures come back as an error Observable rather than being thrown.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.endpoints.UrlBuilder;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import uk.co.quarator.colca.NoOptions;
import uk.co.quarator.colca.Repository;
import uk.co.quarator.colca.RepositoryHelper;
import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class ItemFetcher<T> implements ItemModelFetch<T> {
  private final EndpointProvider endpointProvider;
  private final EndPointParams.EndPoint endPoint;
  private final Repository<String, FetchOptions, T> networkRepository;
  private final Repository<String, NoOptions, T> assetRepository;

  public ItemFetcher(EndpointProvider endpointProvider, EndPointParams.EndPoint endPoint,
      Repository<String, FetchOptions, T> networkRepository,
      Repository<String, NoOptions, T> assetRepository) {
    this.endpointProvider = endpointProvider;
    this.endPoint = endPoint;
    this.networkRepository = networkRepository;
    this.assetRepository = assetRepository;
  }

  private URL buildItemUrl(String cpsId) throws MalformedURLException, UnsupportedEncodingException {
    return UrlBuilder
        .with(endpointProvider.getUrl(endPoint))
        .placeholderOrSuffix("cps_id", cpsId)
        .buildUrl();
  }

  @Override
  public Observable<T> fetch(String id, FetchOptions fetchOptions) {
    // The prefix match is exact and case-sensitive, the asset path ignores fetchOptions, and a
    // null id throws here.
    if (id.startsWith("file:///android_asset/")) {
      return RepositoryHelper.fetchNoOptions(assetRepository, stripAssetPrefix(id));
    }

    try {
      return networkRepository.fetch(buildItemUrl(id).toString(), fetchOptions);
    } catch (MalformedURLException | UnsupportedEncodingException e) {
      // Only these two checked exceptions are wrapped; a runtime exception from the builder or
      // repository still propagates to the caller.
      return Observable.error(e);
    }
  }

  // Drops the 22-character "file:///android_asset/" prefix
  private String stripAssetPrefix(String id) {
    return id.substring(22);
  }

}
