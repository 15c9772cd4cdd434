/*
 * Serializable bean pairing a name string and an int id with a selection flag, filled by the full
 * constructor or the setters. With no serialVersionUID declared, the computed default applies, so
 * member changes alter the identity of the serialized form.
 */
package com.eltalin.model;

import java.io.Serializable;

public class LoveModel implements Serializable{
	private String love_name;
	private int id;
	private boolean isselect;
	public LoveModel() {
		super();
	}
	public LoveModel(String love_name, int id,boolean isselect) {
		super();
		this.love_name = love_name;
		this.id = id;
		this.isselect =isselect;
	}
	public String getLove_name() {
		return love_name;
	}
	public void setLove_name(String love_name) {
		this.love_name = love_name;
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
