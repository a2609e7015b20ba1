/*
 * Sets the appConfigurationProvider field of an EditMyNewsMyTopicsFragment from one provider, as a
 * Dagger MembersInjector; get() is called on every injectMembers call.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyNewsMyTopicsFragment_MembersInjector implements MembersInjector<EditMyNewsMyTopicsFragment> {
  private final Provider<AppConfigurationProvider> appConfigurationProvider;

  public EditMyNewsMyTopicsFragment_MembersInjector(Provider<AppConfigurationProvider> mAppConfigurationProvider) {
    assert mAppConfigurationProvider != null;
    this.appConfigurationProvider = mAppConfigurationProvider;
  }

  public static MembersInjector<EditMyNewsMyTopicsFragment> create(Provider<AppConfigurationProvider> mAppConfigurationProvider) {
    return new EditMyNewsMyTopicsFragment_MembersInjector(mAppConfigurationProvider);
  }

  @Override
  public void injectMembers(EditMyNewsMyTopicsFragment instance) {
    // A null target is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigurationProvider = this.appConfigurationProvider.get();
  }
}
