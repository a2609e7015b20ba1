/*
 * Dagger factory that supplies a Context derived from an IndexFragment. get fetches the fragment
 * from its provider and hands it to provideFragmentContext, throwing if that returns null.
 */
package bbc.mobile.news.v3.indexui.di;

import android.content.Context;

import bbc.mobile.news.v3.indexui.IndexFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IndexFragmentModule_ProvideFragmentContextFactory implements Factory<Context> {
  private final Provider<IndexFragment> fragmentProvider;

  public IndexFragmentModule_ProvideFragmentContextFactory(
      Provider<IndexFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Context get() {
    return provideFragmentContext(fragmentProvider.get());
  }

  public static IndexFragmentModule_ProvideFragmentContextFactory create(
      Provider<IndexFragment> fragmentProvider) {
    return new IndexFragmentModule_ProvideFragmentContextFactory(fragmentProvider);
  }

  /**
   * The call goes to a static method on IndexFragmentModule, unlike the INSTANCE calls in the
   * other index factories; a null context fails here.
   */
  public static Context provideFragmentContext(IndexFragment fragment) {
    return Preconditions.checkNotNullFromProvides(IndexFragmentModule.provideFragmentContext(fragment));
  }
}
