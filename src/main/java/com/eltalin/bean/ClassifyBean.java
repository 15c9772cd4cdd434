/*
 * Holds one shop classification entry as four string properties with plain getters and setters and
 * no checks, so each field stays null until set; ShopBean carries a list of these.
 */
package com.eltalin.bean;

import java.io.Serializable;

/**
 * 类型
 */
public class ClassifyBean implements Serializable {

	/**
	 * The fixed serial version lets serialized instances be read back after recompiles; keep it
	 * unless the field set changes incompatibly.
	 */
	private static final long serialVersionUID = 6937525774705651975L;
	private String shopClassifyId;
	private String shopClassifyName;
	private String shopClassifyLogo;
	private String parentId;

	public String getShopClassifyName() {
		return shopClassifyName;
	}

	public void setShopClassifyName(String shopClassifyName) {
		this.shopClassifyName = shopClassifyName;
	}

	public String getShopClassifyLogo() {
		return shopClassifyLogo;
	}

	public void setShopClassifyLogo(String shopClassifyLogo) {
		this.shopClassifyLogo = shopClassifyLogo;
	}

	public String getShopClassifyId() {
		return shopClassifyId;
	}

	public void setShopClassifyId(String shopClassifyId) {
		this.shopClassifyId = shopClassifyId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

}
