package bbc.mobile.news.v3.common.fetchers;

import bbc.mobile.news.v3.common.executors.SingleTaskScheduler;
import bbc.mobile.news.v3.common.util.BBCLog;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

/**
 * Minor wrapper for fetchers that handles fetch errors by printing them.
 * Also subscribes every fetch on its own fetch scheduler.
 */
public abstract class LazyModelFetcherObserver<T> {

  public static final String TAG = "LazyModelFetcherObserver";
  private final ModelFetcher<T> modelFetcher;
  private final Scheduler fetchScheduler;
  private boolean populated;

  public LazyModelFetcherObserver(ModelFetcher<T> modelFetcher) {
    this.modelFetcher = modelFetcher;
    // Each observer gets its own scheduler instance, used for every fetch it subscribes.
    this.fetchScheduler = SingleTaskScheduler.create();

    // Fetching starts inside the constructor, so onUpdate can run before a subclass constructor
    // has finished.
    subscribeFetch(this::deliverResult);
    modelFetcher.listen().subscribe(this::deliverResult, Throwable::printStackTrace);
  }

  private void deliverResult(T model) {
    populated = true;
    onUpdate(model);
  }

  private void subscribeFetch(Consumer<T> consumer) {
    modelFetcher.fetch().subscribeOn(fetchScheduler).subscribe(consumer, Throwable::printStackTrace);
  }

  /**
   * Block the thread until we have something to do with.
   */
  protected synchronized void blockUntilPopulated() {
    try {
      // Skipped once any result has arrived from either stream. A failed blocking fetch is only
      // logged, so callers may return still unpopulated.
      if (!populated) {
        deliverResult(modelFetcher.fetch().blockingFirst());
      }
    } catch (Exception e) {
      BBCLog.w(TAG, "Failed to update.  Error was " + e.getMessage());
    }
  }

  /**
   * Called with each fetched model.
   */
  protected abstract void onUpdate(T data);

  protected void requestBackgroundUpdate() {
    // The fetched value is discarded, so this path never calls onUpdate itself.
    subscribeFetch(topicRootNoContent -> ignore(topicRootNoContent));
  }

  private static void ignore(Object ignore) throws Exception {
  }
}
