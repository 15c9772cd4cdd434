/*
 * Bundles the request parameters with a count and two prices kept as text, so they travel together
 * as one Serializable object.
 */
package com.eltalin.bean;

import com.loopj.android.http.RequestParams;
import java.io.Serializable;

/**
 * A task waiting for its reward payment: the publish parameters, the count and the unit prices.
 */
public class TaskToGoldBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Serializing this bean serializes this object too, and that fails if it cannot be serialized.
	 */
	private RequestParams params;
	private int number;
	/**
	 * Text, so both prices must be parsed before being multiplied by number.
	 */
	private String price;
	private String shopprice;

	public RequestParams getParams() {
		return params;
	}

	public void setParams(RequestParams params) {
		this.params = params;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getShopprice() {
		return shopprice;
	}

	public void setShopprice(String shopprice) {
		this.shopprice = shopprice;
	}

}
