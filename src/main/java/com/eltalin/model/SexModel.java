/*
 * Serializable bean pairing a name string and an int id with a selection flag, filled by the full
 * constructor or the setters.
 */
package com.eltalin.model;

import java.io.Serializable;

public class SexModel implements Serializable{
	/**
	 * Fixed stream version, so serialized copies still load after compatible member changes.
	 */
	private static final long serialVersionUID = 1L;
	private String sex_name;
	private int id;
	private boolean isselect;
	public SexModel() {
		super();
	}
	public SexModel(String sex_name, int id, boolean isselect) {
		super();
		this.sex_name = sex_name;
		this.id = id;
		this.isselect = isselect;
	}
	public String getSex_name() {
		return sex_name;
	}
	public void setSex_name(String sex_name) {
		this.sex_name = sex_name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public boolean isIsselect() {
		return isselect;
	}
	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}
	
	
}
