package rx.internal.util;

import rx.Observer;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Forwards each callback to its matching action. None of the three actions is null-checked, so
 * each must be set before its callback can fire.
 */
public final class ActionObserver<T> implements Observer<T> {
    final Action1<? super T> a;

    final Action1<Throwable> b;

    final Action0 c;

    public ActionObserver(Action1<? super T> onNext, Action1<Throwable> onError, Action0 onCompleted) {
        a = onNext;
        b = onError;
        c = onCompleted;
    }

    @Override
    public void onNext(T t) {
        a.call(t);
    }

    @Override
    public void onError(Throwable e) {
        b.call(e);
    }

    @Override
    public void onCompleted() {
        c.call();
    }
}
