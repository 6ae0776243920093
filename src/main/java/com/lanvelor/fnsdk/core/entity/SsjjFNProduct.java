/*
 * What the game buys: the product, price and the role that pays.
 */
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNProduct {
	public String productId;
	public String price;
	public String uid;
	public String serverId;
	public String callbackInfo;
	public String level;
	public String roleName;
	public String roleId;
}
