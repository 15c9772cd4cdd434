// Stand-in for the Baidu map SDK's BaiduMap: nothing is drawn; a move (set or animated) reports the
// new centre to the status-change listener on the main thread, as the map does when a move ends.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnMapStatusChangeListener listener;

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public Overlay addOverlay(OverlayOptions options) {
		return options.create();
	}

	public void setMapStatus(MapStatusUpdate update) {
		move(update);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		move(update);
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		this.listener = listener;
	}

	private void move(final MapStatusUpdate update) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				MapStatus status = new MapStatus(update.target);
				if (listener != null) {
					listener.onMapStatusChangeStart(status);
					listener.onMapStatusChange(status);
					listener.onMapStatusChangeFinish(status);
				}
			}
		});
	}
}
