/*
 * Dagger factory that builds an ImageLoader from a Context by calling
 * ArticleUIModule.INSTANCE.provideImageLoader. It is unscoped, so each get call fetches the
 * Context and asks the module for a new result.
 */
package bbc.mobile.news.v3.articleui.di;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleUIModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final Provider<Context> contextProvider;

  public ArticleUIModule_ProvideImageLoaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(contextProvider.get());
  }

  public static ArticleUIModule_ProvideImageLoaderFactory create(
      Provider<Context> contextProvider) {
    return new ArticleUIModule_ProvideImageLoaderFactory(contextProvider);
  }

  // This static form can be called directly with a Context; a null result from the module is
  // turned into a NullPointerException.
  public static ImageLoader provideImageLoader(Context context) {
    return Preconditions.checkNotNullFromProvides(ArticleUIModule.INSTANCE.provideImageLoader(context));
  }
}
