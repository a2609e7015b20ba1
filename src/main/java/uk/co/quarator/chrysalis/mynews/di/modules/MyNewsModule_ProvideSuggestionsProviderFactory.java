/*
 * Dagger factory that supplies a SuggestedTopicsProvider by calling provideSuggestionsProvider on
 * the MyNewsModule singleton on every get. It keeps no state, so create always returns one shared
 * factory instance.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.suggestions.SuggestedTopicsProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideSuggestionsProviderFactory implements Factory<SuggestedTopicsProvider> {
  @Override
  public SuggestedTopicsProvider get() {
    return provideSuggestionsProvider();
  }

  public static MyNewsModule_ProvideSuggestionsProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SuggestedTopicsProvider provideSuggestionsProvider() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideSuggestionsProvider());
  }

  /**
   * The holder class delays building the shared factory until create first touches it, and relies
   * on JVM class initialisation to make that thread-safe.
   */
  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideSuggestionsProviderFactory INSTANCE = new MyNewsModule_ProvideSuggestionsProviderFactory();
  }
}
