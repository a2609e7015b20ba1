/*
 * Supplies Gallery objects via Dagger's Factory interface; create returns one shared factory
 * instance, and get and newInstance each construct a separate Gallery.
 */
package uk.co.quarator.chrysalis.navigation.destinations.presentation;

import dagger.internal.Factory;

public final class Gallery_Factory implements Factory<Gallery> {
  @Override
  public Gallery get() {
    return newInstance();
  }

  public static Gallery_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gallery newInstance() {
    return new Gallery();
  }

  private static final class InstanceHolder {
    private static final Gallery_Factory INSTANCE = new Gallery_Factory();
  }
}
