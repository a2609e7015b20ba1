/*
 * Dagger factory for an ImageLoader. get resolves a Context from its provider and passes it to the
 * provider method of IndexUIModule's singleton, throwing if that returns null. The binding is
 * unscoped, so each get call goes through the module again.
 */
package bbc.mobile.news.v3.indexui.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.imageloader.ImageLoader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndexUIModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public IndexUIModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get());
  }

  public static IndexUIModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider) {
    return new IndexUIModule_ProvideImageLoaderFactory(contextProvider);
  }

  /**
   * Static entry point for generated component code; only the returned loader is checked for null,
   * not the Context.
   */
  public static ImageLoader provideImageLoader(Context context) {
    return Preconditions.checkNotNullFromProvides(IndexUIModule.INSTANCE.provideImageLoader(context));
  }
}
