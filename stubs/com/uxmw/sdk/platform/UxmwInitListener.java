/* Stand-in for the channel SDK's init listener (com.uxmw.sdk), as XmwMatrix_all implements it. */
package com.uxmw.sdk.platform;

import com.uxmw.sdk.ProductQueryResult;
import com.uxmw.sdk.verify.UToken;

import java.util.List;

public interface UxmwInitListener {
    void onInitResult(int initResult, String errMsg);

    void onLoginResult(int loginResult, UToken token);

    void onProductQueryResult(List<ProductQueryResult> productQueryResultList);

    void onPayResult(int payResult, String orderID);

    void onSwitchAccount(UToken token);

    void onLogout();
}
