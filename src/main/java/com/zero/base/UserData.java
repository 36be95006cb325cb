/*
 * Immutable role snapshot passed in from Unity, with ids, levels and currencies as ints. The
 * constructor takes eight positional values, so swapping two ints of the same type still compiles:
 * new UserData("acc9", 7, "S7", "Hero", 12, 3, 500, 80) means zone 7, level 12, VIP 3, gold 500
 * and money 80.
 */
package com.zero.base;

/** Unity传入的角色数据 */
public class UserData {
	private String accountId;
	private int zoneId;
	private String zoneName;
	private String roleName;
	private int roleLv;
	private int vipLevel;
	private int gold;
	private int money;

	public UserData(String accountId, int zoneId, String zoneName, String roleName, int roleLv, int vipLevel, int gold, int money) {
		this.accountId = accountId;
		this.zoneId = zoneId;
		this.zoneName = zoneName;
		this.roleName = roleName;
		this.roleLv = roleLv;
		this.vipLevel = vipLevel;
		this.gold = gold;
		this.money = money;
	}

	public String getAccountId() {
		return accountId;
	}

	public int getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLv() {
		return roleLv;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public int getGold() {
		return gold;
	}

	public int getMoney() {
		return money;
	}
}
