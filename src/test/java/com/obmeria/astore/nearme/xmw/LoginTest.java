/*
 * Drives login through the harness and checks what Unity receives on success, on each kind of
 * failure, on logout and on account switch. Every test starts from a launched game whose
 * permissions were granted, so the SDK is initialised first.
 */
package com.obmeria.astore.nearme.xmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.calribex.data.XmwTimeData;
import com.uxmw.sdk.platform.UxmwPlatform;
import com.uxmw.sdk.verify.UToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import openapi.OpenApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private GameHarness game;
	private MainActivity activity;

	@Before
	public void setUp() throws IOException {
		game = new GameHarness();
		activity = game.launch();
		game.grant();
	}

	@After
	public void tearDown() {
		// Stopping the server lets the next test start its own.
		game.server.stop();
	}

	/**
	 * A good login sends Unity one age message and one openid, the one the server stored for the
	 * activity's token; the loading dialog shows a ProgressBar and is hidden again afterwards.
	 */
	@Test
	public void loginSendsUnityTheOpenIdThatTheServerIssued() {
		game.login();
		assertEquals(Arrays.asList("{\"age\":18}"), GameHarness.unity("AndroidPostJsonData"));
		assertEquals(Arrays.asList(game.server.tokens.get(activity.token)), GameHarness.unity("sdkloginCallBack"));
		Dialog loading = ShadowDialog.getLatestDialog();
		ViewGroup content = loading.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ProgressBar);
		assertFalse(loading.isShowing());
	}

	/**
	 * Each failure adds one empty openid, so the list grows from one to three empty strings, and
	 * the loading dialog ends hidden every time.
	 */
	@Test
	public void failedLoginsSendUnityAnEmptyOpenId() throws IOException {
		// a token that users/me refuses: it asks a server that never issued it
		OpenApiServer other = new OpenApiServer();
		XmwTimeData.getInstance().user_me_url = other.url("/v2/users/me");
		game.login();
		assertEquals(Arrays.asList(""), GameHarness.unity("sdkloginCallBack"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// the SDK's own login fails
		UxmwPlatform.getInstance().listener.onLoginResult(5, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("", ""), GameHarness.unity("sdkloginCallBack"));

		// the token answer is no JSON: the server is down
		other.stop();
		// Now the token request itself goes to the stopped server.
		activity.access_token_url = other.url("/v2/oauth2/access_token");
		game.login();
		assertEquals(Arrays.asList("", "", ""), GameHarness.unity("sdkloginCallBack"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * An SDK logout tells Unity GameSwitchAccount once with an empty argument, and _sdkLogout
	 * clears the shared token and reports 0. An account switch reports another logout 0, then logs
	 * in again, so a second openid arrives while GameSwitchAccount stays at one.
	 */
	@Test
	public void logoutAndTheSdkMenuReachTheGame() {
		// Init comes before login here, and the listener calls below rely on it.
		activity.Init();
		game.login();
		UxmwPlatform.getInstance().listener.onLogout();
		assertEquals(Arrays.asList(""), GameHarness.unity("GameSwitchAccount"));

		List<Integer> logouts = new ArrayList<>();
		activity.logoutcallback = (code, data) -> logouts.add(code);
		XmwTimeData.getInstance().access_token = "issued";
		activity._sdkLogout();
		assertEquals("", XmwTimeData.getInstance().access_token);
		assertEquals(Arrays.asList(0), logouts);

		UxmwPlatform.getInstance().listener.onSwitchAccount(new UToken("switched"));
		assertEquals(Arrays.asList(0, 0), logouts);
		// The new login goes over HTTP, so the test waits for it.
		GameHarness.waitFor(() -> GameHarness.unity("sdkloginCallBack").size() == 2);
		assertEquals(game.server.tokens.get(activity.token), GameHarness.unity("sdkloginCallBack").get(1));
		assertEquals(1, GameHarness.unity("GameSwitchAccount").size());
	}
}
