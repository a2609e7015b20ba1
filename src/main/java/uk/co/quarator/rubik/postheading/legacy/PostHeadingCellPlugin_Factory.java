/*
 * Gives Dagger PostHeadingCellPlugin objects. The plugin takes no arguments, so create reuses a
 * single factory, while get and newInstance each return a freshly constructed plugin.
 */
package uk.co.quarator.rubik.postheading.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PostHeadingCellPlugin_Factory implements Factory<PostHeadingCellPlugin> {
  @Override
  public PostHeadingCellPlugin get() {
    return newInstance();
  }

  public static PostHeadingCellPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostHeadingCellPlugin newInstance() {
    return new PostHeadingCellPlugin();
  }

  /**
   * The shared factory is built when this holder is first loaded through create, never earlier.
   */
  private static final class InstanceHolder {
    private static final PostHeadingCellPlugin_Factory INSTANCE = new PostHeadingCellPlugin_Factory();
  }
}
