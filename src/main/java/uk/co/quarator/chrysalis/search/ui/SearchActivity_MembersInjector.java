/*
 * Fills the injected field of an already built SearchActivity. injectMembers takes one
 * AppFragmentFactory from the stored provider and passes it to the static injectFragmentFactory,
 * which writes it into the activity's fragmentFactory field.
 */
package uk.co.quarator.chrysalis.search.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.quarator.chrysalis.core.fragment.AppFragmentFactory;

@QualifierMetadata
@DaggerGenerated
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<AppFragmentFactory> fragmentFactoryProvider;

  public SearchActivity_MembersInjector(Provider<AppFragmentFactory> fragmentFactoryProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<AppFragmentFactory> fragmentFactoryProvider) {
    return new SearchActivity_MembersInjector(fragmentFactoryProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Each injection makes a fresh get() call, so whether two activities share one factory depends
    // on how the provider is scoped.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
  }

  /**
   * Injects the following fields:
   *
   * <ul>
   * <li>{@link uk.co.quarator.chrysalis.search.ui.SearchActivity#fragmentFactory}</li>
   * </ul>
   */
  @InjectedFieldSignature("uk.co.quarator.chrysalis.search.ui.SearchActivity.fragmentFactory")
  public static void injectFragmentFactory(SearchActivity instance,
      AppFragmentFactory fragmentFactory) {
    // This is a plain field assignment, so the field must be non-private, and it overwrites any
    // earlier value.
    instance.fragmentFactory = fragmentFactory;
  }
}
