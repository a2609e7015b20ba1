/*
 * Dagger factory that supplies a SearchStateManager by calling provideSearchStateManager on the
 * MyNewsModule singleton on every get. It keeps no state, so create always returns one shared
 * factory instance.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.search.SearchStateManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideSearchStateManagerFactory implements Factory<SearchStateManager> {
  @Override
  public SearchStateManager get() {
    return provideSearchStateManager();
  }

  public static MyNewsModule_ProvideSearchStateManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchStateManager provideSearchStateManager() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideSearchStateManager());
  }

  /**
   * The holder class delays building the shared factory until create first touches it, and relies
   * on JVM class initialisation to make that thread-safe.
   */
  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideSearchStateManagerFactory INSTANCE = new MyNewsModule_ProvideSearchStateManagerFactory();
  }
}
