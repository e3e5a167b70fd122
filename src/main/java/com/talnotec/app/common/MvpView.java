package com.talnotec.app.common;

/**
 * Marker for the view side of a presenter.
 */
public interface MvpView {
}
