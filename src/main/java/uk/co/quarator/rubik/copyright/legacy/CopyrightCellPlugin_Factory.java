package uk.co.quarator.rubik.copyright.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CopyrightCellPlugin_Factory implements Factory<CopyrightCellPlugin> {
  @Override
  public CopyrightCellPlugin get() {
    return newInstance();
  }

  public static CopyrightCellPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CopyrightCellPlugin newInstance() {
    return new CopyrightCellPlugin();
  }

  /**
   * The JVM builds INSTANCE lazily, exactly once, the first time create touches this holder.
   */
  private static final class InstanceHolder {
    private static final CopyrightCellPlugin_Factory INSTANCE = new CopyrightCellPlugin_Factory();
  }
}
