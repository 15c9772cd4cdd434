/*
 * Carries the buyer's name, phone, number and delivery address for an order as plain Serializable
 * fields.
 */
package com.eltalin.bean;

import java.io.Serializable;

/**
 * The buyer part of a ShopOrderBean.
 */
public class BuyerBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String username;
	private String userPhone;
	private String userEltalinNum;
	/**
	 * The address is one ready-made string here, unlike the separate province, city and county
	 * fields of AddressBean.
	 */
	private String orderAddress;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserEltalinNum() {
		return userEltalinNum;
	}

	public void setUserEltalinNum(String userEltalinNum) {
		this.userEltalinNum = userEltalinNum;
	}

	public String getOrderAddress() {
		return orderAddress;
	}

	public void setOrderAddress(String orderAddress) {
		this.orderAddress = orderAddress;
	}

}
