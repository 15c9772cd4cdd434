/*
 * Holds the detail of one goods item as plain fields. Unlike GoodsBean it keeps the prices as
 * strings and adds a description, an owner flag and a comment count.
 */
package com.eltalin.bean;

import java.util.ArrayList;

/**
 * The goods detail; the prices come as text and may be null.
 */
public class GoodBean {

	private String goodsId;
	private String goodsName;
	/**
	 * Text, not a number: check it for null and parse it before any arithmetic, since parsing null
	 * throws.
	 */
	private String goodsDiscountPrice;
	private String goodsOriginalPrice;
	private String goodsDesc;
	/**
	 * A boxed Boolean, so null is a third state; an unguarded if on it throws NullPointerException
	 * when it is unset.
	 */
	private Boolean goodsBelongLoginUser;
	/**
	 * A primitive int, so it reads 0 when not set.
	 */
	private int commentCount;
	/**
	 * An ArrayList, the type that Intent.putStringArrayListExtra takes.
	 */
	private ArrayList<String> pics;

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

	public String getGoodsDiscountPrice() {
		return goodsDiscountPrice;
	}

	public void setGoodsDiscountPrice(String goodsDiscountPrice) {
		this.goodsDiscountPrice = goodsDiscountPrice;
	}

	public String getGoodsOriginalPrice() {
		return goodsOriginalPrice;
	}

	public void setGoodsOriginalPrice(String goodsOriginalPrice) {
		this.goodsOriginalPrice = goodsOriginalPrice;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public Boolean getGoodsBelongLoginUser() {
		return goodsBelongLoginUser;
	}

	public void setGoodsBelongLoginUser(Boolean goodsBelongLoginUser) {
		this.goodsBelongLoginUser = goodsBelongLoginUser;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public ArrayList<String> getPics() {
		return pics;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

}
