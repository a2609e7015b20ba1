/*
 * Supplies SingleRenderer objects through Dagger's Factory interface; create returns one lazily
 * built shared factory, and get delegates to newInstance, which constructs a new SingleRenderer
 * per call.
 */
package uk.co.quarator.chrysalis.navigation.destinations.presentation;

import dagger.internal.Factory;

public final class SingleRenderer_Factory implements Factory<SingleRenderer> {
  @Override
  public SingleRenderer get() {
    return newInstance();
  }

  public static SingleRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleRenderer newInstance() {
    return new SingleRenderer();
  }

  private static final class InstanceHolder {
    private static final SingleRenderer_Factory INSTANCE = new SingleRenderer_Factory();
  }
}
