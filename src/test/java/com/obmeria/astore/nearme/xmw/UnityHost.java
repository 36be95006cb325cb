package com.obmeria.astore.nearme.xmw;

import com.unity3d.player.UnityPlayer;
import com.uxmw.sdk.platform.UxmwPlatform;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start example: does the Unity engine's part, the calls a game makes, and prints what came back. */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	private GameHarness game;
	private int seen;

	@Test
	public void run() throws Exception {
		game = new GameHarness();
		System.out.println("== open web API stand-in on " + game.server.url("/v2/"));
		call("launch MainActivity", () -> game.launch());
		call("the user grants " + String.join(", ", GameHarness.PERMISSIONS), game::grant);
		MainActivity activity = game.activity;
		call("Init()", activity::Init);
		call("sdkLogin()", game::login);
		System.out.println("   server issued open id " + game.server.tokens.get(activity.token) + " for the access token");
		call("SdkSubmitExtendData(Hero, lv 12, zone 7)", () -> activity.SdkSubmitExtendData(new UserData("acc9", 7, "S7", "Hero", 12, 3, 500, 80)));
		call("_charge(order-1, 60 gems, 6)", () -> {
			activity._charge(new PayBeans("order-1", "60 gems", 6));
			GameHarness.waitFor(() -> UxmwPlatform.getInstance().payParams != null);
		});
		System.out.println("   server made serial(s) " + game.server.purchases.keySet());
		call("RoleLvUp()", activity::RoleLvUp);
		call("_sdkLogout()", activity::_sdkLogout);
		game.server.stop();
	}

	private void call(String what, Runnable call) {
		System.out.println("> " + what);
		call.run();
		GameHarness.settle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; seen < logs.size(); seen++) {
			ShadowLog.LogItem log = logs.get(seen);
			if (log.tag.equals(UnityPlayer.TAG)) {
				System.out.println("   Unity <- " + log.msg);
			} else if (log.tag.equals(UxmwPlatform.TAG)) {
				System.out.println("   SDK   <- " + log.msg);
			}
		}
	}
}
