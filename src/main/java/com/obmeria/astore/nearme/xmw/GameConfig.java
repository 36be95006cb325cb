/*
 * Process-wide static settings that start as empty strings, so a read before they are filled
 * yields empty, not null.
 */
package com.obmeria.astore.nearme.xmw;

/** 游戏配置，由MainActivity从manifest的meta-data读取 */
public class GameConfig {
	public static String channel = "";
	public static String Hosts_accountServer = "";
	public static String Hosts_backGroundServer = "";
	public static String Hosts_updateServer = "";
	public static String Hosts_userActionServer = "";
	public static String _GameVersion = "";
}
