/*
 * Builds a fresh game for each test: it starts a local OpenApiServer, points the shared users/me
 * URL at it and resets the process-wide bridge and SDK state left by earlier games. launch then
 * starts MainActivity as the launcher would and redirects its token and purchase URLs to the same
 * server. The other helpers grant permissions, log in, read what Unity was sent from the log, and
 * pump the main looper while background HTTP threads finish. Tests call them in order: construct,
 * launch, grant, then login or other actions.
 */
package com.obmeria.astore.nearme.xmw;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.calribex.control.XmwMatrix;
import com.calribex.data.XmwTimeData;
import com.unity3d.player.UnityPlayer;
import com.uxmw.sdk.UxmwSDK;
import com.uxmw.sdk.platform.UxmwPlatform;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import openapi.OpenApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Plays the Unity engine's side: the open web API stand-in on 127.0.0.1 and MainActivity as the launcher starts it. */
class GameHarness {
	/**
	 * Order matters: grant answers with results in this same order.
	 */
	static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
	final OpenApiServer server;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	GameHarness() throws IOException {
		server = new OpenApiServer();
		// Must happen before any login, because the field is process-wide and would still point at
		// an earlier test's stopped server.
		XmwTimeData.getInstance().user_me_url = server.url("/v2/users/me");
		// the bridge and the SDK live as long as the process, and a test's process holds several games
		XmwMatrix.getInstance().logoutCallback = null;
		UxmwPlatform.getInstance().setPaid(false);
		UxmwPlatform.getInstance().payParams = null;
		UxmwSDK.getInstance().calls.clear();
	}

	MainActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		// setup runs the activity through create, start and resume, so the URLs below only affect
		// requests made after launch returns; a second launch replaces controller and activity.
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		activity.access_token_url = server.url("/v2/oauth2/access_token");
		activity.purchases_url = server.url("/v2/purchases");
		return activity;
	}

	/** the user allows both permissions that the launch asked for */
	void grant() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		// 0 is PackageManager.PERMISSION_GRANTED for both; granting in the shadow first lets
		// permission checks agree with this result, and 321 is the request code the launch used.
		activity.onRequestPermissionsResult(321, PERMISSIONS, new int[] {0, 0});
	}

	void login() {
		// Counting first lets a second login wait for a new message instead of passing on an
		// earlier one.
		int before = unity("sdkloginCallBack").size();
		activity.sdkLogin();
		waitFor(() -> unity("sdkloginCallBack").size() > before);
	}

	/** what Unity received through that method, in order */
	static List<String> unity(String method) {
		// Keeps the text between ".method(" and the message's last character, so a log ending in
		// ".sdkloginCallBack(abc)" gives "abc".
		String prefix = "." + method + "(";
		return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg).filter(msg -> msg.contains(prefix))
				.map(msg -> msg.substring(msg.indexOf(prefix) + prefix.length(), msg.length() - 1)).collect(Collectors.toList());
	}

	static void waitFor(BooleanSupplier done) {
		// Wall-clock deadline of 10 s, since HTTP runs on real threads that idling the paused
		// looper does not drive.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles every pass so callbacks that background threads posted to the main thread get
			// to run.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			sleep(10);
		}
	}

	/** lets what is under way land, where nothing marks its end */
	static void settle() {
		// 30 passes of at least 10 ms give background work roughly 300 ms or more to post and run.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(10);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Turns interruption into a test failure so callers need no throws clause.
			throw new AssertionError(e);
		}
	}
}
