/*
 * Holds one post and its author's details, read and written only through getters and setters. The
 * profile's newest post reuses these fields through HomeDongtai, which extends this class without
 * adding any.
 */
package com.eltalin.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user's dynamic (post). userAge is text because it goes straight to setText; pics is an
 * ArrayList because it travels in an Intent.
 */
public class DynamicBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userId;
	private String userNickname;
	/**
	 * A picture path stored as given; nothing here adds a prefix or checks it.
	 */
	private String userHeadPic;
	private String userSex;
	private String userAge;
	private String dynamicContent;
	/**
	 * Kept as received text; nothing here parses or formats it.
	 */
	private String distance;
	/**
	 * Stored by reference, and getPics hands back that same list, so changes a caller makes to it
	 * show in this bean.
	 */
	private ArrayList<String> pics;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public String getUserHeadPic() {
		return userHeadPic;
	}

	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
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

	public String getDynamicContent() {
		return dynamicContent;
	}

	public void setDynamicContent(String dynamicContent) {
		this.dynamicContent = dynamicContent;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public ArrayList<String> getPics() {
		return pics;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

}
