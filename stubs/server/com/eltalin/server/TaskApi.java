/*
 * Part of the stand-in API server (see ApiServer): bounty tasks: types, nearby, release, trusteeship, bids, hunters, evaluations.
 */
package com.eltalin.server;

public class TaskApi {

	private final ApiServer s;

	TaskApi(ApiServer s) {
		this.s = s;
	}
}
