/*
 * Sets a NewsIndexActivity's factory field from a ViewModelFactory provider during Dagger member
 * injection. The provider is held from construction, and each injectMembers call fetches one
 * factory and assigns it through the static injectFactory. Callers that already hold a factory can
 * call injectFactory directly, without any provider.
 */
package bbc.mobile.news.v3.ui.index;

import bbc.mobile.news.v3.ui.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NewsIndexActivity_MembersInjector implements MembersInjector<NewsIndexActivity> {
  private final Provider<ViewModelFactory> factoryProvider;

  public NewsIndexActivity_MembersInjector(Provider<ViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<NewsIndexActivity> create(Provider<ViewModelFactory> factoryProvider) {
    return new NewsIndexActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(NewsIndexActivity instance) {
    // The field is written only here, so code in the activity that reads factory must run after
    // injection.
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.ui.index.NewsIndexActivity.factory")
  public static void injectFactory(NewsIndexActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }
}
