/*
 * Ties the SDK to the Android activity lifecycle so the view and editor modules follow the
 * foreground activity and events are dispatched or flushed at the right moments. On resume, the
 * app is marked foreground and the activity is recorded in the view module. Unless the SDK is
 * restarting, resume also fires view goals, refreshes the root view (sending the hierarchy in edit
 * mode) and starts event dispatching. On pause, the session is stored, events are flushed and
 * services resume, then the foreground is cleared. Activities with preview or editor class names
 * are left out of foreground tracking, and both modules are optional, so every use of them is
 * null-checked.
 */
package com.optimizely.Core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.EditorModule;
import com.optimizely.Optimizely;
import com.optimizely.OptlyIoService;
import com.optimizely.ViewModule;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class OptimizelyLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  /**
   * Required instance used for mode checks, the events manager and the context.
   */
  @NonNull private final Optimizely optimizely;
  /**
   * Optional modules; when either is null, only the steps that need it are skipped.
   */
  @Nullable private final EditorModule editorModule;
  @Nullable private final ViewModule viewModule;

  public OptimizelyLifecycleCallbacks(@NonNull Optimizely optimizely,
                                      @Nullable EditorModule editorModule,
                                      @Nullable ViewModule viewModule) {

    this.optimizely = optimizely;
    this.editorModule = editorModule;
    this.viewModule = viewModule;
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    // When restarting in preview mode, replay the preview settings once the launch activity is created.
    if (!isPreviewActivity(activity) &&
        editorModule != null &&
        Optimizely.getStartState() == Optimizely.OptimizelyStartState.RESTARTING &&
        Optimizely.getRunningMode() == Optimizely.OptimizelyRunningMode.PREVIEW) {
      // A null launch intent (no launcher activity for the package) makes isLaunchActivity return
      // false, so no replay happens.
      final Intent launchIntent = getLaunchIntent(activity);
      if (isLaunchActivity(launchIntent, activity)) {
        editorModule.replayPreviewSettings();
      }
    }

  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
    // Set before the preview check, so preview activities also mark the app as foreground.
    Optimizely.setAppInForeground(true);

    // Do not set the foreground activity for preview activities.
    if (isPreviewActivity(activity)) {
      return;
    }

    // Update ViewModule's current foreground activity, no matter we're in editMode or not.
    if (viewModule != null) {
      viewModule.setForegroundActivity(activity);
    }

    // While restarting, goals, root-view refresh and dispatching are skipped, but the editor is
    // still notified below.
    if (Optimizely.getStartState() != Optimizely.OptimizelyStartState.RESTARTING) {
      if (viewModule != null) {
        // If a view goal matches this activity, fire it.
        viewModule.handleViewGoal(activity.getClass().getSimpleName());
      }

      if (optimizely.isVisualExperimentsEnabled()) {
        if (viewModule != null) {
          // Each resume starts a fresh change history, then sets the root view that
          // sendViewHierarchy reads back through getCurrentRootView.
          viewModule.resetViewChangeHistory();
          viewModule.updateCurrentRootView(activity);
        }

        if (optimizely.isEditMode()) {
          if (editorModule != null && viewModule != null) {
            viewModule.sendViewHierarchy(viewModule.getCurrentRootView(), optimizely, viewModule, editorModule);
          }
        }
      }

      optimizely.getEventsManager().startDispatching();
    }

    if (editorModule != null) {
      editorModule.onActivityResumed(activity);
    }

  }

  @Override
  public void onActivityPaused(Activity activity) {
    // Do not change behavior based on preview activity
    if (!isPreviewActivity(activity)) {
      if (Optimizely.getStartState() != Optimizely.OptimizelyStartState.RESTARTING) {

        // With no session intent, neither the store nor the flush intent is dispatched, though
        // resumeServices still runs.
        final Intent storeSessionIntent = optimizely.getEventsManager().getStoreSessionIntent();
        final Intent flushEventsIntent = OptlyIoService.getFlushEventsIntent(optimizely.getContext());
        if (storeSessionIntent != null) {
          optimizely.getEventsManager().dispatchIntents(storeSessionIntent, flushEventsIntent);
        }

        optimizely.resumeServices();
      }

      // Allow editor to react to Activity pause.
      if (editorModule != null) {
        editorModule.onActivityPaused(activity);
      }

      // Reset foreground to null.
      if (viewModule != null) {
        viewModule.setForegroundActivity(null);
      }
    }
    // Cleared for every activity, preview ones included, mirroring the unconditional set in
    // onActivityResumed.
    Optimizely.setAppInForeground(false);

  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    clearForegroundActivity(activity);
  }

  /**
   * Compares simple names only, so a class with one of these names in any package counts as a
   * preview activity.
   */
  private boolean isPreviewActivity(@NonNull Activity activity) {
    return activity.getClass().getSimpleName().equals("PreviewExpsActivity") ||
        activity.getClass().getSimpleName().equals("PreviewVarsActivity") ||
        activity.getClass().getSimpleName().equals("PreviewLogActivity") ||
        activity.getClass().getSimpleName().equals("EditInfoActivity");
  }

  @Nullable
  private Intent getLaunchIntent(@NonNull Activity activity) {
    return activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
  }

  /**
   * Matches the launch component's fully qualified class name against the activity's own class
   * name.
   */
  private boolean isLaunchActivity(@Nullable Intent launchIntent, @NonNull Activity activity) {
    return
        //noinspection ConstantConditions
        launchIntent != null &&
        launchIntent.getComponent().getClassName().equals(activity.getClass().getName());
  }

  /**
   * Clears only when the destroyed activity is the recorded one: if A pauses, B resumes and A is
   * then destroyed, B stays recorded.
   */
  private void clearForegroundActivity(@NonNull Activity activity) {
    if (viewModule != null) {
      if (activity.equals(viewModule.getForegroundActivity())) {
        viewModule.updateCurrentRootView(null);
        viewModule.setForegroundActivity(null);
      }
    }
  }


}
