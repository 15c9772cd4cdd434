/*
 * Combines a shop's summary with its group-buy goods and its goods classifications, as three
 * references that stay null until set; the class is not serializable.
 */
package com.eltalin.bean;

import java.util.List;

public class ShopDetailBean {
	/**
	 * Reuses ShopItemBean, the same type listed in ShopBean's nearby shops.
	 */
	private ShopItemBean shop;
	private List<GoodsBean> groupBuyGoodsList;
	private List<GoodsClassifyBean> goodsClassifyList;

	public ShopItemBean getShop() {
		return shop;
	}

	public void setShop(ShopItemBean shop) {
		this.shop = shop;
	}

	public List<GoodsBean> getGroupBuyGoodsList() {
		return groupBuyGoodsList;
	}

	public void setGroupBuyGoodsList(List<GoodsBean> groupBuyGoodsList) {
		this.groupBuyGoodsList = groupBuyGoodsList;
	}

	public List<GoodsClassifyBean> getGoodsClassifyList() {
		return goodsClassifyList;
	}

	public void setGoodsClassifyList(List<GoodsClassifyBean> goodsClassifyList) {
		this.goodsClassifyList = goodsClassifyList;
	}

}
