/*
 * Part of the stand-in API server (see ApiServer): the signed-in user's own data: profile, photos, settings, wallet (balance, pay password, recharge, withdraw, VIP), notices.
 */
package com.eltalin.server;

public class MyApi {

	private final ApiServer s;

	MyApi(ApiServer s) {
		this.s = s;
	}
}
