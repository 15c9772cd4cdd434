/*
 * Part of the stand-in API server (see ApiServer): shops, shop categories, goods, group buys and the seller's store management.
 */
package com.eltalin.server;

public class ShopApi {

	private final ApiServer s;

	ShopApi(ApiServer s) {
		this.s = s;
	}
}
