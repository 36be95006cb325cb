/*
 * Receives one HTTP result on the main thread: the url is null when the address could not be
 * parsed, and responseCode is -1 when no status was read.
 */
package com.calribex.asynchttp;

import java.net.URL;

public interface StringResponseHandler {
    /** body is empty when the connection failed */
    void onResponse(String response, URL url, int responseCode);
}
