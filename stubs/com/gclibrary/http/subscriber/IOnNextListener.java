/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.http.subscriber;

/** Receives a request's answer (onNext) or its failure (onError), on the main thread. */
public interface IOnNextListener<T> {

    void onNext(T t);

    void onError(Throwable e);
}
