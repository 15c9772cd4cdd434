/*
 * A category node that extends ClassifyBean with child nodes of the same type, forming a tree.
 */
package com.eltalin.model;

import com.eltalin.bean.ClassifyBean;

import java.util.List;

/**
 * A shop category with its sub-categories.
 */
public class ProModel extends ClassifyBean {

	private List<ProModel> child;

	public List<ProModel> getChild() {
		return child;
	}

	public void setChild(List<ProModel> child) {
		this.child = child;
	}

}
