/*
 * Groups the parts of a shop listing: the classification entries and the nearby shops, each a list
 * that stays null until set.
 */
package com.eltalin.bean;

import java.util.List;

/**
 * 商家列表
 */
public class ShopBean {

	private List<ClassifyBean> classifys;
	private List<ShopItemBean> shopsNearby;

	public List<ShopItemBean> getShopsNearby() {
		return shopsNearby;
	}

	public void setShopsNearby(List<ShopItemBean> shopsNearby) {
		this.shopsNearby = shopsNearby;
	}

	public List<ClassifyBean> getClassifys() {
		return classifys;
	}

	public void setClassifys(List<ClassifyBean> classifys) {
		this.classifys = classifys;
	}

}
