/*
 * Makes AccessibilityHelper instances for Dagger from a Context provider.
 */
package uk.co.quarator.chrysalis.core.accessibility;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new helper on the context its provider gives then.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityHelper_Factory implements Factory<AccessibilityHelper> {
  /**
   * Kept without being called until get() runs.
   */
  private final Provider<Context> contextProvider;

  public AccessibilityHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityHelper get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Stores the provider without asking it for a Context.
   */
  public static AccessibilityHelper_Factory create(Provider<Context> contextProvider) {
    return new AccessibilityHelper_Factory(contextProvider);
  }

  /**
   * Constructs the helper directly from a Context the caller already holds.
   */
  public static AccessibilityHelper newInstance(Context context) {
    return new AccessibilityHelper(context);
  }
}
