/*
 * Supplies Settings objects via Dagger's Factory interface; create always returns the same
 * factory, but get and newInstance construct a new Settings each call.
 */
package uk.co.quarator.chrysalis.navigation.destinations;

import dagger.internal.Factory;

public final class Settings_Factory implements Factory<Settings> {
  @Override
  public Settings get() {
    return newInstance();
  }

  public static Settings_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Settings newInstance() {
    return new Settings();
  }

  private static final class InstanceHolder {
    private static final Settings_Factory INSTANCE = new Settings_Factory();
  }
}
