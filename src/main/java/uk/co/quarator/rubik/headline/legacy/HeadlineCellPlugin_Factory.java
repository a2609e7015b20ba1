/*
 * Gives Dagger HeadlineCellPlugin objects. With no constructor arguments, a single lazily built
 * factory serves every create call, and get returns a new plugin each time.
 */
package uk.co.quarator.rubik.headline.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HeadlineCellPlugin_Factory implements Factory<HeadlineCellPlugin> {
  @Override
  public HeadlineCellPlugin get() {
    return newInstance();
  }

  public static HeadlineCellPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeadlineCellPlugin newInstance() {
    return new HeadlineCellPlugin();
  }

  /**
   * Loading this class on first use of create builds the shared factory once, without locking.
   */
  private static final class InstanceHolder {
    private static final HeadlineCellPlugin_Factory INSTANCE = new HeadlineCellPlugin_Factory();
  }
}
