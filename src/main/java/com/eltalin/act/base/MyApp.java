/*
 * Sets up process-wide services when the app starts and holds state that screens read through
 * static fields or getInstance(). onCreate stores the instance and then runs init, which starts
 * the Baidu location client, the exception handler, the screen size lookup, the image loader and
 * the area database helper. Location fixes flow from the client into MyLocationListener, which
 * updates the static latitude, longitude, city and address and saves them to preferences. It then
 * calls updateGPS to upload them when a user is logged in and the position is new, stale or far
 * enough away. Screens register themselves in two activity lists so that exit and exitLogin can
 * finish them as a group.
 */
package com.eltalin.act.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.eltalin.act.dao.AreaDBHelper;
import com.eltalin.net.RestClient;
import com.eltalin.util.ExceptionCatch;
import com.eltalin.util.Log;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.UrlUtils;
import com.zswk.miaoxin.R;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class MyApp extends Application
{

    public static Map<String, Long> map;

    /**
     * Fallback size used until getResolution overwrites both values with the real display metrics
     * during init.
     */
    public static int mWidth = 480;
    public static int mHeight = 800;

    public static int SDK_VERSION = Build.VERSION.SDK_INT;

    public List<String> getDisplayedImages()
    {
        return displayedImages;
    }

    public static DisplayImageOptions mOptions;
    public static String cityCode = "";
    /**
     * Set in onCreate; getInstance returns null before that has run.
     */
    private static MyApp instance;

    public static String area_info = "";
    // 百度定位
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    public AreaDBHelper areaDBHelper;

    public static String locationAdd = "";
    public static double latitude;
    public static double longitude;

    public static String city;
    public static boolean isFirst = true;

    /**
     * Screens that exit finishes; entries are added by addActivity and dropped by removeActivity.
     */
    private List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Screens of the sign-up and login flow, finished together by exitLogin once that flow is
     * done.
     */
    private List<Activity> loginactivityList = new LinkedList<Activity>();
    public Vibrator mVibrator;

    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String tempcoor = "bd09ll";// 坐标系
    public static Map<String, String> selectTaskFriend = new HashMap<String, String>();

    /**
     * Wrapped so several threads can add and remove entries without their own locking; iterating
     * over it still needs a lock on the list.
     */
    private List<String> displayedImages = Collections
            .synchronizedList(new LinkedList<String>());

    @SuppressWarnings("deprecation")
    public void addLoginActivity(Activity activity)
    { // 在基类中统一添加活动到活动管理器中
        loginactivityList.add(activity);

    }

    @SuppressWarnings("deprecation")
    public void exitLogin()
    { // 结束所有的活动
        // Entries stay in the list here; only removeActivity takes them out.
        for (Activity activity : loginactivityList)
        {
            activity.finish();
        }

    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        // init runs after instance is set, because DemoHelper is given that instance.
        init();
    }

    private void init()
    {
        // The Baidu SDK is initialized first, before InitLocation builds the location client.
        SDKInitializer.initialize(this);
        InitLocation();
        ExceptionCatch.getInstance().init(this);
        // 初始化
        DemoHelper.getInstance().init(instance);
        getResolution();
        initImageLoader(getApplicationContext());
        areaDBHelper = new AreaDBHelper(getApplicationContext());
    }

    public static MyApp getInstance()
    {
        return instance;
    }

    @SuppressWarnings("deprecation")
    public void addActivity(Activity activity)
    { // 在基类中统一添加活动到活动管理器中
        activityList.add(activity);

    }

    public void removeActivity(Activity activity)
    { // 活动销毁时从活动管理器中移除
        activityList.remove(activity);
        loginactivityList.remove(activity);
    }

    @SuppressWarnings("deprecation")
    public void exit()
    { // 结束所有的活动
        for (Activity activity : activityList)
        {

            activity.finish();
        }
        // After every tracked screen is finished the process is terminated, so static state such
        // as isFirst and the coordinates starts fresh on the next launch.
        System.exit(0);
    }

    // 获取屏幕分辨率
    @SuppressWarnings("deprecation")
    public void getResolution()
    {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
    }

    public static void initImageLoader(Context context)
    {

        File cacheDir = new File("/sdcard/eltalin");

        // Images are cached weakly in memory, with one size per image, and on disk under MD5-named
        // files; LIFO order loads the most recently queued request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).memoryCache(new WeakMemoryCache()).threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .diskCache(new UnlimitedDiscCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
        // Shared display options: one placeholder shows while loading, for an empty URI and on
        // failure, and RGB_565 uses two bytes per pixel instead of four. mOptions stays null until
        // this method has run.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_160)
                .showImageForEmptyUri(R.drawable.loading_160)
                .showImageOnFail(R.drawable.loading_160).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(true).build();

    }

    // 自定义定位回调函数 百度
    public class MyLocationListener implements BDLocationListener
    {

        @Override
        public void onReceiveLocation(BDLocation location)
        {
            if (location != null)
            {

                // Asks for the next fix on every callback, in addition to the 1000 ms scan span
                // set in InitLocation.
                mLocationClient.requestLocation();
                latitude = location.getLatitude();
                // StringBuilder writes a missing part as the text null, which is why the branch
                // below skips saving an address that contains it.
                locationAdd = new StringBuilder().append(location.getAddress().province).append(location.getAddress().city)
                        .append(location.getAddress().district).append(location.getAddress().street).toString();
                longitude = location.getLongitude();
                city = location.getAddress().city;
                // The first fix of the process only fills preferences that are still empty and
                // announces that with the location broadcast; later fixes overwrite them.
                if (isFirst)
                {
                    isFirst = false;
                    // 尚未保存过定位信息
                    if (TextUtils.isEmpty(PreferenceUtil.getString("location")))
                    {
                        PreferenceUtil.putString("location",
                                locationAdd);
                        PreferenceUtil.putString("locationlng", longitude + "");
                        PreferenceUtil.putString("locationlat", latitude + "");
                        // 通知定位已更新
                        sendBroadcast(new Intent("location"), null);
                    }
                }
                else if (!locationAdd.contains("null"))
                {
                    PreferenceUtil.putString("location", locationAdd);
                    PreferenceUtil.putString("locationlng", longitude + "");
                    PreferenceUtil.putString("locationlat", latitude + "");
                }

                // lasttime is the time of this fix; updateGPS copies it into time when it uploads.
                lasttime = System.currentTimeMillis();
                if (longitude != Double.MIN_VALUE)
                {
                    // lat of -1 means nothing has been uploaded yet or the last upload failed.
                    if (lat == -1)
                    {
                        updateGPS();
                    }
                    else if (lasttime - time > 5 * 60 * 1000)
                    {
                        updateGPS();
                    }
                    else if (getDistance(lat, lng, latitude, longitude) - 1 > 0)
                    {
                        updateGPS();
                    }
                }

            }
        }
    }

    /**
     * Position and time of the last upload attempt; lat and lng start at -1 so the first fix with
     * a usable longitude goes to updateGPS.
     */
    private double lat = -1;
    private double lng = -1;
    private int i = 0;
    private long time, lasttime;

    private void updateGPS()
    {
        // Without a stored user id nothing is uploaded and lat stays unchanged, so the next fix
        // tries again.
        String userid = PreferenceUtil.getString("userid");
        if (!TextUtils.isEmpty(userid))
        {
            // The last-upload position and time are recorded before the request finishes, which
            // keeps later fixes from sending again while it is in flight; the failure callback
            // undoes this only for lat.
            time = lasttime;
            lat = latitude;
            lng = longitude;
            RestClient.get(UrlUtils.getUpGps(getApplicationContext(),
                    longitude + "", latitude + "", userid),
                    getApplicationContext(), new AsyncHttpResponseHandler()
                    {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody)
                        {
                            Log.e("ok", "gps成功");
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error)
                        {
                            // 上传失败，下次定位时重新上传
                            lat = -1;
                        }
                    });
        }
    }

    // 百度相关
    private void InitLocation()
    {
        mLocationClient = new LocationClient(getApplicationContext());
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);

        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(tempMode);// 设置定位模式
        option.setCoorType(tempcoor);// 返回的定位结果是百度经纬度，默认值gcj02
        option.setScanSpan(1000);// 扫描间隔时间设置0，即只定位一次，大于0，即轮询定位实时更新
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 打开GPS
        option.setLocationNotify(false);// 可选，默认false
        option.setIgnoreKillProcess(true);// 可选，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程
        mLocationClient.setLocOption(option);
        Log.e("tag", "start");
        startGPS();
    }

    /**
     * Called from InitLocation; it does nothing if the client has not been created.
     */
    public void startGPS()
    {
        if (mLocationClient != null)
        {
            mLocationClient.start();
            mLocationClient.requestLocation();// 开启定位
        }
    }

    /**
     * Great-circle distance in kilometres by the spherical law of cosines with an Earth radius of
     * 6371 km; degrees are converted to radians first.
     */
    public double getDistance(double lat1, double lng1, double lat2, double lng2)
    {
        double lon1 = Math.PI / 180 * lng1;
        double lon2 = Math.PI / 180 * lng2;
        double la1 = Math.PI / 180 * lat1;
        double la2 = Math.PI / 180 * lat2;
        double r = 6371;
        return Math.acos(Math.sin(la1) * Math.sin(la2) + Math.cos(la1)
                * Math.cos(la2) * Math.cos(lon2 - lon1))
                * r;
    }

}
