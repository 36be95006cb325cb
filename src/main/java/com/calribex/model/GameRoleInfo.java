/*
 * Mutable holder for one game role's account, server, name, level, VIP, gold and diamond values.
 * Every field, including the numeric ones such as level and gold, is kept as text with no parsing
 * or checking, so callers holding numbers must turn them into strings first. Each field is null
 * until its setter runs.
 */
package com.calribex.model;

public class GameRoleInfo {
    private String accountid;
    private String serverid;
    private String servername;
    private String rolename;
    /**
     * Level as text, for example "12", not an int.
     */
    private String rolelv;
    private String rolevip;
    private String gold;
    private String diamond;

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelv() {
        return rolelv;
    }

    public void setRolelv(String rolelv) {
        this.rolelv = rolelv;
    }

    public String getRolevip() {
        return rolevip;
    }

    public void setRolevip(String rolevip) {
        this.rolevip = rolevip;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }
}
