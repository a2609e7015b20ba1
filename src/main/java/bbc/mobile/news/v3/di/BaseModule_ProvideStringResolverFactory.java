/*
 * Supplies a StringResolver by resolving a Context and passing it to
 * BaseModule.provideStringResolver, with a null check on the result.
 */
package bbc.mobile.news.v3.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.quarator.rubik.plugin.ui.StringResolver;

/**
 * Unscoped, so every get() returns a new resolver over the Context's Resources as they are at that
 * moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideStringResolverFactory implements Factory<StringResolver> {
  private final Provider<Context> contextProvider;

  public BaseModule_ProvideStringResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResolver get() {
    // The Context is fetched on each call rather than stored, so the factory holds only the
    // provider.
    return provideStringResolver(contextProvider.get());
  }

  public static BaseModule_ProvideStringResolverFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideStringResolverFactory(contextProvider);
  }

  public static StringResolver provideStringResolver(Context context) {
    return Preconditions.checkNotNullFromProvides(BaseModule.provideStringResolver(context));
  }
}
