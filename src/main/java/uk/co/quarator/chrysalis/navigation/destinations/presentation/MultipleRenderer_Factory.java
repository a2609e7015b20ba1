/*
 * Supplies MultipleRenderer objects through Dagger's Factory interface; the factory is a single
 * lazily created instance returned by create, while get delegates to newInstance for a new
 * renderer each time.
 */
package uk.co.quarator.chrysalis.navigation.destinations.presentation;

import dagger.internal.Factory;

public final class MultipleRenderer_Factory implements Factory<MultipleRenderer> {
  @Override
  public MultipleRenderer get() {
    return newInstance();
  }

  public static MultipleRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultipleRenderer newInstance() {
    return new MultipleRenderer();
  }

  private static final class InstanceHolder {
    private static final MultipleRenderer_Factory INSTANCE = new MultipleRenderer_Factory();
  }
}
