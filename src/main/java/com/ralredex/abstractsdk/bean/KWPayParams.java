/*
 * Carries the order, product and game-role details of one payment request as mutable fields set
 * through setters, and implements Parcelable so the whole object can be written to and rebuilt
 * from an Android Parcel. A Parcel stores no field names, so writeToParcel and the Parcel
 * constructor must visit all thirteen fields in the same order and with the same types. CREATOR
 * passes incoming Parcel data to that constructor through KWPayParamsCreator. getShowMsg builds a
 * readable summary from some of the fields.
 */
package com.ralredex.abstractsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KWPayParams implements Parcelable {

	private String gameOrderId;
	private String productName;
	private int price;// 购买的金额
	private int buyNum;
	private int balance;

	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;

	private String showGoodsName;// 展示的商品信息
	private String vip;

	private String extension;// 透传字段

	/**
	 * Android looks up a public static field named exactly CREATOR when reading a Parcelable back,
	 * so renaming or hiding it breaks unparcelling of this type.
	 */
	public static final Creator<KWPayParams> CREATOR = new KWPayParamsCreator();

	public KWPayParams() {}
	
	/**
	 * Reads three strings, three ints, then seven strings, matching writeToParcel exactly;
	 * showGoodsName comes third here even though it is declared later. A new field needs a read
	 * and a write at the same position in both methods, or every later field shifts and gets the
	 * wrong value.
	 */
	protected KWPayParams(Parcel in) {
		gameOrderId = in.readString();
		productName = in.readString();
		showGoodsName = in.readString();
		price = in.readInt();
		buyNum = in.readInt();
		balance = in.readInt();

		serverId = in.readString();
		serverName = in.readString();
		roleId = in.readString();
		roleName = in.readString();
		roleLevel = in.readString();
		vip = in.readString();
		extension = in.readString();
	}

	public static Creator<KWPayParams> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// Zero because none of the fields is a file descriptor.
		return 0;
	}

	public int getBalance() {
		return balance;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public String getExtension() {
		return extension;
	}

	public String getGameOrderId() {
		return gameOrderId;
	}

	public int getPrice() {
		return price;
	}

	public String getProductName() {
		return productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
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

	public String getShowGoodsName() {
		return showGoodsName;
	}

	/**
	 * Produces one label and value per line for nine fields, with no newline after the final level
	 * line; serverName, balance, vip and extension are left out, and unset strings print as the
	 * text null. For example, gameOrderId A1 with buyNum 2 gives a first line ending in A1 and a
	 * third line ending in 2.
	 */
	public String getShowMsg() {
		StringBuilder sb = new StringBuilder();
		sb.append("订单号：").append(gameOrderId).append("\n");
		sb.append("商品名称：").append(productName).append("\n");
		sb.append("商品数量：").append(buyNum).append("\n");

		sb.append("展示商品名称：").append(showGoodsName).append("\n");
		sb.append("支付金额：").append(price).append("\n");
		sb.append("服务器id：").append(serverId).append("\n");
		sb.append("游戏内角色id:").append(roleId).append("\n");
		sb.append("名称：").append(roleName).append("\n");
		sb.append("等级：").append(roleLevel);
		return sb.toString();
	}

	public String getVip() {
		return vip;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setGameOrderId(String gameOrderId) {
		this.gameOrderId = gameOrderId;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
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

	public void setShowGoodsName(String showGoodsName) {
		this.showGoodsName = showGoodsName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(gameOrderId);
		dest.writeString(productName);
		dest.writeString(showGoodsName);
		dest.writeInt(price);
		dest.writeInt(buyNum);
		dest.writeInt(balance);

		dest.writeString(serverId);
		dest.writeString(serverName);
		dest.writeString(roleId);
		dest.writeString(roleName);
		dest.writeString(roleLevel);
		dest.writeString(vip);
		dest.writeString(extension);
	}
}
