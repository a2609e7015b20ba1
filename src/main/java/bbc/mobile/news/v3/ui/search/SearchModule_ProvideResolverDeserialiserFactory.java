/*
 * Hands out the Repository.Deserialiser for ResolveLinkResponse by asking SearchModule.INSTANCE,
 * which needs no inputs. The factory has no state, so create() returns one shared instance, while
 * get() still asks the module on every call.
 */
package bbc.mobile.news.v3.ui.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.chrysalis.core.remoteresolver.data.ResolveLinkResponse;
import uk.co.quarator.colca.Repository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchModule_ProvideResolverDeserialiserFactory implements Factory<Repository.Deserialiser<ResolveLinkResponse>> {
  @Override
  public Repository.Deserialiser<ResolveLinkResponse> get() {
    return provideResolverDeserialiser();
  }

  public static SearchModule_ProvideResolverDeserialiserFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<ResolveLinkResponse> provideResolverDeserialiser() {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideResolverDeserialiser());
  }

  // The holder class defers building the shared factory until create() first reads INSTANCE. JVM
  // class initialisation then makes that build happen once, even across threads.
  private static final class InstanceHolder {
    private static final SearchModule_ProvideResolverDeserialiserFactory INSTANCE = new SearchModule_ProvideResolverDeserialiserFactory();
  }
}
