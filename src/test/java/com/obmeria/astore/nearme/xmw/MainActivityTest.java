/*
 * Covers MainActivity's launch permission flow, the settings and images it hands Unity, its exit
 * dialogs and ShareData parsing. Each test launches the game itself, since some check state right
 * after launch, before any grant.
 */
package com.obmeria.astore.nearme.xmw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.calribex.control.XmwMatrix;
import com.uxmw.sdk.UxmwSDK;

import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private GameHarness game;

	@Before
	public void setUp() throws IOException {
		game = new GameHarness();
	}

	@After
	public void tearDown() {
		game.server.stop();
	}

	/**
	 * Launch asks for both permissions with code 321 and writes nothing under CALRIBEX, so SDK
	 * init waits for the grant. After the grant the first CALRIBEX line is the init-complete
	 * message, and the SDK sees every lifecycle step in order, with the permission result between
	 * resume and pause.
	 */
	@Test
	public void launchAsksForPermissionsAndInitialisesTheSdkOnceGranted() {
		MainActivity activity = game.launch();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(321, request.requestCode);
		assertArrayEquals(GameHarness.PERMISSIONS, request.requestedPermissions);
		assertTrue(ShadowLog.getLogsForTag("CALRIBEX").isEmpty());

		game.grant();
		assertEquals("SDK初始化完成！", ShadowLog.getLogsForTag("CALRIBEX").get(0).msg);
		game.controller.pause().stop().destroy();
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onRequestPermissionResult", "onPause", "onStop", "onDestroy"),
				UxmwSDK.getInstance().calls);
	}

	/**
	 * Both denied (-1) without a rationale shows the NO Permission tip, whose positive button
	 * opens this app's details settings with code 123. Coming back without permissions shows a new
	 * tip; coming back once granted shows a toast, hides the tip and runs SDK init.
	 */
	@Test
	public void deniedPermissionsLeadToTheAppSettingsUntilGranted() {
		MainActivity activity = game.launch();
		activity.onRequestPermissionsResult(321, GameHarness.PERMISSIONS, new int[] {-1, -1});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("NO Permission", shadowOf(dialog).getTitle());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
		assertEquals(123, settings.requestCode);

		activity.onActivityResult(123, Activity.RESULT_CANCELED, null);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, again);
		assertTrue(again.isShowing());
		shadowOf(activity.getApplication()).grantPermissions(GameHarness.PERMISSIONS);
		activity.onActivityResult(123, Activity.RESULT_OK, null);
		assertEquals("Permission Get Sucess", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isShowing());
		assertEquals("SDK初始化完成！", ShadowLog.getLogsForTag("CALRIBEX").get(0).msg);
	}

	/**
	 * The tip's negative button finishes the activity.
	 */
	@Test
	public void cancelOnThePermissionTipClosesTheGame() {
		MainActivity activity = game.launch();
		activity.onRequestPermissionsResult(321, GameHarness.PERMISSIONS, new int[] {-1, -1});
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	/**
	 * When a rationale should be shown, a denial asks again with a new request and shows no tip.
	 */
	@Test
	public void deniedWithRationaleAsksAgain() {
		MainActivity activity = game.launch();
		ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
		for (String permission : GameHarness.PERMISSIONS) {
			shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
		}
		activity.onRequestPermissionsResult(321, GameHarness.PERMISSIONS, new int[] {-1, -1});
		assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * The expected values are the test build's manifest settings; the two flags come back as the
	 * strings "true" and "false", not booleans.
	 */
	@Test
	public void unityReadsTheManifestSettings() {
		MainActivity activity = game.launch();
		assertEquals("http://login.example/", activity.getAccountServer());
		assertEquals("http://notice.example/", activity.getBackGroundServer());
		assertEquals("http://update.example/", activity.getUpdateServer());
		assertEquals("http://action.example/", activity.getUserActionServer());
		assertEquals("1.0.0", activity.getGameVersion());
		assertEquals("xmw", activity.GetSdkChannel());
		assertEquals("xmw", activity.GetinitChannel());
		assertEquals("true", activity.IsShowAgreement());
		assertEquals("false", activity.IsShowApproval());
	}

	/**
	 * Each getter must give base64 of a PNG, checked by its four-byte signature, whose pixel at
	 * (1, 1) equals that of the paired Game_Logo asset; raws and assets pair by index.
	 */
	@Test
	public void imagesReachUnityAsBase64OfTheirAssets() throws IOException {
		MainActivity activity = game.launch();
		String[] raws = {activity.GetProductIconRaw(), activity.GetGameBgRaw(), activity.GetSplashImageRaw(), activity.GetSplashImageSecondRaw()};
		String[] assets = {"nologo", "login_bg", "update_bg", "splash"};
		for (int i = 0; i < raws.length; i++) {
			byte[] png = Base64.decode(raws[i], Base64.DEFAULT);
			assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
			Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
			Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open("Game_Logo/" + assets[i] + ".png"));
			assertEquals(assets[i], asset.getPixel(1, 1), image.getPixel(1, 1));
		}
	}

	/**
	 * sdkExit shows the 提示 tip and its negative button only closes it. The 退出确认 dialog from
	 * exitAndChangeXMW closes on its positive button, yet the activity is not finishing.
	 */
	@Test
	public void exitAsksFirstAndCancelKeepsTheGame() {
		MainActivity activity = game.launch();
		activity.sdkExit();
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(tip).getTitle());
		click(tip, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(tip.isShowing());

		XmwMatrix.getInstance().exitAndChangeXMW(activity, activity.exitcallback);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出确认", shadowOf(confirm).getTitle());
		click(confirm, DialogInterface.BUTTON_POSITIVE);
		assertFalse(confirm.isShowing());
		assertFalse(activity.isFinishing());
	}

	/**
	 * resolve reads the four fields from JSON and returns null for text that is not JSON.
	 */
	@Test
	public void shareDataResolvesJsonOnly() {
		MainActivity.ShareData data = MainActivity.ShareData.resolve("{\"title\":\"t\",\"summary\":\"s\",\"url\":\"u\",\"path\":\"p\"}");
		assertEquals(Arrays.asList("t", "s", "u", "p"), Arrays.asList(data.title, data.summary, data.url, data.path));
		assertNull(MainActivity.ShareData.resolve("no json"));
	}

	/**
	 * Idles after the click so work that the click handler posted runs before the caller asserts.
	 */
	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
