/* Stand-in for the channel SDK's login token (com.uxmw.sdk): an authorization code. */
package com.uxmw.sdk.verify;

public class UToken {
    private final String token;

    public UToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
