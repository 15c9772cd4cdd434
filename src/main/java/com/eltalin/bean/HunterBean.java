/*
 * Holds one user's profile and hunter standing as private fields behind getters and setters, with
 * no logic or checks between them; unlike several sibling beans it is not serializable.
 */
package com.eltalin.bean;

public class HunterBean {

	private String userId;
	private String userNickname;
	private String userHeadPic;
	private String userSignature;
	/**
	 * Primitive flags default to false when never set, so absence and false look the same.
	 */
	private boolean userIsHunter;
	private boolean ownerIsConfirm;
	/**
	 * The numeric status and its display text are stored independently; setting one never updates
	 * the other, so callers must keep them consistent.
	 */
	private int hunterStatus;
	private String hunterStatusStr;
	/**
	 * Unlike the flags above, this boxed Boolean can be null, which gives three states; unboxing
	 * it into a boolean while null throws NullPointerException.
	 */
	private Boolean userIsComment;
	private String userPhone;
	private String userHuanxinIMId;

	public String getUserHeadPic() {
		return userHeadPic;
	}

	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}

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

	public String getUserSignature() {
		return userSignature;
	}

	public void setUserSignature(String userSignature) {
		this.userSignature = userSignature;
	}

	/**
	 * The is-prefix getter makes the bean property name userIsHunter, which code reading
	 * properties through getters depends on.
	 */
	public boolean isUserIsHunter() {
		return userIsHunter;
	}

	public void setUserIsHunter(boolean userIsHunter) {
		this.userIsHunter = userIsHunter;
	}

	public Boolean getUserIsComment() {
		return userIsComment;
	}

	public void setUserIsComment(Boolean userIsComment) {
		this.userIsComment = userIsComment;
	}

	public boolean isOwnerIsConfirm() {
		return ownerIsConfirm;
	}

	public void setOwnerIsConfirm(boolean ownerIsConfirm) {
		this.ownerIsConfirm = ownerIsConfirm;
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

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserHuanxinIMId() {
		return userHuanxinIMId;
	}

	public void setUserHuanxinIMId(String userHuanxinIMId) {
		this.userHuanxinIMId = userHuanxinIMId;
	}
	
}
