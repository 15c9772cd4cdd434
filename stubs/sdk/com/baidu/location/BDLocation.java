// Stand-in for the Baidu location SDK's BDLocation: a fix at the configured place, read from the
// system properties baidu.lat, baidu.lng and baidu.address ("province,city,district,street");
// by default a point on Chang'an Avenue in Beijing.
package com.baidu.location;

public class BDLocation {
	private final double latitude = Double.parseDouble(System.getProperty("baidu.lat", "39.915"));
	private final double longitude = Double.parseDouble(System.getProperty("baidu.lng", "116.404"));
	private final Address address;

	public BDLocation() {
		String[] p = System.getProperty("baidu.address", "北京市,北京市,东城区,东长安街").split(",", 4);
		address = new Address(p[0], p[1], p[2], p[3]);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public Address getAddress() {
		return address;
	}
}
