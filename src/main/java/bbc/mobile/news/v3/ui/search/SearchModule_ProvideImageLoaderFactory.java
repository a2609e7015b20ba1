/*
 * Supplies an ImageLoader that SearchModule builds from a Context. The binding is marked
 * dagger.Reusable, so a component may hand out a loader it already made, but get() on this factory
 * calls the module every time. A null result throws in checkNotNullFromProvides.
 */
package bbc.mobile.news.v3.ui.search;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.imageloader.ImageLoader;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "ProtectedMemberInFinalClass"
})
public final class SearchModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public SearchModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // The context is fetched from its provider on every call.
    return provideImageLoader(contextProvider.get());
  }

  public static SearchModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider) {
    return new SearchModule_ProvideImageLoaderFactory(contextProvider);
  }

  /**
   * Proxies {@link SearchModule#provideImageLoader(Context)}.
   */
  public static ImageLoader provideImageLoader(Context context) {
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideImageLoader(context));
  }
}
