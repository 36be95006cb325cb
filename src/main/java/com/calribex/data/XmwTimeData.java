/*
 * Process-wide mutable settings and login state in one eagerly created instance; the fields are
 * public and unsynchronized, so any code may read or overwrite them.
 */
package com.calribex.data;

public class XmwTimeData {
    private static final XmwTimeData instance = new XmwTimeData();

    public String user_me_url = "https://open.xmwan.com/v2/users/me";
    public boolean islandscape = true;
    /**
     * Starts empty, not null, so readers can compare it without a null check.
     */
    public String access_token = "";
    public String agent_id = "";

    public static XmwTimeData getInstance() {
        return instance;
    }
}
