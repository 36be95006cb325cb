/*
 * Callback that gets a numeric result code and a string payload.
 */
package com.calribex.inface;

public interface XmwIDispatcherCallback {
    void onFinished(int code, String data);
}
