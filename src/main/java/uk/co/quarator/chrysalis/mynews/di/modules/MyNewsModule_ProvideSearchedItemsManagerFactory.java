/*
 * Dagger factory that supplies a SearchedItemsManager by calling provideSearchedItemsManager on
 * the MyNewsModule singleton on every get. It keeps no state, so create always returns one shared
 * factory instance.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.search.SearchedItemsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideSearchedItemsManagerFactory implements Factory<SearchedItemsManager> {
  @Override
  public SearchedItemsManager get() {
    return provideSearchedItemsManager();
  }

  public static MyNewsModule_ProvideSearchedItemsManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchedItemsManager provideSearchedItemsManager() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideSearchedItemsManager());
  }

  /**
   * The holder class delays building the shared factory until create first touches it, and relies
   * on JVM class initialisation to make that thread-safe.
   */
  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideSearchedItemsManagerFactory INSTANCE = new MyNewsModule_ProvideSearchedItemsManagerFactory();
  }
}
