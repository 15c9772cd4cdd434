/*
 * Holds one shop's delivery settings as primitive fields with getters and setters, so unset
 * booleans read false and unset numbers read zero; it is serializable.
 */
package com.eltalin.bean;

import java.io.Serializable;

public class ShopDeliveryBean implements Serializable {

	private String shopId;
	private boolean allowPickupSelf;
	private boolean allowFreeDelivery;
	/**
	 * These three amounts are int here, while ShopDetailsBean keeps fields of the same names as
	 * String and ShopItemBean keeps them as Integer, so copying between them needs conversion.
	 */
	private int freeDeliveryAmount;
	private int freeDeliveryKmCount;
	/**
	 * The field and its accessors share the spelling Amout; renaming only one of them breaks the
	 * getter and setter property match.
	 */
	private int outFreeDeliveryAmout;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public boolean isAllowPickupSelf() {
		return allowPickupSelf;
	}

	public void setAllowPickupSelf(boolean allowPickupSelf) {
		this.allowPickupSelf = allowPickupSelf;
	}

	public boolean isAllowFreeDelivery() {
		return allowFreeDelivery;
	}

	public void setAllowFreeDelivery(boolean allowFreeDelivery) {
		this.allowFreeDelivery = allowFreeDelivery;
	}

	public int getFreeDeliveryAmount() {
		return freeDeliveryAmount;
	}

	public void setFreeDeliveryAmount(int freeDeliveryAmount) {
		this.freeDeliveryAmount = freeDeliveryAmount;
	}

	public int getFreeDeliveryKmCount() {
		return freeDeliveryKmCount;
	}

	public void setFreeDeliveryKmCount(int freeDeliveryKmCount) {
		this.freeDeliveryKmCount = freeDeliveryKmCount;
	}

	public int getOutFreeDeliveryAmout() {
		return outFreeDeliveryAmout;
	}

	public void setOutFreeDeliveryAmout(int outFreeDeliveryAmout) {
		this.outFreeDeliveryAmout = outFreeDeliveryAmout;
	}

}
