/*
 * Pairs a hunter identifier with a numeric status and its display text; the two status fields are
 * set separately and nothing keeps them in step.
 */
package com.eltalin.bean;

public class HunterInfoBean {

	private String hunterId;
	private int hunterStatus;
	private String hunterStatusStr;

	public String getHunterId() {
		return hunterId;
	}

	public void setHunterId(String hunterId) {
		this.hunterId = hunterId;
	}

	public int getHunterStatus() {
		return hunterStatus;
	}

	public void setHunterStatus(int hunterStatus) {
		this.hunterStatus = hunterStatus;
	}

	public String getHunterStatusStr() {
		return hunterStatusStr;
	}

	public void setHunterStatusStr(String hunterStatusStr) {
		this.hunterStatusStr = hunterStatusStr;
	}

}
