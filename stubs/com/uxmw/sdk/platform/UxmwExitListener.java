/* Stand-in for the channel SDK's exit listener (com.uxmw.sdk). */
package com.uxmw.sdk.platform;

public interface UxmwExitListener {
    void onExitFinish();
}
