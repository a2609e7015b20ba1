/*
 * Supplies an EditMyTopicsPagerFragmentProvider from MyNewsModule, which needs no inputs. Because
 * nothing varies between instances, create() hands out a single stateless factory from
 * InstanceHolder instead of allocating a new one.
 */
package uk.co.quarator.chrysalis.mynews.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory implements Factory<EditMyTopicsPagerFragmentProvider> {
  @Override
  public EditMyTopicsPagerFragmentProvider get() {
    return provideEditMyTopicsPagerFragmentProvider();
  }

  public static MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EditMyTopicsPagerFragmentProvider provideEditMyTopicsPagerFragmentProvider() {
    // A null result from the module becomes a NullPointerException here, so no caller receives a
    // null pager fragment provider.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideEditMyTopicsPagerFragmentProvider());
  }

  /**
   * The JVM initialises this nested class once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory INSTANCE = new MyNewsModule_ProvideEditMyTopicsPagerFragmentProviderFactory();
  }
}
