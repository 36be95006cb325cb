/*
 * Connects a game to a login and payment SDK, reached through the UxmwPlatform and UxmwSDK
 * singletons, and reports every outcome to XmwIDispatcherCallback objects as an integer code plus
 * a message. initxmw must run first: it stores the context, builds mHandler and registers one
 * listener whose init, login, pay, account-switch and logout events are routed to the callback
 * fields. invokeLogin, invokePay, logoutXMW and setChangeUserCallback fill those fields. Login
 * results, the loading dialog and pay requests all go through Message codes on mHandler, so their
 * work runs on the handler's thread. Role data from setGameRole or upDataRole is kept for later
 * pay calls, and the Activity lifecycle methods forward to UxmwSDK.
 */
package com.calribex.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.uxmw.sdk.PayParams;
import com.uxmw.sdk.ProductQueryResult;
import com.uxmw.sdk.UserExtraData;
import com.uxmw.sdk.UxmwSDK;
import com.uxmw.sdk.platform.UxmwExitListener;
import com.uxmw.sdk.platform.UxmwInitListener;
import com.uxmw.sdk.platform.UxmwPlatform;
import com.uxmw.sdk.verify.UToken;
import com.calribex.app.res.Rx;
import com.calribex.data.XmwTimeData;
import com.calribex.inface.XmwIDispatcherCallback;
import com.calribex.model.GameRoleInfo;
import com.calribex.model.PayInfo;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class XmwMatrix_all {
    /**
     * Set by initxmw. The handler uses it as the parent of the loading dialog and casts it to
     * Activity for payment, so it must be an Activity.
     */
    public Context mcontext;
    /**
     * Null until initxmw runs. progress, disprogress, invokePay and the login listener all post to
     * it, so calling them earlier throws NullPointerException.
     */
    public Handler mHandler;
    /**
     * The loading dialog shown on message 5 and dismissed on message 6. Only the most recent one
     * is held.
     */
    private AlertDialog alertDialog;
    /**
     * The order from the latest invokePay, read later when message 51 is handled. A second
     * invokePay before that message runs replaces it.
     */
    public PayInfo payInfo;
    /**
     * The last role passed to setGameRole or upDataRole. payUxmw copies its fields into each
     * order.
     */
    private GameRoleInfo gameRoleInfo;
    public boolean isLandScape = true;
    public final String TAG = "XmwMatrix";

    public String OPENAPPID = "";
    /**
     * Copied into XmwTimeData only inside initxmw, so a new value must be set before that call to
     * take effect.
     */
    public String agentID = "";

    /**
     * Receives code 0 with a JSON string holding the authorization code on login success, or code
     * 1 on login failure.
     */
    public XmwIDispatcherCallback loginCallback;
    public XmwIDispatcherCallback logoutCallback;
    /**
     * Set by invokePay; the listener's pay results go to whichever callback the latest call
     * stored.
     */
    public XmwIDispatcherCallback curcallback;
    public XmwIDispatcherCallback changeUserCallback;
    public XmwIDispatcherCallback tokenCallback;

    /**
     * Registers the single listener for all SDK events. The Activity cast sits inside the try, so
     * a non-Activity context or any init exception is logged and reported as code 1.
     */
    private void initUxmwSDK(final Context context, final XmwIDispatcherCallback initcallback) {
        try {
            UxmwPlatform.getInstance().init((Activity) context, new UxmwInitListener() {
                @Override
                public void onInitResult(int initResult, String errMsg) {
                    // Init result 1 becomes code 0 and 2 becomes code 1. Any other value produces
                    // no callback.
                    switch (initResult) {
                        case 1:
                            if (initcallback != null) {
                                initcallback.onFinished(0, "SDK初始化完成！");
                            }
                            break;
                        case 2:
                            if (initcallback != null) {
                                initcallback.onFinished(1, "SDK初始化异常！");
                            }
                            break;
                    }

                }

                @Override
                public void onLoginResult(int loginResult, UToken token) {
                    switch (loginResult) {
                        // On login success the token is wrapped as {"authorization_code": token}
                        // and posted as message 3, so loginCallback fires on the handler's thread
                        // rather than inside the listener.
                        case 4: {
                            // 登录成功，将token交给登录回调
                            try {
                                JSONObject object = new JSONObject();
                                object.put("authorization_code", token.getToken());
                                Message message = new Message();
                                message.what = 3;
                                message.obj = object.toString();
                                mHandler.sendMessage(message);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                        // Login failure is posted as message 4, which the handler turns into code
                        // 1 for loginCallback.
                        case 5:
                            if (mHandler != null) {
                                Message msg = new Message();
                                msg.what = 4;
                                msg.obj = "登录失败";
                                mHandler.sendMessage(msg);
                            }
                            // 登录失败
                            break;
                    }
                }

                @Override
                public void onProductQueryResult(List<ProductQueryResult> productQueryResultList) {
                }

                @Override
                public void onPayResult(int payResult, String orderID) {
                    // Pay result 10 maps to code 0, and 11, 33 and 34 map to code 99. Other
                    // results produce no callback.
                    switch (payResult) {
                        case 10:
                            curcallback.onFinished(0, "支付成功");
                            break;
                        case 11:
                            curcallback.onFinished(99, "支付失败");
                            break;
                        case 33:
                            curcallback.onFinished(99, "支付失败");
                            break;
                        case 34:
                            curcallback.onFinished(99, "支付失败");
                            break;
                    }
                }

                @Override
                public void onSwitchAccount(UToken token) {
                    // An account switch first reports a logout, if a logout callback is
                    // registered. A non-null new token then takes the same message-3 path as a
                    // login, so loginCallback receives the new authorization code.
                    if (logoutCallback != null) {
                        logoutCallback.onFinished(0, "登出");
                    }
                    if (token != null) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("authorization_code", token.getToken());
                            Message message = new Message();
                            message.what = 3;
                            message.obj = object.toString();
                            mHandler.sendMessage(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLogout() {
                    // With a logout callback, the stored access token is cleared and closeXmw runs
                    // before code 0 is reported. An exception in either step reports code 1
                    // instead. Without one, changeUserCallback receives code 1.
                    if (logoutCallback != null) {
                        try {
                            XmwTimeData.getInstance().access_token = "";
                            closeXmw(context);
                            logoutCallback.onFinished(0, "登出");
                        }catch (Exception e){
                            logoutCallback.onFinished(1,"登出异常!");
                        }
                    } else if (changeUserCallback != null) {
                        changeUserCallback.onFinished(1, "切换账号");
                    }
                }
            });
        } catch (Exception ex) {
            Log.e("UxmwSDK", "initSDK:" + ex);
            if (initcallback != null) {
                initcallback.onFinished(1, "SDK初始化异常！");
            }
        }
    }

    /**
     * Hook run on logout before the logout callback. It does nothing here, and an exception it
     * throws turns the logout result into code 1.
     */
    public void closeXmw(Context context){

    }

    /**
     * Builds the order parameters and starts payment. It runs on the handler thread through
     * message 51, with payInfo and gameRoleInfo read at that moment.
     */
    private void payUxmw(Activity activity, PayInfo payInfo) {
        PayParams payParams = new PayParams();
        payParams.setBuyNum(1);// 设置购买数量

        // amount and coin are parsed as whole numbers. For example "600" becomes 600, while null
        // or "" becomes 0.
        String amount = payInfo.getAmount();

        String coin = payInfo.getCoin();
        try {
            if (coin != null && !coin.equals("")) {
                payParams.setCoinNum(Integer.parseInt(coin));
            } else {
                payParams.setCoinNum(0);
            }

            if (amount != null && !amount.equals("")) {
                payParams.setPrice(Integer.parseInt(amount));
            } else {
                payParams.setPrice(0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The product id is fixed at "1". Appending "" to the subject and description turns a null
        // field into the text "null".
        payParams.setExtension(payInfo.getApp_ext1());// 透传参数
        payParams.setProductId("1");
        payParams.setProductName(payInfo.app_subject + "");// 商品名
        payParams.setProductDesc(payInfo.app_description + "");// 商品描述
        payParams.setOrderID(payInfo.getPurchase_serial());// 设置CP订单号

        // When no role has been stored, the role fields stay unset. Otherwise null fields fall
        // back to "1", level 1 or an empty name. A non-numeric level throws NumberFormatException,
        // which is not caught here.
        if (this.gameRoleInfo != null) {// 设置角色
            payParams.setRoleId(this.gameRoleInfo.getAccountid() == null ? "1" : this.gameRoleInfo.getAccountid());
            payParams.setRoleLevel(this.gameRoleInfo.getRolelv() == null ? 1 : Integer.parseInt(this.gameRoleInfo.getRolelv()));
            payParams.setRoleName(this.gameRoleInfo.getRolename() == null ? "" : this.gameRoleInfo.getRolename());
            payParams.setServerId(this.gameRoleInfo.getServerid() == null ? "1" : this.gameRoleInfo.getServerid());
            payParams.setServerName(this.gameRoleInfo.getServername() == null ? "1" : this.gameRoleInfo.getServername());
            payParams.setVip(this.gameRoleInfo.getRolevip() == null ? "1" : this.gameRoleInfo.getRolevip());
        }
        UxmwPlatform.getInstance().pay(activity, payParams);

    }

    /**
     * 广告回调，返回随机结果码
     */
    public void showTTAD(int adType, String appId, String slotId, XmwIDispatcherCallback callback) {
        // Shows nothing and calls back at once with a random code from 0 to 5, whatever the
        // arguments. The callback must be non-null.
        callback.onFinished(new Random().nextInt(6),"广告回调");
    }

    /**
     * dataType comes from the caller: 3 from setGameRole and 4 from upDataRole. gameRoleInfo must
     * be non-null because its server id is read first.
     */
    private void submitUxmwExtraData(int dataType, GameRoleInfo gameRoleInfo) {
        // 将相关游戏数据传递到SDK

        String serverid = gameRoleInfo.getServerid();

        UserExtraData userExtraData = new UserExtraData();
        userExtraData.setDataType(dataType);
        userExtraData.setServerName(gameRoleInfo.getServername());
        userExtraData.setRoleID(gameRoleInfo.getAccountid());
        userExtraData.setRoleName(gameRoleInfo.getRolename()); // 角色名称
        userExtraData.setPartyName("1"); // 角色所属公会(帮派)名称
        userExtraData.setRoleLevel(gameRoleInfo.getRolelv()); // 角色等级
        userExtraData.setVip(gameRoleInfo.getRolevip()); // vip等级
        // Dividing milliseconds by 1000 drops the remainder, so 5250 ms becomes 5. Both times are
        // set to the current time on every submit.
        userExtraData.setRoleCreateTime(System.currentTimeMillis() / 1000);// 角色创建时间（单位：秒）
        userExtraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);// 角色等级变化时间（单位：秒）
        // A server id of "12" becomes 12. A null, empty or non-numeric id falls back to 1.
        try {
            if (serverid != null && !serverid.equals("")) {
                userExtraData.setServerID(Integer.parseInt(serverid));
            } else {

                userExtraData.setServerID(1); // 该角色所在区服的区服ID
            }
        } catch (Exception e) {
            userExtraData.setServerID(1);
            e.printStackTrace();
        }
        // Gold follows the same rule with a fallback of 0, so "abc" gives 0 and "300" gives 300.
        String gold = gameRoleInfo.getGold();
        try {
            if (gold != null && !gold.equals("")) {
                userExtraData.setMoneyNum(Integer.parseInt(gold)); // 当前用户身上游戏币的总数
            } else {

                userExtraData.setMoneyNum(0);
            }
        } catch (Exception e) {
            userExtraData.setMoneyNum(0);
            e.printStackTrace();
        }

        UxmwPlatform.getInstance().submitExtraData(userExtraData);
    }

    /**
     * Handles message 3 (login success), 4 (login failure), 5 (show loading), 6 (hide loading) and
     * 51 (pay), and ignores every other code. The no-argument Handler constructor binds to the
     * Looper of the thread calling initxmw.
     */
    public Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 3:
                        if (loginCallback != null) {

                            // msg.obj is the JSON string built by the listener from the token.
                            loginCallback.onFinished(0,
                                    (String) msg.obj);
                        }
                        break;
                    case 4:
                        if (loginCallback != null) {
                            loginCallback.onFinished(1,
                                    "登录失败");
                        }
                        break;
                    case 5:
                        // Uses mcontext from initxmw. A ColorDrawable with no color is
                        // transparent, so only the loading layout is visible. A dialog still
                        // showing is dismissed first, so one message 6 hides the loading.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        alertDialog = new AlertDialog.Builder(mcontext).create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                        alertDialog.setCancelable(false);
                        // Back and search keys are consumed, so together with the non-cancelable
                        // settings only message 6 can close the loading dialog.
                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode,
                                                 KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                                    return true; // 返回真的时候，说明监听事件，自己已经针对按钮事件做出了相应处理，无需再给其他方法处理；
                                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    return true;
                                }
                                // 返回值是假的时候，说明虽然已经监听到按钮事件，但是监听之后未做响应处理，需快速给其他监听处理机制传递，让其他监听继续监听使用
                                return false;
                            }
                        });
                        alertDialog.show();
                        // The layout is set after show(), because showing an AlertDialog installs
                        // its own content, which would otherwise replace this layout.
                        alertDialog.setContentView(Rx.layout.loading_alert);
                        alertDialog.setCanceledOnTouchOutside(false);

                        break;
                    case 6:
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                        break;

                    case 51:// 支付--uxmw

                        // payInfo was stored by invokePay before this message was sent.
                        payUxmw((Activity) mcontext, payInfo);
                        break;


                }
            }
        };
    }

    /**
     * Posts message 6 to hide the loading dialog. initxmw must have created mHandler first.
     */
    public void disprogress() {

        mHandler.sendEmptyMessage(6);
    }

    /**
     * Posts message 5, which replaces any showing loading dialog with a new one.
     */
    public void progress() {

        mHandler.sendEmptyMessage(5);
    }

    /**
     * 初始化
     */
    public void initxmw(final Context context, final boolean landscape) {
        initxmw(context, null, landscape);
    }

    /**
     * A null context sends code 1 to the callback when one is given, and otherwise does nothing.
     * The context and handler are stored before the SDK init, so events arriving later find
     * mHandler ready.
     */
    public void initxmw(final Context context, XmwIDispatcherCallback callback, final boolean landscape) {
        Log.i(TAG, "initxmw()");
        if (context != null) {
            isLandScape = landscape;
            mcontext = context;
            Rx.conR = context;

            mHandler = createHandler();
            // 渠道ID设置
            XmwTimeData.getInstance().agent_id = agentID;
            initUxmwSDK(context, callback);
        } else if (callback != null) {
            callback.onFinished(1, "初始化失败,Context不能为NULL");
        }
    }

    /**
     * 登录
     */
    public void invokeLogin(Context context, XmwIDispatcherCallback callback, final boolean landscape) {
        Log.i(TAG, "invokeLogin()");
        // Delegates with request code 123.
        this.invokeLogin(context, callback, landscape, 123);
    }

    public void invokeLogin(Context context, XmwIDispatcherCallback callback, final boolean landscape,
                            int requestCode) {
        // The callback is stored before login starts, so results from the listener reach it. A
        // null context reports code 1 right away.
        if (context != null) {
            this.loginCallback = callback;
            UxmwPlatform.getInstance().login((Activity) context);

        } else {
            callback.onFinished(1, "调用登录失败,Context不能为NULL");

        }

    }

    /**
     * 切换账号或退出游戏
     */
    public void exitAndChangeXMW(final Activity context, XmwIDispatcherCallback callback) {
        // Checks for a null context before delegating. exitMethod checks again and would report
        // code 2, while this path reports code 1.
        Log.i(TAG, "exitMethod()");
        if (context != null) {
            this.exitMethod(context, callback);
        } else {
            callback.onFinished(1, "调用退出游戏方法失败,Context不能为NULL");

        }
    }

    /**
     * 退出游戏
     */
    public void exitXMW(final Activity context, XmwIDispatcherCallback exitcallback) {
        // Delegates without a null check, so a null context reaches exitMethod and is reported as
        // code 2.
        exitMethod(context, exitcallback);
    }

    /**
     * 退出方法
     */
    public void exitMethod(final Activity context, final XmwIDispatcherCallback exitcallback) {
        Log.i(TAG, "exitMethod()");
        // When the SDK has its own exit dialog, it drives the exit and the process ends with
        // System.exit(0) without calling exitcallback. Otherwise the game shows its own dialog.
        if (context != null) {

            // SDK自带退出框时由SDK处理退出，否则由游戏自行弹出退出框
            if (UxmwPlatform.getInstance().hasExitDialog()) {
                UxmwPlatform.getInstance().exitSDK(new UxmwExitListener() {
                    @Override
                    public void onExitFinish() {
                        Log.e("zxy", "游戏最上层退出确认");
                        System.exit(0);
                    }
                });
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                builder.setTitle("退出确认");
                builder.setMessage("现在还早，要不要再玩一会？");
                builder.setCancelable(true);
                // The positive button only closes the dialog, keeping the game running.
                builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Only this button exits: it calls exitSDK and then reports code 0 to
                // exitcallback.
                builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        UxmwPlatform.getInstance().exitSDK();// 游戏自己弹出退出框后需要调用此方法执行退出逻辑
                        exitcallback.onFinished(0, "退出游戏");

                    }
                });
                builder.show();
            }

        } else {
            exitcallback.onFinished(2, "调用退出游戏方法失败,Context不能为NULL");

        }

    }

    /**
     * 登出接口
     */
    public void logoutXMW(Activity context, XmwIDispatcherCallback logoutCallback) {
        // The callback is stored before the logout request because the result arrives later
        // through the listener's onLogout, where it receives code 0 or 1.
        this.logoutCallback = logoutCallback;

        UxmwPlatform.getInstance().logout();
    }


    /**
     * 支付接口
     */
    public void invokePay(Context context, XmwIDispatcherCallback callback, PayInfo payinfo) {
        Log.i(TAG, "invokePay()");
        // Stores the callback and order, then posts message 51 so payUxmw runs on the handler
        // thread. A null order reports code 1 at once.
        if (payinfo != null) {
            this.curcallback = callback;
            this.payInfo = payinfo;
            mHandler.sendEmptyMessage(51);// 支付--uxmw

        } else {
            callback.onFinished(1, "调用支付失败,PayInfo不能为NULL");

        }

    }

    /**
     * 角色数据相关的
     */
    public void setGameRole(GameRoleInfo gameRoleInfo) {
        Log.e(TAG, "设置游戏角色信息");
        // The role is kept for later orders and submitted with data type 3. It must be non-null.
        this.gameRoleInfo = gameRoleInfo;
        submitUxmwExtraData(3, gameRoleInfo);
    }

    public void upDataRole(GameRoleInfo gameRoleInfo) {
        Log.e(TAG, "游戏角色升级信息设置");
        // Same as setGameRole, but submitted with data type 4.
        this.gameRoleInfo = gameRoleInfo;
        submitUxmwExtraData(4, gameRoleInfo);
    }

    /**
     * 显示浮标
     */
    public void showXMWFloating() {
        // Only logs; no floating button is shown here.
        Log.e(TAG, "showXMWFloating()");
    }

    /**
     * 隐藏浮标
     */
    public void dismissXMWFloating() {
        // Only logs.
        Log.e(TAG, "dismissXMWFloating()");
    }

    /**
     * 切换账号的相关回调
     */
    public void setChangeUserCallBack(XmwIDispatcherCallback changeUserCallback) {

        // Used by onLogout only when no logout callback is registered, and then it receives code
        // 1.
        this.changeUserCallback = changeUserCallback;
    }

    /**
     * SDK销毁方法
     */
    public void onDestroy(Activity activity) {

        // Each lifecycle method forwards to UxmwSDK only when the activity is non-null. The
        // activity itself is never passed on.
        if (activity != null) {
            Log.e(TAG, "onDestroy()");
            UxmwSDK.getInstance().onDestroy();
        }
    }

    /**
     * SDK停止方法
     */
    public void onStop(Activity activity) {

        if (activity != null) {

            Log.e(TAG, "onStop()");
            UxmwSDK.getInstance().onStop();
        }

    }

    /**
     * SDK开始方法
     */
    public void onStart(Activity activity) {

        if (activity != null) {

            Log.e(TAG, "onStart()");
            UxmwSDK.getInstance().onStart();
        }
    }

    /**
     * SDK重新开始方法
     */
    public void onRestart(Activity activity) {

        if (activity != null) {
            Log.e(TAG, "onRestart()");

            UxmwSDK.getInstance().onRestart();
        }
    }

    /**
     * SDK暂停继续方法
     */
    public void onResume(Activity activity) {

        if (activity != null) {
            Log.e(TAG, "onResume()");
            UxmwSDK.getInstance().onResume();
        }
    }

    /**
     * SDK暂停方法
     */
    public void onPause(Activity activity) {

        if (activity != null) {

            Log.e(TAG, "onPause()");
            UxmwSDK.getInstance().onPause();
        }
    }

    /**
     * Does nothing; the saved state is not forwarded.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * SDK创建方法-2
     */
    public void onCreate(Activity activity) {
        if (activity != null) {
            Log.e(TAG, "onCreate()");
            UxmwSDK.getInstance().onCreate();
        }
    }

    /**
     * SDK创建方法-3
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Calls the same no-argument SDK onCreate as the one-argument overload. savedInstanceState
        // is not forwarded.
        if (activity != null) {
            Log.e(TAG, "onCreate()");
            UxmwSDK.getInstance().onCreate();
        }

    }

    /**
     * SDK获得焦点
     */
    public void onWindowFocusChanged(boolean hasFocus) {

        // Only logs; the focus change is not forwarded.
        Log.e(TAG, "onWindowFocusChanged()");
    }

    /**
     * SDK重新启动时调用方法
     */
    public void onNewIntent(Intent intent) {
        // A null intent is skipped.
        if (intent != null) {
            Log.e(TAG, "onNewIntent()");
            UxmwSDK.getInstance().onNewIntent(intent);
        }
    }

    /**
     * SDK返回值
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult()");
        // Forwards every result without checks, including a null data Intent.
        UxmwSDK.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    /**
     * SDK屏幕发生改变时回调
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null) {
            Log.e(TAG, "onConfigurationChanged()");
            UxmwSDK.getInstance().onConfigurationChanged(newConfig);
        }

    }

    /**
     * 权限返回结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the permission results unchanged and without null checks.
        UxmwSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
