/*
 * Builds NewsIndexMenuDelegate instances for Dagger from a DefaultContentProvider provider. Each
 * get call fetches a content provider and passes it to newInstance, which runs the constructor
 * directly. No instance is kept, so every get returns a new delegate. The static newInstance skips
 * the providers, for callers that already hold the dependency.
 */
package bbc.mobile.news.v3.ui.index;

import bbc.mobile.news.v3.common.provider.DefaultContentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NewsIndexMenuDelegate_Factory implements Factory<NewsIndexMenuDelegate> {
  private final Provider<DefaultContentProvider> defaultContentProvider;

  public NewsIndexMenuDelegate_Factory(Provider<DefaultContentProvider> defaultContentProvider) {
    this.defaultContentProvider = defaultContentProvider;
  }

  @Override
  public NewsIndexMenuDelegate get() {
    return newInstance(defaultContentProvider.get());
  }

  public static NewsIndexMenuDelegate_Factory create(
      Provider<DefaultContentProvider> defaultContentProvider) {
    return new NewsIndexMenuDelegate_Factory(defaultContentProvider);
  }

  public static NewsIndexMenuDelegate newInstance(DefaultContentProvider defaultContentProvider) {
    return new NewsIndexMenuDelegate(defaultContentProvider);
  }
}
