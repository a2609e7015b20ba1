/*
 * Turns the stop callback of one given activity into an observable stream. Each stop emits one
 * NoOpReturn.NULL event to the current subscribers. Because it is a PublishSubject, a subscriber
 * that joins late misses earlier stops.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.app.Activity;

import bbc.mobile.news.v3.app.FilteredActivityLifecycleCallbacksAdapter;
import bbc.mobile.news.videowall.ui.state.NoOpReturn;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

class ActivityStateObserver extends FilteredActivityLifecycleCallbacksAdapter {
    private final PublishSubject<NoOpReturn> stateSubject = PublishSubject.create();

    ActivityStateObserver(Activity filteredActivity) {
        super(filteredActivity);
    }

    @Override
    public void registerLifecycleCallbacks() {
        super.registerLifecycleCallbacks();
    }

    Observable<NoOpReturn> getStateObservable() {
        return stateSubject;
    }

    @Override
    protected void onFilteredStopped() {
        // The event carries no data; only the timing of the stop matters to subscribers.
        stateSubject.onNext(NoOpReturn.NULL);
    }
}
