/*
 * Turns three callbacks into an Observer, forwarding each event and its argument straight to the
 * matching action with no extra logic or state.
 */
package rx.internal.util;

import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;

public final class ActionObserver<T> implements Observer<T> {
    final Action1<? super T> onNext;

    final Action1<Throwable> onError;

    final Action0 onCompleted;

    /**
     * Actions are stored unchecked, so a null one fails only when its event arrives.
     */
    public ActionObserver(Action1<? super T> onNext, Action1<Throwable> onError, Action0 onCompleted) {
        this.onNext = onNext;
        this.onError = onError;
        this.onCompleted = onCompleted;
    }

    @Override
    public void onNext(T t) {
        onNext.call(t);
    }

    @Override
    public void onError(Throwable e) {
        onError.call(e);
    }

    @Override
    public void onCompleted() {
        onCompleted.call();
    }
}
