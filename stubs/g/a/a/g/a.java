package g.a.a.g;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stands in for the observer base of the HTTP library (not served): each answer goes to d().
 */
public abstract class a<T> implements Observer<T> {

    public abstract void d(T t);

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T t) {
        d(t);
    }
}
