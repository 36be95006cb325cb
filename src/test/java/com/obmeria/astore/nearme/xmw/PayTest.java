/*
 * Checks what the SDK platform receives when Unity submits role data, levels up or charges, and
 * which codes reach paycallback. Each test starts with a launched, granted game whose pay results
 * are collected in results; the harness resets the platform to unpaid with no pay parameters.
 */
package com.obmeria.astore.nearme.xmw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.uxmw.sdk.PayParams;
import com.uxmw.sdk.UserExtraData;
import com.uxmw.sdk.platform.UxmwPlatform;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * Zone 7, level 12, VIP 3, gold 500, money 80, so each value can be traced into the SDK data
	 * below.
	 */
	private static final UserData ROLE = new UserData("acc9", 7, "S7", "Hero", 12, 3, 500, 80);
	private GameHarness game;
	private MainActivity activity;
	private final List<Integer> results = new ArrayList<>();

	@Before
	public void setUp() throws IOException {
		game = new GameHarness();
		activity = game.launch();
		game.grant();
		activity.paycallback = (code, data) -> results.add(code);
	}

	@After
	public void tearDown() {
		game.server.stop();
	}

	/**
	 * Submitted role data reaches the SDK as type 3, with the account id as role id, level and VIP
	 * as text, server 7 and money 0. RoleLvUp then sends type 4 from the stored role, with server
	 * id 1 and 500, the role's gold, as money.
	 */
	@Test
	public void roleDataReachesTheSdkAsCreateThenLevelUp() {
		activity.SdkSubmitExtendData(ROLE);
		UserExtraData data = UxmwPlatform.getInstance().extraData;
		assertEquals(Arrays.asList(3, "acc9", "Hero", "12", "3", "S7", 7, 0),
				Arrays.asList(data.dataType, data.roleID, data.roleName, data.roleLevel, data.vip, data.serverName, data.serverID, data.moneyNum));

		activity.RoleLvUp();
		data = UxmwPlatform.getInstance().extraData;
		assertEquals(Arrays.asList(4, "acc9", "Hero", "12", "3", 1, 500),
				Arrays.asList(data.dataType, data.roleID, data.roleName, data.roleLevel, data.vip, data.serverID, data.moneyNum));
	}

	/**
	 * After login and role data, a charge creates one order on the server, signed with the
	 * activity's sign, client id and user id. The SDK gets the server's order key as orderID,
	 * price 6 and the role's fields, here with level as an int and server id as text. The platform
	 * is unpaid, so the result is 99.
	 */
	@Test
	public void chargeMakesAnOrderAndTheSdkPaysItUnpaid() {
		game.login();
		activity.SdkSubmitExtendData(ROLE);
		activity._charge(new PayBeans("order-1", "60 gems", 6));
		GameHarness.waitFor(() -> !results.isEmpty());

		Map.Entry<String, Map<String, String>> order = game.server.purchases.entrySet().iterator().next();
		assertEquals(activity.sign, order.getValue().get("sign"));
		assertEquals("100001", order.getValue().get("client_id"));
		assertEquals(activity.app_user_id, order.getValue().get("app_user_id"));
		PayParams pay = UxmwPlatform.getInstance().payParams;
		assertEquals(Arrays.asList(order.getKey(), 6, "60 gems", "acc9", "Hero", 12, "7", "S7", "3"),
				Arrays.asList(pay.orderID, pay.price, pay.productName, pay.roleId, pay.roleName, pay.roleLevel, pay.serverId, pay.serverName, pay.vip));
		assertEquals(Arrays.asList(99), results);
	}

	@Test
	public void paidRepeatedAndRefusedCharges() throws IOException {
		game.login();
		// A paid platform makes the charge report 0.
		UxmwPlatform.getInstance().setPaid(true);
		activity._charge(new PayBeans("order-2", "gems", 30));
		GameHarness.waitFor(() -> !results.isEmpty());
		assertEquals(Arrays.asList(0), results);

		// a second charge within 3 s sends nothing
		int requests = game.server.requests.size();
		activity._charge(new PayBeans("order-3", "gems", 30));
		GameHarness.settle();
		assertEquals(requests, game.server.requests.size());

		// a game that never logged in gets no serial, and no payment starts
		UxmwPlatform.getInstance().payParams = null;
		// A second launch on the same harness replaces its activity, and this one never logs in.
		MainActivity other = game.launch();
		game.grant();
		other._charge(new PayBeans("order-4", "gems", 30));
		// Waits for two Unity_xmw log lines, then settles so any later work lands before the
		// checks.
		GameHarness.waitFor(() -> ShadowLog.getLogsForTag("Unity_xmw").size() == 2);
		GameHarness.settle();
		assertNull(UxmwPlatform.getInstance().payParams);
		assertEquals(Arrays.asList(0), results);
	}
}
