/*
 * Produces a StringResolver from an Android Context: get resolves the Context from its provider
 * and passes it to the CoreModule singleton via the static provideStringResolver, which rejects a
 * null result. The factory is unscoped, so each injection triggers a fresh module call with the
 * Context the provider gives at that moment.
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.rubik.plugin.ui.StringResolver;

/**
 * Unscoped: each get() asks the module for a new instance; nothing in this factory caches.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoreModule_ProvideStringResolverFactory implements Factory<StringResolver> {
  // Which Context arrives here depends on the component's unqualified Context binding; nothing in
  // this factory narrows it.
  private final Provider<Context> contextProvider;

  public CoreModule_ProvideStringResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResolver get() {
    return provideStringResolver(contextProvider.get());
  }

  public static CoreModule_ProvideStringResolverFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ProvideStringResolverFactory(contextProvider);
  }

  public static StringResolver provideStringResolver(Context context) {
    // Throws a NullPointerException when the module returns null, so injected resolvers are never
    // null.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideStringResolver(context));
  }
}
