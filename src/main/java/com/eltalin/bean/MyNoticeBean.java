/*
 * Holds one notice as plain fields; the notice rows read its content, time and read flag.
 */
package com.eltalin.bean;

/**
 * A notice; relatedId is the goods or task it is about.
 */
public class MyNoticeBean {

	private String noticeId;
	private String relatedId;
	/**
	 * A primitive boolean, so a notice with no value set reads as unread, and the notice rows show
	 * the unread mark for it.
	 */
	private boolean noticeIsRead;
	private String noticeContent;
	private String createTime;

	public String getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public String getRelatedId() {
		return relatedId;
	}

	public void setRelatedId(String relatedId) {
		this.relatedId = relatedId;
	}

	public boolean isNoticeIsRead() {
		return noticeIsRead;
	}

	public void setNoticeIsRead(boolean noticeIsRead) {
		this.noticeIsRead = noticeIsRead;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

}
