/*
 * Holds one task as shown to the logged-in user: poster profile, task text and pictures, times,
 * money amounts, classification and distance, all behind plain getters and setters. Boxed numeric
 * fields may be null, and the class is serializable with a fixed version.
 */
package com.eltalin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyTaskBean implements Serializable {

	private static final long serialVersionUID = 6661076178012121827L;
	private String userId;
	private String userNickname;
	private String userHeadPic;
	private String taskId;
	private String taskRemark;
	/**
	 * The concrete ArrayList type is serializable, which matters because this class is; the field
	 * stays null until set.
	 */
	private ArrayList<String> pics;
	private boolean loginUserIsHounter;
	/**
	 * The times are boxed Long, so null means unset; this class fixes neither their unit nor their
	 * epoch.
	 */
	private Long taskDeliveryTime;
	private Long taskEndTime;
	/**
	 * Float keeps the amount in binary floating point, so a value such as 0.1 is stored inexactly;
	 * null means unset.
	 */
	private Float taskReward;// 任务总金额
	/**
	 * Kept as a String, so any arithmetic needs parsing first, which fails on null or non-numeric
	 * text.
	 */
	private String taskHunterCount;// 满额可接单人数
	private String taskClassifyId;
	private String taskClassifyStr;
	/**
	 * Stored as text; this class neither computes nor formats it.
	 */
	private String distance;//猎手到该任务的距离
	private String taskTypeName;
	private Float taskGoodsValue;

	public Long getTaskDeliveryTime() {
		return taskDeliveryTime;
	}

	public void setTaskDeliveryTime(Long taskDeliveryTime) {
		this.taskDeliveryTime = taskDeliveryTime;
	}

	public Long getTaskEndTime() {
		return taskEndTime;
	}

	public void setTaskEndTime(Long taskEndTime) {
		this.taskEndTime = taskEndTime;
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

	public String getUserHeadPic() {
		return userHeadPic;
	}

	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}

	public Float getTaskReward() {
		return taskReward;
	}

	public void setTaskReward(Float taskReward) {
		this.taskReward = taskReward;
	}

	public String getTaskHunterCount() {
		return taskHunterCount;
	}

	public void setTaskHunterCount(String taskHunterCount) {
		this.taskHunterCount = taskHunterCount;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskRemark() {
		return taskRemark;
	}

	public void setTaskRemark(String taskRemark) {
		this.taskRemark = taskRemark;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
	 */
	public ArrayList<String> getPics() {
		return pics;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public String getTaskClassifyId() {
		return taskClassifyId;
	}

	public void setTaskClassifyId(String taskClassifyId) {
		this.taskClassifyId = taskClassifyId;
	}

	public String getTaskClassifyStr() {
		return taskClassifyStr;
	}

	public void setTaskClassifyStr(String taskClassifyStr) {
		this.taskClassifyStr = taskClassifyStr;
	}

	public boolean isLoginUserIsHounter() {
		return loginUserIsHounter;
	}

	public void setLoginUserIsHounter(boolean loginUserIsHounter) {
		this.loginUserIsHounter = loginUserIsHounter;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getTaskTypeName() {
		return taskTypeName;
	}

	public void setTaskTypeName(String taskTypeName) {
		this.taskTypeName = taskTypeName;
	}

	public Float getTaskGoodsValue() {
		return taskGoodsValue;
	}

	public void setTaskGoodsValue(Float taskGoodsValue) {
		this.taskGoodsValue = taskGoodsValue;
	}
	


}
