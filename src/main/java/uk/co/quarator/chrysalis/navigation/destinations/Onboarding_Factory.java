/*
 * Supplies Onboarding objects through Dagger's Factory interface, sharing one factory instance
 * while each get or newInstance call builds a fresh Onboarding.
 */
package uk.co.quarator.chrysalis.navigation.destinations;

import dagger.internal.Factory;

public final class Onboarding_Factory implements Factory<Onboarding> {
  @Override
  public Onboarding get() {
    return newInstance();
  }

  public static Onboarding_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Onboarding newInstance() {
    return new Onboarding();
  }

  /**
   * The holder class creates the shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final Onboarding_Factory INSTANCE = new Onboarding_Factory();
  }
}
