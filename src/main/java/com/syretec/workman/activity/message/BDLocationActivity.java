/*
 * Shows a map that either lets the user pick a location to send in a chat or displays a location
 * received in one. onCreate reads an optional location extra, and initMap branches on it. Without
 * the extra, the screen tracks map movement, creates a reverse geocoder and starts locating after
 * a short delay. With it, the map is centered on the stored point with a marker, and the picking
 * controls are hidden. The right title button hands locationMessage to the app's pending location
 * callback and closes the screen. The map, the geocoder and the delayed task are released along
 * with the activity's lifecycle.
 */
package com.syretec.workman.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syretec.workman.R;
import com.syretec.workman.activity.base.BaseActivity;
import com.syretec.workman.custom.TitleBar;
import com.syretec.workman.util.LocationHelper;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

public class BDLocationActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titleBar)
    TitleBar mTitleBar;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.locate_progress)
    ProgressBar mLocateProgress;
    @Bind(R.id.locate)
    ImageView mLocate;
    @Bind(R.id.rb)
    RadioButton mRb;
    @Bind(R.id.center_point)
    ImageView mCenterPoint;
    @Bind(R.id.flt_locate)
    FrameLayout mFltLocate;
    /**
     * Non-null when the screen was opened with a location extra, which switches initMap to display
     * mode; the right button delivers a location only when this is non-null.
     */
    LocationMessage locationMessage;
    BaiduMap baiduMap;
    /**
     * 当前缩放比例
     */
    private float zoomLevel = 17f;
    /**
     * Listener and task objects are built at field initialization, each handed this activity;
     * locateRunnable is posted through handler and removed in onDestroy.
     */
    Runnable locateRunnable = new LocateRunnable(this);
    private Handler handler = new Handler();
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new MapStatusListener(this);
    /**
     * 逆地理编码
     */
    GeoCoder geoCoder;
    public ReverseGeoCodeResult geoCodeResult;
    OnGetGeoCoderResultListener geoCoderListener = new GeoCoderCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdlocation);
        ButterKnife.bind(this);
        // Without the extra, locationMessage stays null and the screen opens in pick mode.
        if (getIntent().hasExtra("location")) {
            locationMessage = getIntent().getParcelableExtra("location");
        }

        // Must follow ButterKnife.bind, since initMap uses the bound views.
        initMap();
    }

    private void initGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        // 注册监听函数
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
    }

    /**
     * 开启定位
     */
    final void startLocate() {
        mLocateProgress.setVisibility(View.VISIBLE);
        mLocate.setVisibility(View.GONE);
        // The progress spinner replaces the locate button while the request runs, and the result
        // goes to LocationResultCallback.
        LocationHelper.getInstance().requestLocation(new LocationResultCallback(this));
    }

    /**
     * 移动地图
     *
     * @param point 维度经度
     */
    public void moveMapTo(LatLng point) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                .newLatLng(point);
        // Animates only the map center, so the zoom set in initMap is kept.
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 移动地图
     *
     * @param lat 维度
     * @param lng 经度
     */
    public void moveMapToCoords(double lat, double lng) {
        moveMapTo(new LatLng(lat, lng));
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        baiduMap = mMapView.getMap();
        // Zoom 17 is applied first so both modes open at the same scale.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
        baiduMap.setMapStatus(msu);
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        mLocate.setOnClickListener(this);
        mTitleBar.setRightBtnClickListener(this);
        mRb.setChecked(true);
        mRb.setText("定位中...");
        if (locationMessage == null) {
            mTitleBar.setTitleText("选取位置");
            // In pick mode, map movement is watched, the geocoder exists only here, and locating
            // starts 500 ms later through handler so onDestroy can cancel it.
            baiduMap.setOnMapStatusChangeListener(mapStatusListener);
            initGeoCoder();
            handler.postDelayed(locateRunnable, 500);
        } else {
            mTitleBar.setTitleText("位置信息");
            // In display mode nothing can be picked, so the confirm button, the locate control and
            // the center pin are hidden, and a fixed marker shows the point instead.
            mTitleBar.setRightBtnVisibility(View.GONE);
            moveMapToCoords(locationMessage.getLat(), locationMessage.getLng());
            mRb.setText(locationMessage.getPoi());
            mFltLocate.setVisibility(View.GONE);
            mCenterPoint.setVisibility(View.GONE);
            LatLng ll = new LatLng(locationMessage.getLat(), locationMessage.getLng());
            //图标
            BitmapDescriptor icon = BitmapDescriptorFactory
                    .fromResource(R.drawable.asr);
            //设置position属性和icon属性
            MarkerOptions options = new MarkerOptions().position(ll).icon(icon)
                    .zIndex(0).period(1);
            //addOverlay添加markerOption-即产生了marker覆盖物
            baiduMap.addOverlay(options);
        }

    }

    /**
     * 开启中间小图标动画
     */
    final void startCenterAnimation() {
        // Moves the pin up by half its own height over 300 ms; one reversed repeat then brings it
        // back, 600 ms in all.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        mCenterPoint.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a locate task still waiting from initMap so it cannot run on a destroyed
        // activity.
        handler.removeCallbacks(locateRunnable);
        // geoCoder is only created in pick mode, so it is null in display mode.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mMapView.onDestroy();//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();//在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();//在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locate:
                startLocate();
                break;
            case R.id.action_right:
                // A location is handed over only when one is set and a callback is pending. The
                // callback is then cleared so it is not answered twice, and the screen closes.
                if (locationMessage != null) {
                    if (appContext.getLocationCallback() != null) {
                        appContext.getLocationCallback().onSuccess(locationMessage);
                        appContext.setLocationCallback((RongIM.LocationProvider.LocationCallback) null);
                        finish();
                    }
                } else {
                    appContext.getLocationCallback().onFailure("定位失败");
                }
                break;
            default:
                break;
        }
    }
}
