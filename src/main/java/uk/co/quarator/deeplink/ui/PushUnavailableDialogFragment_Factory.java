/*
 * Builds PushUnavailableDialogFragment for Dagger with its no-argument constructor. get() and
 * newInstance() both call that constructor on each request.
 */
package uk.co.quarator.deeplink.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No dependencies, so one shared factory serves every caller; each get() builds a new fragment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushUnavailableDialogFragment_Factory implements Factory<PushUnavailableDialogFragment> {
  @Override
  public PushUnavailableDialogFragment get() {
    return newInstance();
  }

  public static PushUnavailableDialogFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushUnavailableDialogFragment newInstance() {
    return new PushUnavailableDialogFragment();
  }

  /**
   * The JVM creates INSTANCE once, on the first create() call, even when several threads call
   * create() at the same time.
   */
  private static final class InstanceHolder {
    private static final PushUnavailableDialogFragment_Factory INSTANCE = new PushUnavailableDialogFragment_Factory();
  }
}
