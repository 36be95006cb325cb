/* Stand-in for the channel SDK's role data (com.uxmw.sdk): holds what its setters are given. */
package com.uxmw.sdk;

public class UserExtraData {
    public int dataType;
    public String serverName;
    public String roleID;
    public String roleName;
    public String partyName;
    public String roleLevel;
    public String vip;
    public long roleCreateTime;
    public long roleLevelUpTime;
    public int serverID;
    public int moneyNum;

    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setVip(String vip) { this.vip = vip; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
}
