/*
 * Holds one cart line as plain fields: which goods, how many, at what price and from which shop,
 * plus a check flag.
 */
package com.eltalin.bean;

/**
 * One cart line; select is the row's check state, kept on the client.
 */
public class ShopCarBean {

	private String cartId;
	private String goodsId;
	private String goodsName;
	/**
	 * Nothing here multiplies price by quantity; a caller that does so gets, for example, 2.5 × 3
	 * = 7.5 for the line.
	 */
	private double goodsPrice;
	private int goodsNumber;
	private String defaultPic;
	private String shopId;
	/**
	 * A primitive boolean, so it reads false until it is set.
	 */
	private boolean select;

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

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

	public double getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getDefaultPic() {
		return defaultPic;
	}

	public void setDefaultPic(String defaultPic) {
		this.defaultPic = defaultPic;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

}
