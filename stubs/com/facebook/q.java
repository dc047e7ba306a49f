// Stand-in for the Facebook SDK's login callback.
package com.facebook;

public interface q<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(t error);
}
