/*
 * Supplies an EditMyTopicsFollowProvider by calling provideFollowProvider on the shared
 * WSIndexModule instance, turning a null result into an exception. Each get() calls the module
 * again, and the factory keeps nothing between calls.
 */
package uk.co.quarator.chrysalis.index.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class WSIndexModule_ProvideFollowProviderFactory implements Factory<EditMyTopicsFollowProvider> {
  @Override
  public EditMyTopicsFollowProvider get() {
    return provideFollowProvider();
  }

  /**
   * The factory is stateless, so every call returns the same holder-owned factory rather than a
   * new one.
   */
  public static WSIndexModule_ProvideFollowProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditMyTopicsFollowProvider provideFollowProvider() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(WSIndexModule.INSTANCE.provideFollowProvider());
  }

  private static final class InstanceHolder {
    private static final WSIndexModule_ProvideFollowProviderFactory INSTANCE = new WSIndexModule_ProvideFollowProviderFactory();
  }
}
