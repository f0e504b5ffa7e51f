/*
 * Holds one order's fields as final values set once in the constructor and read back through
 * getters, so an instance cannot change after it is built.
 */
package com.u8.sdk;

/**
 * One order as the game hands it to pay.
 */
public class PayParams {
	/**
	 * Price is a string, as in MainActivity's "6"; nothing here parses or checks it.
	 */
	private final String price;
	private final String orderID;
	private final String productName;
	private final String extension;
	private final String roleId;
	private final String roleName;
	/**
	 * Role level is an int here, while the other role fields are strings.
	 */
	private final int roleLevel;
	private final String serverId;
	private final String serverName;

	public PayParams(String price, String orderID, String productName, String extension, String roleId,
			String roleName, int roleLevel, String serverId, String serverName) {
		this.price = price;
		this.orderID = orderID;
		this.productName = productName;
		this.extension = extension;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.serverName = serverName;
	}

	public String getPrice() {
		return price;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getProductName() {
		return productName;
	}

	public String getExtension() {
		return extension;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}
}
