// Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker. The stand-in map draws
// no image, so none is loaded and there is nothing to recycle.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	public void recycle() {
	}
}
