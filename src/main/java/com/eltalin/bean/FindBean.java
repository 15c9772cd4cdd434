/*
 * Holds a feed entry of either kind in one flat shape: fields for posts and for tasks sit side by
 * side, and type tells which set applies. Nothing is checked, so any field may be null whatever
 * the type.
 */
package com.eltalin.bean;

import java.util.List;

/**
 * One entry of the find feed: a dynamic (type "dynamic") or a task. userAge is text because it
 * goes straight to setText.
 */
public class FindBean {

	private String id;
	private String type;
	/**
	 * A primitive, so it reads false when not set; its getter starts with get rather than is.
	 */
	private boolean taskOwnerIsCurrUser;
	private String userHeadPic;
	private String userNickname;
	private String userSex;
	private String userAge;
	/**
	 * A boxed Float, so it is null when not set and must be null-checked before it is unboxed.
	 */
	private Float taskReward;
	private String content;
	/**
	 * Declared as List, unlike the ArrayList in DynamicBean, so any List implementation fits.
	 */
	private List<String> pics;
	/**
	 * Kept as received text; nothing here parses or formats it.
	 */
	private String distance;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean getTaskOwnerIsCurrUser() {
		return taskOwnerIsCurrUser;
	}

	public void setTaskOwnerIsCurrUser(boolean taskOwnerIsCurrUser) {
		this.taskOwnerIsCurrUser = taskOwnerIsCurrUser;
	}

	public String getUserHeadPic() {
		return userHeadPic;
	}

	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getUserAge() {
		return userAge;
	}

	public void setUserAge(String userAge) {
		this.userAge = userAge;
	}

	public Float getTaskReward() {
		return taskReward;
	}

	public void setTaskReward(Float taskReward) {
		this.taskReward = taskReward;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<String> getPics() {
		return pics;
	}

	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

}
