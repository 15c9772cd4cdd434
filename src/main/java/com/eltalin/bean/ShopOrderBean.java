/*
 * Bundles one order with its buyer and its ordered goods; serializing it with these set requires
 * OrderBean, BuyerBean, GoodsBean and the list to be serializable, or writing fails with
 * NotSerializableException.
 */
package com.eltalin.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderBean implements Serializable {

	private static final long serialVersionUID = -1146396611676923385L;
	private OrderBean order;
	private BuyerBean buyer;
	private List<GoodsBean> orderGoods;

	public List<GoodsBean> getOrderGoods() {
		return orderGoods;
	}

	public void setOrderGoods(List<GoodsBean> orderGoods) {
		this.orderGoods = orderGoods;
	}

	public OrderBean getOrder() {
		return order;
	}

	public void setOrder(OrderBean order) {
		this.order = order;
	}

	public BuyerBean getBuyer() {
		return buyer;
	}

	public void setBuyer(BuyerBean buyer) {
		this.buyer = buyer;
	}

}
