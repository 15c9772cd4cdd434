// Stand-in for the Baidu location SDK's LocationClient (the location device): it reports the
// configured place (see BDLocation) to its listeners on the main thread. start() posts the first
// fix, requestLocation() the next one a scan span later; a fix already waiting is not posted twice.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private int scanSpan;
	private boolean pending;
	private final Runnable fix = new Runnable() {
		@Override
		public void run() {
			pending = false;
			BDLocation location = new BDLocation();
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		scanSpan = option.scanSpan;
	}

	public void start() {
		post(0);
	}

	public int requestLocation() {
		post(scanSpan);
		return 0;
	}

	private void post(int delay) {
		if (!pending) {
			pending = true;
			handler.postDelayed(fix, delay);
		}
	}
}
