/*
 * Supplies a UASService by wrapping a FollowsManager through MyNewsModule. get() resolves the
 * FollowsManager on each call and forwards it, and a null service from the module triggers a
 * NullPointerException. Wired to FollowsManagerModule_ProvidesFollowManagerFactory, this extends a
 * chain from UASClient through FollowsManager to UASService.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.android.editmytopics.uas.UASService;
import uk.co.quarator.uas.follows.FollowsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideUASServiceFactory implements Factory<UASService> {
  /**
   * Resolved per get(), so one UASService call may build a new FollowsManager unless that binding
   * is scoped.
   */
  private final Provider<FollowsManager> followsManagerProvider;

  public MyNewsModule_ProvideUASServiceFactory(Provider<FollowsManager> followsManagerProvider) {
    this.followsManagerProvider = followsManagerProvider;
  }

  @Override
  public UASService get() {
    return provideUASService(followsManagerProvider.get());
  }

  public static MyNewsModule_ProvideUASServiceFactory create(Provider<FollowsManager> followsManagerProvider) {
    return new MyNewsModule_ProvideUASServiceFactory(followsManagerProvider);
  }

  public static UASService provideUASService(FollowsManager followsManager) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideUASService(followsManager));
  }
}
