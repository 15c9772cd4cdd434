/*
 * Holds one delivery address as plain fields with getters and setters. It is Serializable so it
 * can travel in an Intent or Bundle.
 */
package com.eltalin.bean;

import java.io.Serializable;

/**
 * A delivery address; isDefault is "Y" or "N".
 */
public class AddressBean implements Serializable {

	/**
	 * Fixed so that recompiling alone does not change the serialized form; changing the fields can
	 * still break reading older data.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String phone;
	private String province;
	private String city;
	private String county;
	/**
	 * Stored, but the address list line joins only province, city and county before the street
	 * address.
	 */
	private String town;
	private String address;
	private String postalcode;
	/**
	 * The address list compares this with "Y" ignoring case to preselect a row; any other value,
	 * null included, counts as not default.
	 */
	private String isDefault;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getTown() {
		return town;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

}
