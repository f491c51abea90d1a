/*
 * Holds a game role's server, identity, level, creation and level-up times, VIP level, balance and
 * guild name as plain mutable fields reached only through getters and setters. Unlike KWPayParams
 * it is not Parcelable, and it keeps the balance as a String rather than an int. getShowMsg
 * renders the displayable fields as a multi-line summary.
 */
package com.ralredex.abstractsdk.bean;

public class KWRoleInfo {
	
	/**
	 * getPartyName and getShowMsg report this starting value until setPartyName replaces it;
	 * passing null overwrites it, and getShowMsg then prints the text null.
	 */
	private String partyName = "无帮派";// 没有帮派，传： "无帮派"
	
	private int dataType;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private long roleCreateTime;
	private long roleLevelUpTime;
	private String vip;// 角色vip达到级别
	private String balance;// 角色余额
	
	
	public String getBalance() {
		return balance;
	}
	
	public int getDataType() {
		return dataType;
	}
	public String getPartyName() {
		return partyName;
	}
	public long getRoleCreateTime() {
		return roleCreateTime;
	}
	public String getRoleId() {
		return roleId;
	}
	public String getRoleLevel() {
		return roleLevel;
	}
	public long getRoleLevelUpTime() {
		return roleLevelUpTime;
	}
	public String getRoleName() {
		return roleName;
	}
	public String getServerId() {
		return serverId;
	}
	public String getServerName() {
		return serverName;
	}
	/**
	 * Writes eight label and value lines in a fixed order, ending with the VIP line without a
	 * trailing newline. dataType and the two time fields are not shown, and unset strings appear
	 * as the text null.
	 */
	public String getShowMsg() {
		StringBuilder sb = new StringBuilder();
		sb.append("服务器名：").append(serverName).append("\n");
		sb.append("服务器id:").append(serverId).append("\n");
		sb.append("游戏内角色id:").append(roleId).append("\n");
		sb.append("游戏内角色名称：").append(roleName).append("\n");
		sb.append("游戏内角色等级：").append(roleLevel).append("\n");
		sb.append("游戏币余额：").append(balance).append("\n");
		sb.append("帮派：").append(partyName).append("\n");
		sb.append("vip等级：").append(vip);
		return sb.toString();
	}
	public String getVip() {
		return vip;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}
	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
}
