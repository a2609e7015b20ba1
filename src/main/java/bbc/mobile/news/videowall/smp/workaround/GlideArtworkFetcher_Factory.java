/*
 * Supplies GlideArtworkFetcher objects to Dagger from a single Context provider. create only
 * stores the provider. Each get resolves the Context at that moment and passes it to newInstance,
 * which calls the constructor of the fetcher, a class imported from another package.
 */
package bbc.mobile.news.videowall.smp.workaround;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.videowall.smp.workaround.GlideArtworkFetcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlideArtworkFetcher_Factory implements Factory<GlideArtworkFetcher> {
  private final Provider<Context> contextProvider;

  /**
   * The Context is not resolved here; it is read on each get, so every fetcher receives whatever
   * the provider returns at that time.
   */
  public GlideArtworkFetcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GlideArtworkFetcher get() {
    return newInstance(contextProvider.get());
  }

  public static GlideArtworkFetcher_Factory create(Provider<Context> contextProvider) {
    return new GlideArtworkFetcher_Factory(contextProvider);
  }

  public static GlideArtworkFetcher newInstance(Context context) {
    return new GlideArtworkFetcher(context);
  }
}
