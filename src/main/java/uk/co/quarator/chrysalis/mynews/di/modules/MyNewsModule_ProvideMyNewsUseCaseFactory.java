/*
 * Supplies a MyNewsUseCase by handing a FollowedTopicsContentProvider and an Android Context to
 * MyNewsModule. get() resolves both providers on every call, so the scope of those bindings
 * decides whether instances are shared. A null use case from the module triggers a
 * NullPointerException.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.chrysalis.mynews.domain.FollowedTopicsContentProvider;
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideMyNewsUseCaseFactory implements Factory<MyNewsUseCase> {
  /**
   * If this is wired to MyNewsModule_ProvideFollowTopicsContentProviderFactory, one get() here
   * cascades into building a NetworkService and resolving config as well.
   */
  private final Provider<FollowedTopicsContentProvider> followedTopicsContentProviderProvider;

  /**
   * Which Context arrives here is decided by the component's Context binding; this factory passes
   * it on unchanged.
   */
  private final Provider<Context> contextProvider;

  public MyNewsModule_ProvideMyNewsUseCaseFactory(Provider<FollowedTopicsContentProvider> followedTopicsContentProviderProvider, Provider<Context> contextProvider) {
    this.followedTopicsContentProviderProvider = followedTopicsContentProviderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MyNewsUseCase get() {
    // The content provider is resolved before the Context.
    return provideMyNewsUseCase(followedTopicsContentProviderProvider.get(), contextProvider.get());
  }

  public static MyNewsModule_ProvideMyNewsUseCaseFactory create(Provider<FollowedTopicsContentProvider> followedTopicsContentProviderProvider, Provider<Context> contextProvider) {
    return new MyNewsModule_ProvideMyNewsUseCaseFactory(followedTopicsContentProviderProvider, contextProvider);
  }

  public static MyNewsUseCase provideMyNewsUseCase(FollowedTopicsContentProvider followedTopicsContentProvider, Context context) {
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideMyNewsUseCase(followedTopicsContentProvider, context));
  }
}
