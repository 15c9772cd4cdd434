/*
 * Holds one goods item as lists and orders show it. The order grid joins price and quantity into
 * one line, so a goodsNumber of 2 makes that line end in " x2" after the formatted price.
 */
package com.eltalin.bean;

import java.io.Serializable;

/**
 * A goods item in shop lists, group buys and orders; goodsNumber is the quantity ordered.
 */
public class GoodsBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String goodsId;
	private String goodsName;
	/**
	 * A path; the order grid prepends UrlUtils.File_URI to it before loading.
	 */
	private String goodsPic;
	/**
	 * A boxed Double, unlike goodsOriginalPrice, so it can be null; the order grid passes it as it
	 * is to StringUtil.FormatDouble.
	 */
	private Double goodsPrice;
	/**
	 * A primitive double, so it reads 0.0 when not set, and unset cannot be told apart from zero.
	 */
	private double goodsOriginalPrice;
	private int saleCount;
	private String shopId;
	private String shopName;
	/**
	 * Shown after the price as " x" plus this number, so a value of 0 shows as " x0".
	 */
	private int goodsNumber;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsPic() {
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public Double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(Double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public double getGoodsOriginalPrice() {
		return goodsOriginalPrice;
	}

	public void setGoodsOriginalPrice(double goodsOriginalPrice) {
		this.goodsOriginalPrice = goodsOriginalPrice;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

}
