/*
 * Holds one category's id, its name and the id of the shop it belongs to, as Serializable plain
 * fields.
 */
package com.eltalin.bean;

import java.io.Serializable;

/**
 * A goods category of one shop.
 */
public class GoodsClassifyBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String goodsClassifyId;
	private String goodsClassifyName;
	/**
	 * Stored as given; nothing here checks it against any shop.
	 */
	private String shopId;

	public String getGoodsClassifyId() {
		return goodsClassifyId;
	}

	public void setGoodsClassifyId(String goodsClassifyId) {
		this.goodsClassifyId = goodsClassifyId;
	}

	public String getGoodsClassifyName() {
		return goodsClassifyName;
	}

	public void setGoodsClassifyName(String goodsClassifyName) {
		this.goodsClassifyName = goodsClassifyName;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

}
