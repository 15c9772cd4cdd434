/*
 * Holds one evaluation as four plain fields read and written through getters and setters.
 */
package com.eltalin.bean;

/**
 * One evaluation of a hunter: who wrote it, the text and the stars given.
 */
public class EveluationBean {

	private String userNickName;
	private String content;
	/**
	 * A boxed Float, so it is null when never set; unboxing it into a float then throws
	 * NullPointerException.
	 */
	private Float starCount;
	private String userHeadPic;

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Float getStarCount() {
		return starCount;
	}

	public void setStarCount(Float starCount) {
		this.starCount = starCount;
	}

	public String getUserHeadPic() {
		return userHeadPic;
	}

	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}

}
