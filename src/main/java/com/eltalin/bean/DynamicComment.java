/*
 * Holds one comment's author name, author picture, text and creation time as plain strings, with
 * no parsing or checks.
 */
package com.eltalin.bean;

/**
 * One comment on a dynamic.
 */
public class DynamicComment {

	private String userNickname;
	private String userHeadPic;
	private String content;
	/**
	 * Stored as received text, so any comparison of two times made with this value is a string
	 * comparison.
	 */
	private String createTime;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
