/*
 * Carries per-item display data for a task list: a hunter description, the task type, the hunter
 * list and a flag for the current user.
 */
package com.eltalin.bean;

import com.eltalin.util.Constant;

import java.util.List;

public class TaskItemBean {
	private String hunterDes;
	// 自己是否是赏金猎人
	private boolean isHunter;
	private Constant.TaskType type;

	private List<HunterBean> hunterlist;

	public List<HunterBean> getHunterlist() {
		return hunterlist;
	}

	public void setHunterlist(List<HunterBean> hunterlist) {
		this.hunterlist = hunterlist;
	}

	public String getHunterDes() {
		return hunterDes;
	}

	public void setHunterDes(String hunterDes) {
		this.hunterDes = hunterDes;
	}

	public Constant.TaskType getType() {
		return type;
	}

	public void setType(Constant.TaskType type) {
		this.type = type;
	}

	public boolean isHunter() {
		return isHunter;
	}

	/**
	 * The accessor names follow the boolean bean form, so the property reads as hunter rather than
	 * isHunter.
	 */
	public void setHunter(boolean isHunter) {
		this.isHunter = isHunter;
	}

}
