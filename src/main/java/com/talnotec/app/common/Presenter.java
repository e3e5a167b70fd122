/*
 * Generic contract tying a presenter to one view type V, which must extend MvpView.
 */
package com.talnotec.app.common;

/**
 * A presenter that a view attaches to while it is shown and detaches from when it goes away.
 */
public interface Presenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
