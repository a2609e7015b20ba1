/*
 * Dagger-generated factory for the FollowingJsonModel deserialiser: get() pulls Gson from its
 * provider and passes it through the static proxy to FollowTopicsFetcherModule.provideExtractor.
 */
package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.model.content.FollowingJsonModel;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.colca.Repository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowTopicsFetcherModule_ProvideExtractorFactory implements Factory<Repository.Deserialiser<FollowingJsonModel>> {
  private final Provider<Gson> gsonProvider;

  public FollowTopicsFetcherModule_ProvideExtractorFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Repository.Deserialiser<FollowingJsonModel> get() {
    // Unscoped, so each call resolves Gson again and returns a new GsonDeserialiser.
    return provideExtractor(gsonProvider.get());
  }

  public static FollowTopicsFetcherModule_ProvideExtractorFactory create(
      Provider<Gson> gsonProvider) {
    return new FollowTopicsFetcherModule_ProvideExtractorFactory(gsonProvider);
  }

  /** Proxies {@link FollowTopicsFetcherModule#provideExtractor(Gson)}. */
  public static Repository.Deserialiser<FollowingJsonModel> provideExtractor(Gson gson) {
    // Throws a NullPointerException if the module method returns null, since @Provides results
    // must be non-null unless marked @Nullable.
    return Preconditions.checkNotNullFromProvides(
        FollowTopicsFetcherModule.provideExtractor(gson));
  }
}
