/*
 * Keeps the one view a presenter talks to; subclasses read mView directly and must check it for
 * null before each use.
 */
package cn.braterio.app.module.base;

/**
 * Base of the presenters: holds the view between attachView and detachView, so a reply that
 * arrives after the screen has gone finds mView null.
 */
public abstract class BasePresenter<V> implements BaseContract.Presenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}
