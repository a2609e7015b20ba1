/*
 * A Dagger Factory that builds a DurationParser from the context through
 * ContentModule.provideDurationParser, making a new parser on each get().
 */
package uk.co.quarator.chrysalis.core.di.modules;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser;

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
public final class ContentModule_ProvideDurationParserFactory implements Factory<DurationParser> {
  // The context is held as a Provider, so it is looked up only when a parser is asked for, not
  // when the factory is made.
  private final Provider<Context> contextProvider;

  public ContentModule_ProvideDurationParserFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DurationParser get() {
    return provideDurationParser(contextProvider.get());
  }

  // Unlike the input-free factories, this returns a new factory on each call, holding the given
  // provider.
  public static ContentModule_ProvideDurationParserFactory create(Provider<Context> contextProvider) {
    return new ContentModule_ProvideDurationParserFactory(contextProvider);
  }

  // For callers with a context at hand; a null from the module becomes a NullPointerException.
  public static DurationParser provideDurationParser(Context context) {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideDurationParser(context));
  }
}
