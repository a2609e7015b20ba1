/*
 * Assembles SearchTopicsListProviderImpl from four dependencies: a TopicsDataService typed to
 * ColdStateResponseData, a TopicsDataMapper typed to ColdStateResponse, a String and a Context.
 * The generic arguments are part of the injection keys, so only a service and a mapper bound with
 * exactly those type arguments satisfy the providers. get() resolves all four on every call and
 * returns a fresh instance, since no scope is recorded.
 */
package uk.co.quarator.chrysalis.search.domain;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.search.data.TopicsDataMapper;
import uk.co.quarator.chrysalis.search.dataservices.TopicsDataService;
import uk.co.quarator.chrysalis.search.model.ColdStateResponse;
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ColdStateResponseData;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchTopicsListProviderImpl_Factory implements Factory<SearchTopicsListProviderImpl> {
  private final Provider<TopicsDataService<ColdStateResponseData>> topicsDataServiceProvider;

  private final Provider<TopicsDataMapper<ColdStateResponse>> topicsDataMapperProvider;

  // Supplies the value passed to the constructor as environment. Like the other providers, it is
  // queried anew on each get().
  private final Provider<String> stringProvider;

  private final Provider<Context> contextProvider;

  public SearchTopicsListProviderImpl_Factory(
      Provider<TopicsDataService<ColdStateResponseData>> topicsDataServiceProvider,
      Provider<TopicsDataMapper<ColdStateResponse>> topicsDataMapperProvider,
      Provider<String> stringProvider, Provider<Context> contextProvider) {
    this.topicsDataServiceProvider = topicsDataServiceProvider;
    this.topicsDataMapperProvider = topicsDataMapperProvider;
    this.stringProvider = stringProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchTopicsListProviderImpl get() {
    // The four values line up positionally with newInstance's parameters, so the string must stay
    // third and the context last.
    return newInstance(topicsDataServiceProvider.get(), topicsDataMapperProvider.get(), stringProvider.get(), contextProvider.get());
  }

  public static SearchTopicsListProviderImpl_Factory create(
      Provider<TopicsDataService<ColdStateResponseData>> topicsDataServiceProvider,
      Provider<TopicsDataMapper<ColdStateResponse>> topicsDataMapperProvider,
      Provider<String> stringProvider, Provider<Context> contextProvider) {
    return new SearchTopicsListProviderImpl_Factory(topicsDataServiceProvider, topicsDataMapperProvider, stringProvider, contextProvider);
  }

  public static SearchTopicsListProviderImpl newInstance(
      TopicsDataService<ColdStateResponseData> topicsDataService,
      TopicsDataMapper<ColdStateResponse> topicsDataMapper, String environment, Context context) {
    // No null check is applied here, unlike the module-provided objects in the di package, which
    // go through Preconditions.
    return new SearchTopicsListProviderImpl(topicsDataService, topicsDataMapper, environment, context);
  }
}
