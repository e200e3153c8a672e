package com.hyphenate;

/**
 * Stand-in for the Hyphenate IM SDK's callback, which the registry does not serve: reports the end
 * (or progress) of a login or of sending a message.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
