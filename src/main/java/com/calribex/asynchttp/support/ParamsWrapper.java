/*
 * Gathers form fields in insertion order and encodes them as an application/x-www-form-urlencoded
 * body for AsyncHttpConnection.post. Putting an existing key again replaces its value but keeps
 * the key's first position.
 */
package com.calribex.asynchttp.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsWrapper {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /** form-encoded body */
    public String encode() {
        // Example: a="x y" then b=null encodes to a=x+y&b=, because URLEncoder turns spaces into
        // '+' and a null value becomes empty.
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
