// Stand-in for the Baidu map SDK's GeoCoder (the map service), answering on the main thread
// without network from the configured place (see com.baidu.location.BDLocation): an address is
// found at the configured point (an empty one is not found), and any point is named with the
// configured address.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		BDLocation place = new BDLocation();
		final GeoCodeResult result = new GeoCodeResult(TextUtils.isEmpty(option.address) ? null
				: new LatLng(place.getLatitude(), place.getLongitude()));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		Address a = new BDLocation().getAddress();
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(a.province
				+ (a.city.equals(a.province) ? "" : a.city) + a.district + a.street);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	/** Releases the search: no answer still on its way reaches the listener. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
		listener = null;
	}
}
