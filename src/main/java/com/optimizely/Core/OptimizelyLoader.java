/*
 * Reads the data file on a shared thread pool and passes the result to a caller-supplied callback,
 * optionally blocking the caller until the read ends. loadDataFile allows one LoaderTask at a
 * time. executeTask submits the task and, in sync mode, waits on it, reporting false to the same
 * callback when the wait is interrupted or the task fails.
 */
package com.optimizely.Core;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.optimizely.Optimizely;
import com.optimizely.utils.OptimizelyThreadPoolExecutor;

import java.util.concurrent.ExecutionException;

public class OptimizelyLoader {
  private static final String tag = OptimizelyLoader.class.getSimpleName();
  @Nullable private LoaderTask loaderTask; // Loader thread
  @NonNull private final Optimizely optimizely;

  public OptimizelyLoader(@NonNull Optimizely optimizely) {
    this.optimizely = optimizely;
  }

  public void loadDataFile(@NonNull OptimizelyDataFileResult handler, boolean isSync) {
    // loaderTask is never reset to null, so a new load starts only once the previous task has
    // finished. A call made while a load is running just logs.
    if (loaderTask == null || loaderTask.getStatus() == AsyncTask.Status.FINISHED) {
      loaderTask = new LoaderTask(handler);
      executeTask(loaderTask, isSync);
    } else {
      optimizely.logMessage(tag, "Loading data file already in progress; Skipping this load request.");
    }
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void executeTask(@NonNull LoaderTask task, boolean isSync) {


    // Runs on the shared pool instead of AsyncTask's default executor.
    task.executeOnExecutor(OptimizelyThreadPoolExecutor.getExecutor());
    if (isSync) {
      try {
        // get() returns only after doInBackground finishes, so a normal sync return means the
        // callback has already run.
        task.get();
      } catch (InterruptedException e) {
        optimizely.log(true, tag, "Loader tasked interrupted before finishing.");
        task.dataFileResult.onDataFileResult(false);
      } catch (ExecutionException e) {
        optimizely.logMessage(tag, "Loader task interrupted with %s", e.getMessage());
        task.dataFileResult.onDataFileResult(false);
      }
    }
  }



  private class LoaderTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
      return loadDataFileInBackground(params);
    }

    @NonNull final OptimizelyDataFileResult dataFileResult;

    public LoaderTask(@NonNull OptimizelyDataFileResult handler) {
      this.dataFileResult = handler;
    }

    @Nullable
    protected Void loadDataFileInBackground(Void... params) {
      // Called from doInBackground, so the handler runs on a pool thread, not the main thread.
      dataFileResult.onDataFileResult(optimizely.getData().getDataFile());
      return null;
    }
  }
}
