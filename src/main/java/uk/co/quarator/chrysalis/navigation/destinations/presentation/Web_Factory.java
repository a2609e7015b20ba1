/*
 * Supplies Web objects through Dagger's Factory interface; create shares one factory instance, and
 * each get or newInstance call builds a new Web.
 */
package uk.co.quarator.chrysalis.navigation.destinations.presentation;

import dagger.internal.Factory;

public final class Web_Factory implements Factory<Web> {
  @Override
  public Web get() {
    return newInstance();
  }

  public static Web_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Web newInstance() {
    return new Web();
  }

  private static final class InstanceHolder {
    private static final Web_Factory INSTANCE = new Web_Factory();
  }
}
