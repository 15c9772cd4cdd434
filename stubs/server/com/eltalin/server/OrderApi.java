/*
 * Part of the stand-in API server (see ApiServer): the cart, delivery addresses, buyer and shop orders, order payment and comments.
 */
package com.eltalin.server;

public class OrderApi {

	private final ApiServer s;

	OrderApi(ApiServer s) {
		this.s = s;
	}
}
