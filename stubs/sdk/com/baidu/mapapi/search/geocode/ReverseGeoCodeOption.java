// Stand-in for the Baidu map SDK's ReverseGeoCodeOption: a point to name (the stand-in service
// names every point with the configured address).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
	public ReverseGeoCodeOption location(LatLng location) {
		return this;
	}
}
