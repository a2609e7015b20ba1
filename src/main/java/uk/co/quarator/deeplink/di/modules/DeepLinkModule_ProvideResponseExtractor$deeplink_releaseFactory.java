/*
 * Supplies the deserialiser that turns responses into ResolveLinkResponse; with no dependencies of
 * its own, one shared factory instance is enough. create() returns that instance from a nested
 * holder class, which the JVM initialises lazily on first access. Every get() still calls the
 * module method again.
 */
package uk.co.quarator.deeplink.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.quarator.colca.Repository;
import uk.co.quarator.deeplink.data.ResolveLinkResponse;

public final class DeepLinkModule_ProvideResponseExtractor$deeplink_releaseFactory implements Factory<Repository.Deserialiser<ResolveLinkResponse>> {
  @Override
  public Repository.Deserialiser<ResolveLinkResponse> get() {
    return provideResponseExtractor$deeplink_release();
  }

  public static DeepLinkModule_ProvideResponseExtractor$deeplink_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Repository.Deserialiser<ResolveLinkResponse> provideResponseExtractor$deeplink_release() {
    return Preconditions.checkNotNull(DeepLinkModule.INSTANCE.provideResponseExtractor$deeplink_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final DeepLinkModule_ProvideResponseExtractor$deeplink_releaseFactory INSTANCE = new DeepLinkModule_ProvideResponseExtractor$deeplink_releaseFactory();
  }
}
