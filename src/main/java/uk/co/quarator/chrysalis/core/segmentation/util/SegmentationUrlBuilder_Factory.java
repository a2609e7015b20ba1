/*
 * Builds a SegmentationUrlBuilder with no dependencies. create() hands out one shared factory from
 * InstanceHolder, while get() and newInstance() construct a new builder on each call.
 */
package uk.co.quarator.chrysalis.core.segmentation.util;

import dagger.internal.Factory;

public final class SegmentationUrlBuilder_Factory implements Factory<SegmentationUrlBuilder> {
  @Override
  public SegmentationUrlBuilder get() {
    return newInstance();
  }

  public static SegmentationUrlBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SegmentationUrlBuilder newInstance() {
    return new SegmentationUrlBuilder();
  }

  /**
   * The holder class defers creating the shared factory until create() first touches it, relying
   * on the JVM's one-time class initialisation.
   */
  public static final class InstanceHolder {
    public static final SegmentationUrlBuilder_Factory INSTANCE = new SegmentationUrlBuilder_Factory();
  }
}
