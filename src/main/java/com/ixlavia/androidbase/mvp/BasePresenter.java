package com.ixlavia.androidbase.mvp;

/**
 * Common base of the presenters of the feature modules.
 */
public abstract class BasePresenter<V> extends Presenter<V> {
}
