/*
 * Dagger-generated injector that sets the fragment's followManager field from a Provider. create
 * wraps the provider, and injectMembers fetches one FollowManager per call and passes it to the
 * static setter, which writes the package-visible field directly.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.common.managers.FollowManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EditMyNewsTopicsFragment_MembersInjector implements MembersInjector<EditMyNewsTopicsFragment> {
  private final Provider<FollowManager> followManagerProvider;

  public EditMyNewsTopicsFragment_MembersInjector(Provider<FollowManager> followManagerProvider) {
    this.followManagerProvider = followManagerProvider;
  }

  public static MembersInjector<EditMyNewsTopicsFragment> create(
      Provider<FollowManager> followManagerProvider) {
    return new EditMyNewsTopicsFragment_MembersInjector(followManagerProvider);
  }

  @Override
  public void injectMembers(EditMyNewsTopicsFragment instance) {
    // Calls get() on every injection, so whether instances are shared depends on how the
    // provider's binding is scoped.
    injectMFollowManager(instance, followManagerProvider.get());
  }

  @InjectedFieldSignature("bbc.mobile.news.v3.fragments.managetopics.EditMyNewsTopicsFragment.mFollowManager")
  public static void injectMFollowManager(EditMyNewsTopicsFragment instance,
      FollowManager mFollowManager) {
    instance.followManager = mFollowManager;
  }
}
