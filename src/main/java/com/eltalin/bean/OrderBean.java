/*
 * Holds an order's id, number and goods total as Serializable plain fields.
 */
package com.eltalin.bean;

import java.io.Serializable;

/**
 * The order part of a ShopOrderBean.
 */
public class OrderBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String orderId;
	private String orderNo;
	/**
	 * A primitive double, so it reads 0.0 when not set, and sums of doubles can show small binary
	 * rounding errors.
	 */
	private double orderGoodsPrice;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public double getOrderGoodsPrice() {
		return orderGoodsPrice;
	}

	public void setOrderGoodsPrice(double orderGoodsPrice) {
		this.orderGoodsPrice = orderGoodsPrice;
	}

}
