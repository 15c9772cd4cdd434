// Stand-in for the Baidu map SDK's GeoCodeOption: an address to look up (the stand-in
// service has one place, so the city is not needed).
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
	String address;

	public GeoCodeOption city(String city) {
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}
}
