/* Stand-in for the channel SDK's lifecycle entry (com.uxmw.sdk): records the calls it is given. */
package com.uxmw.sdk;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class UxmwSDK {
    private static final UxmwSDK instance = new UxmwSDK();
    public final List<String> calls = new ArrayList<>();

    public static UxmwSDK getInstance() {
        return instance;
    }

    public void onCreate() { calls.add("onCreate"); }
    public void onStart() { calls.add("onStart"); }
    public void onRestart() { calls.add("onRestart"); }
    public void onResume() { calls.add("onResume"); }
    public void onPause() { calls.add("onPause"); }
    public void onStop() { calls.add("onStop"); }
    public void onDestroy() { calls.add("onDestroy"); }
    public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
    public void onConfigurationChanged(Configuration configuration) { calls.add("onConfigurationChanged"); }
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        calls.add("onRequestPermissionResult");
    }
}
