package com.eltalin.util;

/**
 * Callbacks delivering results of like, report and bounty-hunter actions.
 */
public interface TaskManageListener {
	
	/**
	 * 点赞用户处理
	 * @param msg
	 */
	public void onCommend(String msg,String commentId);
	/**
	 * 举报用户处理
	 * @param msg
	 */
	public void onComfired(String msg);
	
	/**
	 * 悬赏猎人处理
	 * @param msg
	 */
	public void onSetHunter(String msg);

}
