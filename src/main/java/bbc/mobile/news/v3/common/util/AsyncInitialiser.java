/*
 * Runs a Callable once and shares its result through RxJava Observables. Each async() subscription
 * goes through the shared AsyncOnSubscribe. It calls the Callable only while no value is cached,
 * and otherwise emits the cached value; sync() blocks for that same value. Passing initialiseNow
 * starts the work early on the io scheduler and logs any failure.
 */
package bbc.mobile.news.v3.common.util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class AsyncInitialiser<T> {

	public interface Transformer<T> {
		T transform(T to);
	}

	public static final String TAG = AsyncInitialiser.class.getSimpleName();

	private final AsyncOnSubscribe onSubscribe;

	public AsyncInitialiser(Callable<T> initialiser, boolean initialiseNow) {
		onSubscribe = new AsyncOnSubscribe(initialiser);
		if (initialiseNow) {
			Observable.create(onSubscribe).subscribeOn(Schedulers.io()).subscribe(AsyncInitialiser::ignoreResult, AsyncInitialiser::logError);
		}
	}

	public Observable<T> async() {
		return async(AsyncInitialiser::identity);
	}

	public Observable<T> async(Transformer<T> transformer) {
		return Observable.create(onSubscribe).map(transformer::transform);
	}

	private static <T> T identity(T t) {
		return t;
	}

	private static void ignoreResult(Object o) throws Exception {
	}

	private class AsyncOnSubscribe implements ObservableOnSubscribe<T> {

		private final Callable<T> initialiser;
		private T value;

		AsyncOnSubscribe(Callable<T> initialiser) {
			this.initialiser = initialiser;
		}

		@Override
		public void subscribe(ObservableEmitter<T> subscriber) throws Exception {
			// Locking the one AsyncOnSubscribe makes concurrent subscribers wait for the first
			// call. A thrown exception leaves value null, so the next subscription calls the
			// Callable again.
			synchronized (this) {
				if (value == null) {
					try {
						value = initialiser.call();
					} catch (Exception e) {
						subscriber.onError(e);
						return;
					}
				}
			}
			subscriber.onNext(value);
			subscriber.onComplete();
		}
	}

	private static void logError(Throwable e) throws Exception {
		BBCLog.e(TAG, "Initialisation failed.  Error was " + e.getMessage());
	}

	public T sync() {
		return async().blockingFirst();
	}
}
