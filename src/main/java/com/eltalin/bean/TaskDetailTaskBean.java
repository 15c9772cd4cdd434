/*
 * Holds the task part of a task-detail record as plain fields, each with one getter and one
 * setter. Nothing is computed or validated, so every value comes back exactly as it was last set.
 * It sits under TaskDetaileBean's task field, alongside the owner and the hunter lists.
 */
package com.eltalin.bean;

import java.util.List;

public class TaskDetailTaskBean {
	private String taskId;
	private int taskHunterCount;
	/** 任务类型id **/
	private String taskTypeId;
	/**
	 * Both times are raw long values with no unit or conversion applied here. When unset they read
	 * as 0, not null, so a caller cannot tell a missing time from zero.
	 */
	private long taskDeliveryTime;
	private long taskEndTime;
	private int taskReward;
	/**
	 * Goods value is a double while the reward is an int, so a reward can carry no fractional
	 * part.
	 */
	private double taskGoodsValue;
	private String taskAddressStart;
	private String taskAddressEnd;
	private String taskRemark;
	private List<String> pics;
	private String taskClassifyName;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getTaskHunterCount() {
		return taskHunterCount;
	}

	public void setTaskHunterCount(int taskHunterCount) {
		this.taskHunterCount = taskHunterCount;
	}

	public String getTaskTypeId() {
		return taskTypeId;
	}

	public void setTaskTypeId(String taskTypeId) {
		this.taskTypeId = taskTypeId;
	}

	public long getTaskDeliveryTime() {
		return taskDeliveryTime;
	}

	public void setTaskDeliveryTime(long taskDeliveryTime) {
		this.taskDeliveryTime = taskDeliveryTime;
	}

	public long getTaskEndTime() {
		return taskEndTime;
	}

	public void setTaskEndTime(long taskEndTime) {
		this.taskEndTime = taskEndTime;
	}

	public int getTaskReward() {
		return taskReward;
	}

	public void setTaskReward(int taskReward) {
		this.taskReward = taskReward;
	}

	public double getTaskGoodsValue() {
		return taskGoodsValue;
	}

	public void setTaskGoodsValue(double taskGoodsValue) {
		this.taskGoodsValue = taskGoodsValue;
	}

	public String getTaskAddressStart() {
		return taskAddressStart;
	}

	public void setTaskAddressStart(String taskAddressStart) {
		this.taskAddressStart = taskAddressStart;
	}

	public String getTaskAddressEnd() {
		return taskAddressEnd;
	}

	public void setTaskAddressEnd(String taskAddressEnd) {
		this.taskAddressEnd = taskAddressEnd;
	}

	public String getTaskRemark() {
		return taskRemark;
	}

	public void setTaskRemark(String taskRemark) {
		this.taskRemark = taskRemark;
	}

	public List<String> getPics() {
		return pics;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getPics.
	 */
	public void setPics(List<String> pics) {
		this.pics = pics;
	}

	public String getTaskClassifyName() {
		return taskClassifyName;
	}

	public void setTaskClassifyName(String taskClassifyName) {
		this.taskClassifyName = taskClassifyName;
	}

}
