// Stand-in for the mini-program container SDK's FinCallback.
package com.syvonix.lib.applet.interfaces;

public interface FinCallback<T> {

    void onSuccess(T result);

    void onError(int code, String error);

    void onProgress(int status, String info);
}
