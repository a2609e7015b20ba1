/*
 * Gives Dagger ContentListCellPlugin objects. The plugin has no constructor arguments, so create
 * always returns one lazily built factory, and get makes a separate plugin on each call.
 */
package uk.co.quarator.rubik.list.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContentListCellPlugin_Factory implements Factory<ContentListCellPlugin> {
  @Override
  public ContentListCellPlugin get() {
    return newInstance();
  }

  public static ContentListCellPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentListCellPlugin newInstance() {
    return new ContentListCellPlugin();
  }

  /**
   * The JVM initialises this class and its INSTANCE only once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final ContentListCellPlugin_Factory INSTANCE = new ContentListCellPlugin_Factory();
  }
}
