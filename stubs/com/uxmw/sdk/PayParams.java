/* Stand-in for the channel SDK's payment parameters (com.uxmw.sdk): holds what its setters are given. */
package com.uxmw.sdk;

public class PayParams {
    public int buyNum;
    public int coinNum;
    public int price;
    public String extension;
    public String productId;
    public String productName;
    public String productDesc;
    public String orderID;
    public String roleId;
    public int roleLevel;
    public String roleName;
    public String serverId;
    public String serverName;
    public String vip;

    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
    public void setPrice(int price) { this.price = price; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setVip(String vip) { this.vip = vip; }
}
