package com.ixlavia.study.mvp;

import com.ixlavia.androidbase.http.RequestFactory;
import com.ixlavia.study.presenter.StudyApiService;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the study presenters. mvpView always holds the same view as the inherited view field.
 * The two API objects are created in init(), which runs on every attach.
 */
public abstract class BasePresenter<V> extends com.ixlavia.androidbase.mvp.BasePresenter<V> {

    private static final String BASE_URL = "http://portal.example/";

    protected V mvpView;
    protected StudyApiStores apiStores;
    protected StudyApiService apiService;

    /**
     * Requests started through addSubscription / execute; ended by unsubscribe and on detach.
     */
    private CompositeSubscription compositeSubscription;

    @Override
    public void attachView(V v) {
        // Set before super.attachView, which calls init().
        mvpView = v;
        super.attachView(v);
    }

    @Override
    public void detachView() {
        mvpView = null;
        super.detachView();
        unsubscribe();
    }

    @Override
    protected void init() {
        apiStores = RequestFactory.forBaseUrl(BASE_URL).create(StudyApiStores.class);
        apiService = RequestFactory.forBaseUrl(BASE_URL).create(StudyApiService.class);
    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Same as addSubscription.
     */
    public void execute(Observable observable, Subscriber subscriber) {
        addSubscription(observable, subscriber);
    }

    /**
     * Ends the running requests; later ones can still be added.
     */
    public void unsubscribe() {
        if (compositeSubscription != null && compositeSubscription.hasSubscriptions()) {
            compositeSubscription.clear();
        }
    }
}
