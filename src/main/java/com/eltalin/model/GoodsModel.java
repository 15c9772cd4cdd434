package com.eltalin.model;

import com.eltalin.bean.GoodsBean;

/**
 * A goods row of a shop's goods list: the same JSON as GoodsBean (both come from shop/goods/search).
 */
public class GoodsModel extends GoodsBean {

	/**
	 * Fixed so serialized copies keep matching after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

}
