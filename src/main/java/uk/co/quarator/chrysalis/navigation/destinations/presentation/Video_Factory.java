/*
 * Supplies Video objects via Dagger's Factory interface; create returns one shared factory
 * instance, while get and newInstance each build a fresh Video.
 */
package uk.co.quarator.chrysalis.navigation.destinations.presentation;

import dagger.internal.Factory;

public final class Video_Factory implements Factory<Video> {
  @Override
  public Video get() {
    return newInstance();
  }

  public static Video_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Video newInstance() {
    return new Video();
  }

  private static final class InstanceHolder {
    private static final Video_Factory INSTANCE = new Video_Factory();
  }
}
