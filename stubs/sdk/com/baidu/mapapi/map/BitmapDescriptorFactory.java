// Stand-in for the Baidu map SDK's BitmapDescriptorFactory. It loads nothing, so it is safe in
// field initializers, before an activity has a context.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
