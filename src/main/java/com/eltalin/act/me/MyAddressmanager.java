/*
 * Lets the user set a shop's address by moving a Baidu map. The map opens on the "lat"/"lng"
 * extras, or on MyApp's coordinates when those are absent. Each time a pan settles, the single
 * marker follows the map center, and a reverse geocode of that point fills the address text. The
 * confirm button posts the shop id, the address text and the coordinates. On success it returns
 * them under result code 301 and closes. processLogic needs the views bound by loadViewLayout, and
 * the geocoder must exist before showMap runs.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.baidu.mapapi.search.core.SearchResult;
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
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyAddressmanager extends BaseAct implements
        OnGetGeoCoderResultListener {
    @Bind(R.id.bmapView)
    MapView mapView;
    private BaiduMap mBaiduMap;
    @Bind(R.id.sure_btn)
    Button sure_btn;
    @Bind(R.id.address_edt)
    TextView address_edt;
    private Context context;
    /**
     * Center of the map after the latest settled pan. Both values stay 0 until the first pan, and
     * 0 is read as unset, so submit then sends MyApp's coordinates instead.
     */
    private double lat;
    private double lng;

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
     * Shop id from the "id" extra, sent as shopId. It is null when the extra is absent.
     */
    private String id;

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
    }

    private GeoCoder mSearch = null;
    /**
     * The one marker on the map: null until showMap adds it, and after that it is moved rather
     * than added again.
     */
    private Marker markera;

    /**
     * Marker icon built with the activity and recycled in onDestroy.
     */
    BitmapDescriptor maker = BitmapDescriptorFactory
            .fromResource(R.drawable.dingweired);

    @Override
    protected void processLogic() {
        mBaiduMap = mapView.getMap();
        id = getIntent().getStringExtra("id");
        getThisTitle();
        // 纬度、经度，缺省为当前定位
        LatLng llA = new LatLng(getIntent().getDoubleExtra("lat",
                MyApp.latitude), getIntent().getDoubleExtra("lng",
                MyApp.longitude));
        // Centers the map on the start point at zoom 17, animated.
        MapStatusUpdate u5 = MapStatusUpdateFactory.newLatLngZoom(llA, 17);
        mBaiduMap.animateMapStatus(u5);
        // The geocoder and its listener must be set before showMap, which asks for a reverse
        // geocode at once. The results arrive in onGetReverseGeoCodeResult.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        showMap(llA);
        // 在地图上标记固定点

        BaiduMap.OnMapStatusChangeListener omscl = new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus arg0) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus arg0) {
                LatLng llA = arg0.target;
                lat = llA.latitude;
                lng = llA.longitude;
                // If no marker exists yet, showMap adds one and searches. Otherwise the existing
                // marker jumps to the new center and a fresh search replaces the address text.
                if (markera == null) {
                    showMap(llA);
                } else {
                    markera.setPosition(llA);
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location(llA));
                }
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {


            }
        };
        mBaiduMap.setOnMapStatusChangeListener(omscl);
        setlistener();

    }

    private void setlistener() {
        // The activity itself handles the click, and onClick tells the button apart from other
        // views.
        sure_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == sure_btn) {
            RequestParams params = new RequestParams();
            params.put("shopId", id);
            params.put("address", address_edt.getText().toString());
            // Example: the screen opened with a lat extra of 30.5 and the map was never panned, so
            // lat is still 0 and addressLat becomes MyApp.latitude, not 30.5.
            params.put("addressLng", lng == 0 ? MyApp.longitude : lng);
            params.put("addressLat", lat == 0 ? MyApp.latitude : lat);
            RestClient.post(UrlUtils.fixAddress(context), params,
                    context, new ResponseListener(context, pb) {
                        @Override
                        public void success(int statusCode, Header[] headers,
                                            JSONObject result) {
                            ToastUtils.show(context,
                                    "设置店铺地址成功");
                            Intent intent = new Intent();
                            // The extras returned to the caller apply the same 0 fallbacks, so the
                            // caller sees the point that was sent.
                            intent.putExtra("lng", lng == 0 ? MyApp.longitude : lng);
                            intent.putExtra("lat", lat == 0 ? MyApp.latitude : lat);
                            intent.putExtra("location", address_edt.getText().toString());
                            // Result code 301 carries the lng, lat and location extras back to the
                            // caller.
                            MyAddressmanager.this.setResult(301, intent);
                            // 结果须在 finish 之前设置才能返回给调用方
                            finish();

                        }

                    });
        }
    }

    protected void onPause() {
        // Passes each pause and resume on to the map view so it follows the activity's lifecycle.
        mapView.onPause();
        super.onPause();
    }

    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, the marker icon and the geocoder together; nothing may use them
        // after this.
        mapView.onDestroy();
        maker.recycle();
        mSearch.destroy();
        super.onDestroy();
    }

    /**
     * Adds a new draggable marker at llA with zIndex 9, keeps it in markera and starts a reverse
     * geocode there. Each call adds another overlay, so it is only called while markera is null.
     */
    private void showMap(LatLng llA) {
        // 构建MarkerOption，用于在地图上添加Marker

        MarkerOptions ooA = new MarkerOptions().position(llA).icon(maker)
                .zIndex(9).draggable(true);
        // addOverlay returns the overlay it drew, which is cast to Marker so setPosition can move
        // it later.
        markera = (Marker) (mBaiduMap.addOverlay(ooA));
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(llA));

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Overwrites any text typed in address_edt with the geocoded address of the latest point;
        // a failed search leaves the text as it was.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.show(context, "抱歉，未能找到结果");
            return;
        }
        address_edt.setText(result.getAddress());

    }

    private void getThisTitle() {
        setTopTitle("设置本店地址");
    }
}
