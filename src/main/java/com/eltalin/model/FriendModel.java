/*
 * Serializable bean holding four strings and a selection flag, filled either by the full
 * constructor or by the setters; the no-argument constructor leaves the strings null and the flag
 * false. No serialVersionUID is declared, so Java computes one from the class shape, and adding or
 * changing members changes it.
 */
package com.eltalin.model;

import java.io.Serializable;

public class FriendModel implements Serializable{

	private String name;
	private String sex;
	private String juli;
	private String sign;
	private boolean isselect;
	public FriendModel() {
		super();
	}
	public FriendModel(String name, String sex, String juli, String sign,boolean isselect) {
		super();
		this.name = name;
		this.sex = sex;
		this.juli = juli;
		this.sign = sign;
		this.isselect =isselect;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getJuli() {
		return juli;
	}
	public void setJuli(String juli) {
		this.juli = juli;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public boolean isIsselect() {
		return isselect;
	}
	public void setIsselect(boolean isselect) {
		this.isselect = isselect;
	}
	
	
	
}
