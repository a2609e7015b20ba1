/*
 * Supplies OnboardingPageFragment through its no-argument constructor. create returns one shared
 * factory, held in InstanceHolder, which the JVM initialises on first access. get still makes a
 * new fragment on every call.
 */
package uk.co.quarator.chrysalis.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnboardingPageFragment_Factory implements Factory<OnboardingPageFragment> {
  @Override
  public OnboardingPageFragment get() {
    return newInstance();
  }

  public static OnboardingPageFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingPageFragment newInstance() {
    return new OnboardingPageFragment();
  }

  private static final class InstanceHolder {
    /**
     * The factory holds no state, so one instance serves every caller.
     */
    private static final OnboardingPageFragment_Factory INSTANCE = new OnboardingPageFragment_Factory();
  }
}
