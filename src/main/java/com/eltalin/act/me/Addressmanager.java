/*
 * Lets the user pick a location on a Baidu map and confirm it with an address. The start point
 * comes from saved preferences or from intent extras, depending on type. Whenever the map stops
 * moving, the marker goes to the map centre and a reverse geocode fills the address field.
 * Pressing send or Enter geocodes the typed address within MyApp.city and moves the marker there.
 * The sure button saves or returns the chosen coordinates and address, then finishes the activity.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.bean.EventFilter;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

public class Addressmanager extends BaseAct implements
		OnGetGeoCoderResultListener {

	@Bind(R.id.address_edt)
	EditText address_edt;
	private BaiduMap mBaiduMap;
	private GeoCoder mSearch = null;
	/**
	 * Icon shared by every marker added here; recycled in onDestroy.
	 */
	BitmapDescriptor maker = BitmapDescriptorFactory
			.fromResource(R.drawable.dingweired);
	/**
	 * Last chosen coordinates; 0 means no point, which is also what a failed geocode leaves, and
	 * onClick treats 0 as unset.
	 */
	private double lng, lat;
	private Context context;
	private boolean isEdit;
	@Bind(R.id.bmapView)
	MapView mapView;
	/**
	 * The single marker on the map, created by the first showMap or showMark call and afterwards
	 * only moved.
	 */
	private Marker markera;
	@Bind(R.id.sure_btn)
	Button sure_btn;
	private int type = 0;// 0=本店地址，1=营业地址，2=传入的位置

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.addressmanager_act);
		context = this;
		ButterKnife.bind(this);
	}

	/**
	 * Adds a marker at lla and starts a reverse geocode whose answer arrives in
	 * onGetReverseGeoCodeResult, so mBaiduMap and mSearch must already be set.
	 */
	private void showMap(LatLng lla) {
		MarkerOptions options = new MarkerOptions().position(lla).icon(maker)
				.zIndex(9).draggable(true);
		markera = (Marker) mBaiduMap.addOverlay(options);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lla));
	}

	/**
	 * Adds a marker and centres the map on it without a reverse geocode, since a forward geocode
	 * has already supplied the point.
	 */
	private void showMark(LatLng lla) {
		MarkerOptions options = new MarkerOptions().position(lla).icon(maker)
				.zIndex(9).draggable(true);
		markera = (Marker) mBaiduMap.addOverlay(options);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(lla));

	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		mBaiduMap = mapView.getMap();
		// Read before getThisTitle, which falls back to a title chosen by type.
		type = getIntent().getIntExtra("type", 0);
		getThisTitle();
		LatLng loData = null;
		if (type == 0) {
			// For type 0 the start point comes from the stored location strings, parsed as
			// doubles.
			loData = new LatLng(Double.parseDouble(StringUtil
					.getLocationlat()), Double.parseDouble(StringUtil
					.getLocationLng()));

		} else if (type == 1) {
			loData = new LatLng(Double.parseDouble(StringUtil
					.getShopLocationlat()), Double.parseDouble(StringUtil
					.getShopLocationLng()));
		} else if (type == 2) {// 接收传入的位置信息
			// Each missing extra falls back to the app's current coordinate.
			loData = new LatLng(getIntent().getDoubleExtra("lat",
					MyApp.getInstance().latitude), getIntent().getDoubleExtra(
					"lng", MyApp.getInstance().longitude));
		}
		// Centres on the start point at zoom level 17.
		MapStatusUpdate msub = MapStatusUpdateFactory.newLatLngZoom(loData,
				17.0f);
		mBaiduMap.animateMapStatus(msub);
		// The geocoder and its listener must exist before showMap, which issues the first reverse
		// geocode.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		showMap(loData);
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// Each time panning or zooming stops, the map centre becomes the chosen point; the
				// marker is moved there and its address looked up again.
				LatLng ll = arg0.target;
				lat = ll.latitude;
				lng = ll.longitude;
				if (markera == null) {
					showMap(ll);
				} else {
					markera.setPosition(ll);
					mSearch.reverseGeoCode(new ReverseGeoCodeOption()
							.location(ll));
				}
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {

			}
		});
		setlistener();
	}

	private void setlistener() {
		sure_btn.setOnClickListener(this);
		address_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// A send action from the soft keyboard or an Enter key starts a forward geocode
				// limited to MyApp.city; returning true consumes the event.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String search = address_edt.getText().toString();
					mSearch.geocode(new GeoCodeOption().city(MyApp.city)
							.address(search));

					return true;
				}
				return false;

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the sure button is handled here, after the base class has seen the click.
		if (v == sure_btn) {
			switch (type) {
			// Address and coordinates are saved only when both coordinates are non-zero, and event
			// code 2000 is then posted on the default EventBus; without a point nothing is saved,
			// but the activity still finishes.
			case 0:
				if (lng != 0 && lat != 0) {
					PreferenceUtil.putString("location", address_edt.getText()
							.toString());
					PreferenceUtil.putString("locationlng", lng + "");
					PreferenceUtil.putString("locationlat", lat + "");
					EventBus.getDefault().post(new EventFilter(2000));
				}

				break;
			// The address text is always saved; the coordinates fall back to the app's current
			// position when no point was chosen. Result code 2000 goes back without data.
			case 1:
				PreferenceUtil.putString("shoplocation", address_edt.getText()
						.toString());
				if (lng != 0 && lat != 0) {
					PreferenceUtil.putString("shoplocationlng", lng + "");
					PreferenceUtil.putString("shoplocationlat", lat + "");
				} else {
					PreferenceUtil.putString("shoplocationlng",
							MyApp.getInstance().longitude + "");
					PreferenceUtil.putString("shoplocationlat",
							MyApp.getInstance().latitude + "");
				}
				setResult(2000);
				break;
			// Returns the point and address in an intent under result code 2000, replacing each
			// zero coordinate with the app's current one; for example, lat 0 and lng 116.4 send
			// the app latitude with lng 116.4.
			case 2:
				Intent intent = new Intent();
				intent.putExtra("lng",
						lng == 0 ? MyApp.getInstance().longitude : lng);
				intent.putExtra("lat",
						lat == 0 ? MyApp.getInstance().latitude : lat);
				intent.putExtra("location", address_edt.getText().toString());
				setResult(2000, intent);
				break;

			default:
				break;
			}

			// Every type, including unknown ones, ends the activity once sure is pressed.
			finish();

		}

	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Releases the map, the marker bitmap and the geocoder; mSearch is created in
		// processLogic, so that must have run.
		mapView.onDestroy();
		maker.recycle();
		mSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Cleared first so that a failed lookup leaves 0, which onClick reads as no point chosen.
		lng = 0;
		lat = 0;
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.show(context, "抱歉，未能找到结果");

		} else {
			lng = result.getLocation().longitude;
			lat = result.getLocation().latitude;
			if (markera == null) {
				showMark(result.getLocation());
			} else {
				markera.setPosition(result.getLocation());
				// Recentres without changing the zoom level.
				mBaiduMap.setMapStatus(MapStatusUpdateFactory
						.newLatLng(result.getLocation()));
			}
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.show(context, "抱歉，未能找到结果");
			return;
		}
		isEdit = true;
		// Overwrites whatever the user typed with the address found for the point.
		address_edt.setText(result.getAddress());
		isEdit = false;

	}

	/**
	 * Uses the title extra when it is non-empty; otherwise type 0 gets a fixed title.
	 */
	private void getThisTitle() {
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			setTopTitle(title);

		} else {
			if (type == 0)
				setTopTitle("本店地址");
			else if (type == 1)
				setTopTitle(title);
		}

	}
}
