/*
 * A logged-in user: the platform uid and the ext JSON for the game's server.
 */
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNUser {
	public String uid;
	public String ext;
}
