package com.melnera.net.request;

/** The answer of one of the search screen's requests. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailure();
}
