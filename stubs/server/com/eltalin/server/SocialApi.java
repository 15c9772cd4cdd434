/*
 * Part of the stand-in API server (see ApiServer): people nearby, profiles, follows, friends, dynamics and comments, praise.
 */
package com.eltalin.server;

public class SocialApi {

	private final ApiServer s;

	SocialApi(ApiServer s) {
		this.s = s;
	}
}
