/*
 * Stand-in for the channel SDK's sign-in and billing (com.uxmw.sdk), which is not rebuilt. Login
 * answers a fresh authorization code; pay answers unpaid (11) unless a test's own setPaid(true)
 * call set it paid (10). What it is given is kept for tests and logged under "UxmwPlatform".
 */
package com.uxmw.sdk.platform;

import android.app.Activity;
import android.util.Log;

import com.uxmw.sdk.PayParams;
import com.uxmw.sdk.UserExtraData;
import com.uxmw.sdk.verify.UToken;

import java.util.UUID;

public class UxmwPlatform {
    public static final String TAG = "UxmwPlatform";
    private static final UxmwPlatform instance = new UxmwPlatform();
    public UxmwInitListener listener;
    public PayParams payParams;
    public UserExtraData extraData;
    private boolean paid;

    public static UxmwPlatform getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void init(Activity activity, UxmwInitListener listener) {
        this.listener = listener;
        Log.i(TAG, "init: answers success");
        listener.onInitResult(1, "");
    }

    public void login(Activity activity) {
        String code = UUID.randomUUID().toString();
        Log.i(TAG, "login: authorization code " + code);
        listener.onLoginResult(4, new UToken(code));
    }

    public void logout() {
        Log.i(TAG, "logout");
        listener.onLogout();
    }

    public void pay(Activity activity, PayParams params) {
        payParams = params;
        Log.i(TAG, "pay: order " + params.orderID + ", price " + params.price + ", product " + params.productName
                + ", role " + params.roleName + " lv " + params.roleLevel + ", answer " + (paid ? "paid" : "unpaid"));
        listener.onPayResult(paid ? 10 : 11, params.orderID);
    }

    public void submitExtraData(UserExtraData data) {
        extraData = data;
        Log.i(TAG, "submitExtraData: type " + data.dataType + ", role " + data.roleName + " lv " + data.roleLevel
                + ", server " + data.serverID + ", money " + data.moneyNum);
    }

    public boolean hasExitDialog() {
        return false;
    }

    public void exitSDK() {
        Log.i(TAG, "exitSDK");
    }

    public void exitSDK(UxmwExitListener exitListener) {
        exitListener.onExitFinish();
    }
}
