/*
 * Dependency-free Dagger factory for ImagesImageChefIdTransformer. create hands out one shared
 * factory instance, and each get() builds a new transformer through the module.
 */
package bbc.mobile.news.v3.common.images;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageTransformerModule_ProvideImagesIdTransformerFactory implements Factory<ImagesImageChefIdTransformer> {
  @Override
  public ImagesImageChefIdTransformer get() {
    return provideImagesIdTransformer();
  }

  public static ImageTransformerModule_ProvideImagesIdTransformerFactory create() {
    // Every caller of create gets the same factory, since the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static ImagesImageChefIdTransformer provideImagesIdTransformer() {
    return Preconditions.checkNotNullFromProvides(ImageTransformerModule.createImagesIdTransformer());
  }

  /**
   * The holder class defers building the instance until create is first called, and JVM class
   * initialisation makes that creation happen only once.
   */
  private static final class InstanceHolder {
    private static final ImageTransformerModule_ProvideImagesIdTransformerFactory INSTANCE = new ImageTransformerModule_ProvideImagesIdTransformerFactory();
  }
}
