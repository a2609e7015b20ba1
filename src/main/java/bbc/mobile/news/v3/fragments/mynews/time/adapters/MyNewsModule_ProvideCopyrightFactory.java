package bbc.mobile.news.v3.fragments.mynews.time.adapters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.quarator.rubik.copyright.legacy.CopyrightCellPlugin;

/**
 * Marked Reusable, so Dagger may cache the returned plugin but need not.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyNewsModule_ProvideCopyrightFactory implements Factory<CopyrightCellPlugin> {
  @Override
  public CopyrightCellPlugin get() {
    return provideCopyright();
  }

  public static MyNewsModule_ProvideCopyrightFactory create() {
    // Returns one shared factory, created lazily when InstanceHolder is first loaded; the factory
    // holds no state, so every caller gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static CopyrightCellPlugin provideCopyright() {
    // Calls the module on every get, so whether plugins are new or reused depends on MyNewsModule.
    // A null return throws NullPointerException here instead of reaching the fragment.
    return Preconditions.checkNotNullFromProvides(MyNewsModule.INSTANCE.provideCopyright());
  }

  private static final class InstanceHolder {
    private static final MyNewsModule_ProvideCopyrightFactory INSTANCE = new MyNewsModule_ProvideCopyrightFactory();
  }
}
