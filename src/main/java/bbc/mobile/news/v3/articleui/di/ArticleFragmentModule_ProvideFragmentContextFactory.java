/*
 * Dagger factory that supplies a Context by taking an ArticleFragment from its provider and
 * passing it to ArticleFragmentModule.provideFragmentContext. get asks the provider for the
 * fragment on every call. Because the factory carries no scope, each request runs the module
 * method again.
 */
package bbc.mobile.news.v3.articleui.di;

import android.content.Context;

import bbc.mobile.news.v3.articleui.ArticleFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleFragmentModule_ProvideFragmentContextFactory implements Factory<Context> {
  private final Provider<ArticleFragment> fragmentProvider;

  public ArticleFragmentModule_ProvideFragmentContextFactory(
      Provider<ArticleFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Context get() {
    return provideFragmentContext(fragmentProvider.get());
  }

  public static ArticleFragmentModule_ProvideFragmentContextFactory create(
      Provider<ArticleFragment> fragmentProvider) {
    return new ArticleFragmentModule_ProvideFragmentContextFactory(fragmentProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
  // anything that injects this Context receives a non-null value.
  public static Context provideFragmentContext(ArticleFragment fragment) {
    return Preconditions.checkNotNullFromProvides(ArticleFragmentModule.provideFragmentContext(fragment));
  }
}
