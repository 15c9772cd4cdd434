/*
 * Bundles what a task-detail view reads: the task itself, its owner and the owner's phone, a shop
 * item, the login user's hunter info, and hunters split across several lists. Each field is set on
 * its own by its setter and read back unchanged. No method keeps the lists consistent with one
 * another, so the same hunter may sit in more than one list or in none.
 */
package com.eltalin.bean;

import java.util.List;

public class TaskDetaileBean {
	private TaskDetailTaskBean task;
	/**
	 * General hunter list, kept apart from the four state-specific lists below; nothing here fills
	 * one list from the others.
	 */
	private List<HunterBean> hunters;
	private UserBean owner;
	private List<HunterBean> ingHunters;// 赏金猎人处理中
	private List<HunterBean> applyHunters;// 赏金猎人
	private List<HunterBean> ownerConfirmHunters;// 雇主确认
	private List<HunterBean> hunterFinishedHunters;// 猎人结束任务
	private HunterInfoBean loginUserHunterInfo;
	private String ownerUserPhone;

	private ShopItemBean shop;

	public List<HunterBean> getIngHunters() {
		return ingHunters;
	}

	public void setIngHunters(List<HunterBean> ingHunters) {
		this.ingHunters = ingHunters;
	}

	public List<HunterBean> getApplyHunters() {
		return applyHunters;
	}

	public void setApplyHunters(List<HunterBean> applyHunters) {
		this.applyHunters = applyHunters;
	}

	public List<HunterBean> getOwnerConfirmHunters() {
		return ownerConfirmHunters;
	}

	public void setOwnerConfirmHunters(List<HunterBean> ownerConfirmHunters) {
		this.ownerConfirmHunters = ownerConfirmHunters;
	}

	public List<HunterBean> getHunterFinishedHunters() {
		return hunterFinishedHunters;
	}

	public void setHunterFinishedHunters(List<HunterBean> hunterFinishedHunters) {
		this.hunterFinishedHunters = hunterFinishedHunters;
	}

	public UserBean getOwner() {
		return owner;
	}

	public void setOwner(UserBean owner) {
		this.owner = owner;
	}

	public void setTask(TaskDetailTaskBean task) {
		this.task = task;
	}

	public TaskDetailTaskBean getTask() {
		return task;
	}

	public ShopItemBean getShop() {
		return shop;
	}

	public void setShop(ShopItemBean shop) {
		this.shop = shop;
	}

	public List<HunterBean> getHunters() {
		return hunters;
	}

	/**
	 * Like every setter here, this stores the reference as given, so null stays null, and each
	 * getter returns null until its setter is called.
	 */
	public void setHunters(List<HunterBean> hunters) {
		this.hunters = hunters;
	}

	public HunterInfoBean getLoginUserHunterInfo() {
		return loginUserHunterInfo;
	}

	public void setLoginUserHunterInfo(HunterInfoBean loginUserHunterInfo) {
		this.loginUserHunterInfo = loginUserHunterInfo;
	}

	public String getOwnerUserPhone() {
		return ownerUserPhone;
	}

	public void setOwnerUserPhone(String ownerUserPhone) {
		this.ownerUserPhone = ownerUserPhone;
	}

}
