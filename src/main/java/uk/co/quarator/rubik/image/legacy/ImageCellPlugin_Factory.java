/*
 * Gives Dagger ImageCellPlugin objects. Because the plugin takes no dependencies, every create
 * call returns the same factory, while get still makes a separate plugin per call.
 */
package uk.co.quarator.rubik.image.legacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ImageCellPlugin_Factory implements Factory<ImageCellPlugin> {
  @Override
  public ImageCellPlugin get() {
    return newInstance();
  }

  public static ImageCellPlugin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageCellPlugin newInstance() {
    return new ImageCellPlugin();
  }

  /**
   * The holder idiom defers building the single factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final ImageCellPlugin_Factory INSTANCE = new ImageCellPlugin_Factory();
  }
}
