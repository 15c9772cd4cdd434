/*
 * Lets a shop owner pick the shop's location on a Baidu map and then submits the shop-creation
 * request. processLogic reads the shop details from the launching intent, centres the map on a
 * stored shop location and places a marker there. Each time the map stops moving, the marker
 * follows the new centre, its coordinates go into lat and lng, and a reverse geocode request runs
 * whose answer fills address and the address view. The confirm button posts all of this and opens
 * CheckAct with the returned body as its id.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.MyApp;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreAddressAct extends BaseAct implements OnGetGeoCoderResultListener{

	@Bind(R.id.sure_btn)
	Button sure_btn;
	@Bind(R.id.address_edt)
	TextView address_edt;
	@Bind(R.id.bmapView)
	MapView mapView;
	  
	private MyLinearLayout pd;
    private BaiduMap mBaiduMap;
    private Marker markera;
	  private GeoCoder mSearch = null;
	  /**
	   * Created when the activity is constructed and shared by every marker showMap adds; it is
	   * recycled in onDestroy, so no marker may be added after that.
	   */
	  BitmapDescriptor maker = BitmapDescriptorFactory.fromResource(R.drawable.dingweired);
	private Context context;
	/**
	 * Filled only by reverse geocode results; it stays empty, and is posted empty, if the button
	 * is pressed before any result arrives.
	 */
	private String address = "";
	/**
	 * Both stay 0 until the map first reports a finished status change; onClick treats 0 as unset
	 * and falls back to the app-wide coordinates.
	 */
	private double lat;
	private double lng;
	private String id;
	private String shopName;
	private String name;
	private String phone;
	private String idCardPic;
	private String businessLicencePic;
	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.storeaddress_act);
		MyApp.getInstance().addActivity(this);
		MyApp.getInstance().addLoginActivity(this);
		context = this;
		ButterKnife.bind(this);
		pd = (MyLinearLayout) findViewById(R.id.pd);
	}
	/**
	 * Adds a draggable marker at llA, keeps it in markera, and asks the geocoder for that point's
	 * address; mSearch must already exist, which processLogic ensures by creating it first.
	 */
	private void showMap(LatLng llA) {
		MarkerOptions ooA = new MarkerOptions().position(llA).icon(maker).zIndex(9).draggable(true);
		markera = (Marker) (mBaiduMap.addOverlay(ooA));
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(llA));
	}
	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {

		mBaiduMap = mapView.getMap();
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		shopName = intent.getStringExtra("shopName");
		name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");
		idCardPic = intent.getStringExtra("idCardPic");
		businessLicencePic = intent.getStringExtra("businessLicencePic");
		setTopTitle("本店地址");

		// 定位到指定位置
		LatLng p = new LatLng(Double.parseDouble(StringUtil.getShopLocationlat()),Double.parseDouble(StringUtil.getShopLocationLng()));
		// Zoom level 17 centred on the stored shop location; p is parsed from strings, so a
		// non-numeric stored value makes parseDouble throw before this line.
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(p, 17);
		mBaiduMap.animateMapStatus(u);
		  
		// The geocoder and its listener must be set up before showMap below, because showMap calls
		// reverseGeoCode on it.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		sure_btn.setText("创建");
		showMap(p);
		
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) { 
			}
			@Override
			public void onMapStatusChangeFinish(MapStatus status) {  
				LatLng ll = status.target;
				lat = ll.latitude;
				lng = ll.longitude;
				if(markera == null){
					showMap(ll);
				}else{
					markera.setPosition(ll);   
					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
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
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sure_btn:
			RequestParams params = new RequestParams();
			params.put("shopName",shopName);
			params.put("address",address);
			// Exactly 0 counts as not chosen yet, checked per coordinate; for example, with lng 0
			// and lat 31.2 the longitude comes from MyApp while 31.2 is sent as latitude.
			if(lng ==0 ){
				params.put("addressLng", String.valueOf(MyApp.getInstance().longitude));
			}else {
				params.put("addressLng", String.valueOf(lng));
			}
			if(lat ==0 ){
				params.put("addressLat", String.valueOf(MyApp.getInstance().latitude));
			}else {
				params.put("addressLat", String.valueOf(lat));
			}
			params.put("shopClassifyId", id);
			params.put("idCardPic", idCardPic);
			params.put("realname", name);
			params.put("phone", phone);	
			if (!TextUtils.isEmpty(businessLicencePic)) {
				params.put("businessLicencePic", businessLicencePic);
			}
			RestClient.post(UrlUtils.createShop(context),params, context, new ResponseListener(context,pd){
				public void success(int statusCode, Header[] headers, JSONObject result) {
					System.out.println(result.toString());
					
					Intent intent = new Intent(context, CheckAct.class);
					String body;
					try {
						// The response's body string becomes CheckAct's id extra; if it is
						// missing, the JSONException is printed and neither the new screen nor
						// exitLogin runs.
						body = result.getString("body");
						intent.putExtra("id",body);
						startActivity(intent);
						 MyApp.getInstance().exitLogin();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				};
			});

			break;

		default:
			break;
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
		mapView.onDestroy();
		maker.recycle();
		super.onDestroy();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			// Sets both the address that will be posted and the visible text to the geocoder's
			// answer for the most recently requested point.
			address = result.getAddress();
			address_edt.setText(address);
	}
}
