/*
 * Shows a Baidu map with one draggable marker for each MilaNixEntity passed in the launching
 * Intent under the "latlng" extra, and tracks the device location on the same map. onCreate
 * initializes the SDK, sets the zoom, calls initOverlay to place the markers, wires marker taps to
 * an info window and then starts a LocationClient. Each marker's title holds its entity's keyid,
 * and the tap handler uses it to find that entity again in the Intent list and fill the inflated
 * info window. Only the first location fix moves the camera; later fixes just update the location
 * dot. Lifecycle callbacks forward to the MapView, and onDestroy stops location updates.
 */
package com.milanix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.milanix.R;
import com.milanix.entity.MilaNixEntity;
import com.milanix.util.ImageLoaderUtils;

import java.util.ArrayList;

public class MapMilaNixActivity extends Activity {

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    BitmapDescriptor bdA;
    LocationClient mLocClient;
    /**
     * Receives fixes from mLocClient; it is registered in onCreate before the client starts.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    /**
     * Cleared by the first location callback, so only that fix recenters the map.
     */
    boolean isFirstLoc = true;

    /**
     * Set by initOverlay to the last marker it added; markers added earlier stay on the map but
     * are not referenced here.
     */
    private Marker mMarkerA;
    private Marker mMarkerB;
    private Marker mMarkerC;
    private Marker mMarkerD;
    LatLng llA;
    private InfoWindow mInfoWindow;
    private ImageView iv_mapfanhui;
    Button requestLocButton;
    RadioGroup.OnCheckedChangeListener radioButtonListener;

    private View view;
    private ImageView iv_touxiang;
    private TextView tv_dituname;
    private TextView tv_jvli;
    private TextView tv_dizhi;

    private ImageView iv_xing1;
    private ImageView iv_xing2;
    private ImageView iv_xing3;
    private ImageView iv_xing4;
    private ImageView iv_xing5;
    private ImageView iv_shang;
    private ImageView iv_renzheng;
    private ImageView iv_shi;
    private ImageView iv_huo;
    private RelativeLayout rl_aa;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK must be initialized before setContentView inflates the layout that contains
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());

        setContentView(R.layout.activity_mapditu);

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        bdA = BitmapDescriptorFactory.fromResource(R.mipmap.shangjiadingwei2x);

        iv_mapfanhui = (ImageView) findViewById(R.id.iv_mapfanhui);
        rl_aa = (RelativeLayout) findViewById(R.id.rl_aa);

        // Keeps the back image drawn above the map view that shares its layout.
        iv_mapfanhui.bringToFront();
        iv_mapfanhui.setOnClickListener(clickLis);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        // This starting zoom of 14 holds until the first location fix animates to zoom 13.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        // initOverlay needs mBaiduMap and bdA, so it must run after both are assigned above.
        initOverlay();

        /**
         * 点击Marker
         */
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                Button button = new Button(getApplicationContext());
                button.setBackgroundResource(R.mipmap.shangjiaxinxi2x);
                // A fresh info window view is inflated on every tap, and the fields below are
                // pointed at its children, so they always refer to the most recently opened
                // window.
                view = LayoutInflater.from(MapMilaNixActivity.this).inflate(R.layout.activity_infowindow,null);

                tv_dituname = (TextView) view.findViewById(R.id.tv_dituname);
                tv_jvli = (TextView) view.findViewById(R.id.tv_jvli);
                tv_dizhi = (TextView) view.findViewById(R.id.tv_dizhi);
                iv_touxiang = (ImageView) view.findViewById(R.id.iv_touxiang);
                iv_xing1 = (ImageView) view.findViewById(R.id.iv_xing1);
                iv_xing2 = (ImageView) view.findViewById(R.id.iv_xing2);
                iv_xing3 = (ImageView) view.findViewById(R.id.iv_xing3);
                iv_xing4 = (ImageView) view.findViewById(R.id.iv_xing4);
                iv_xing5 = (ImageView) view.findViewById(R.id.iv_xing5);

                iv_shang = (ImageView) view.findViewById(R.id.iv_shang);
                iv_renzheng = (ImageView) view.findViewById(R.id.iv_renzheng);
                iv_shi = (ImageView) view.findViewById(R.id.iv_shi);
                iv_huo = (ImageView) view.findViewById(R.id.iv_huo);

                //构造InfoWindow
                //point 描述的位置点
                //-98 InfoWindow相对于point在y轴的偏移量
                Button btn = new Button(MapMilaNixActivity.this);
                btn.setBackgroundResource(R.mipmap.ic_launcher);

                // The window is anchored at the tapped marker's own position.
                LatLng pt = marker.getPosition();
                Log.i("awfa", "==pt====" + pt);
                InfoWindow mInfoWindow = new InfoWindow(view, pt, -98);

                mBaiduMap.showInfoWindow(mInfoWindow);

                // The entity list is read again from the Intent, and the entity is matched to the
                // marker through the keyid stored as its title in initOverlay.
                ArrayList<MilaNixEntity> list = (ArrayList<MilaNixEntity>) getIntent().getSerializableExtra("latlng");
                Log.i("milaNixEntity", "======list22=====" + list.size());
                for (int i = 0; i < list.size(); i++) {
                    // TextUtils.equals compares without throwing on null, so a null title matches
                    // only a null keyid.
                    if (TextUtils.equals(marker.getTitle(), list.get(i).getKeyid())) {
                        tv_dituname.setText(list.get(i).getName());
                        tv_jvli.setText(list.get(i).getJvli());
                        tv_dizhi.setText(list.get(i).getDizhi());
                        iv_shang.setVisibility(View.VISIBLE);
                        // getDengji1() from "1" to "5" makes that many of iv_xing1 to iv_xing5
                        // visible, in order. For example, "3" shows iv_xing1, iv_xing2 and
                        // iv_xing3. Any other value leaves all five as inflated.
                        if (list.get(i).getDengji1().equals("1")) {
                            iv_xing1.setVisibility(View.VISIBLE);
                        } else if (list.get(i).getDengji1().equals("2")) {
                            iv_xing1.setVisibility(View.VISIBLE);
                            iv_xing2.setVisibility(View.VISIBLE);
                        } else if (list.get(i).getDengji1().equals("3")) {
                            iv_xing1.setVisibility(View.VISIBLE);
                            iv_xing2.setVisibility(View.VISIBLE);
                            iv_xing3.setVisibility(View.VISIBLE);
                        } else if (list.get(i).getDengji1().equals("4")) {
                            iv_xing1.setVisibility(View.VISIBLE);
                            iv_xing2.setVisibility(View.VISIBLE);
                            iv_xing3.setVisibility(View.VISIBLE);
                            iv_xing4.setVisibility(View.VISIBLE);
                        } else if (list.get(i).getDengji1().equals("5")) {
                            iv_xing1.setVisibility(View.VISIBLE);
                            iv_xing2.setVisibility(View.VISIBLE);
                            iv_xing3.setVisibility(View.VISIBLE);
                            iv_xing4.setVisibility(View.VISIBLE);
                            iv_xing5.setVisibility(View.VISIBLE);
                        }

                        // getLv() values "1" to "4" each pick one of four backgrounds for
                        // iv_renzheng. Other values keep the inflated look.
                        if (list.get(i).getLv().equals("1")) {
                            iv_renzheng.setBackgroundResource(R.mipmap.ya22x);
                        } else if (list.get(i).getLv().equals("2")) {
                            iv_renzheng.setBackgroundResource(R.mipmap.jiang22x);
                        } else if (list.get(i).getLv().equals("3")) {
                            iv_renzheng.setBackgroundResource(R.mipmap.fang);
                        } else if (list.get(i).getLv().equals("4")) {
                            iv_renzheng.setBackgroundResource(R.mipmap.pu);
                        }
                        // When getShi() is "2", iv_shi gets a background image; otherwise it is
                        // only made visible.
                        if (list.get(i).getShi().equals("2")) {
                            iv_shi.setBackgroundResource(R.mipmap.shi2x);
                        } else {
                            iv_shi.setVisibility(View.VISIBLE);
                        }

                        // getHuo() follows the same rule for iv_huo.
                        if (list.get(i).getHuo().equals("2")) {
                            iv_huo.setBackgroundResource(R.mipmap.huo2x);
                        } else {
                            iv_huo.setVisibility(View.VISIBLE);
                        }

                        Log.i("xiangMaiEntity22", "======name222=====" + list.get(i).getTouxiang());
                        Log.i("xiangMaiEntity22", "======name222=====" + list.get(i).getName());
                        Log.i("xiangMaiEntity2a2", "======name222=====" + list.get(i).getJvli());
                        Log.i("xiangMaiEntity2a22", "======getDengji1=====" + list.get(i).getDengji1());
                        // The getTouxiang() value is handed to ImageLoaderUtils to fill the
                        // window's iv_touxiang.
                        ImageLoaderUtils.ImageUtils(list.get(i).getTouxiang(),iv_touxiang);

                    }
                }



                // Returning true marks the marker tap as handled here.
                return true;
            }
        });

        /**
         * 地图点击事件处理
         *
         */
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }

            public void onMapClick(LatLng point) {
                // A tap anywhere on the map closes whichever info window is open.
                mBaiduMap.hideInfoWindow();
            }
        });

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // The my-location layer must be on for setMyLocationData in the listener to show anything.
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//设置是否使用gps
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        // A 1000 ms span requests a new fix about every second, so onReceiveLocation keeps firing
        // while the client runs.
        option.setScanSpan(1000);//设置发起定位请求的间隔
        mLocClient.setLocOption(option);
        // Started only after the listener and options are set, so the first results arrive at
        // myListener with these settings.
        mLocClient.start();
    }

    protected void onPause() {
        // The MapView's lifecycle methods are called along with the activity's own.
        mMapView.onPause();
        super.onPause();
    }

    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 添加标记物覆盖物
     */
    public void initOverlay() {

        // add marker overlay
        ArrayList<MilaNixEntity> list = (ArrayList<MilaNixEntity>) getIntent().getSerializableExtra("latlng");
        // Adds one marker per entity in the Intent list, then moves the camera and installs the
        // drag listener.
        Log.i("milaNixEntity", "======list22=====" + list.size());
        for (int i = 0; i < list.size(); i++) {
            Log.i("milaNixEntity", "======list22=====" + list.get(i).getLat());
            Log.i("milaNixEntity", "======list22=====" + list.get(i).getLng());
            Log.i("milaNixEntity", "======name222=====" + list.get(i).getName());
            Log.i("milaNixEntity", "======头像=====" + list.get(i).getTouxiang());
            Log.i("xiangMaiEntit12y", "======keyid=====" + list.get(i).getKeyid());
            // Position comes straight from the entity's getLat/getLng.
            llA = new LatLng(list.get(i).getLat(), list.get(i).getLng());
            Log.i("milaNixEntity", "===llA===" + llA);
            // Every marker shares the bdA icon, draws at zIndex 9 and can be dragged.
            MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                    .zIndex(9).draggable(true);

            ooA.animateType(MarkerOptions.MarkerAnimateType.drop);

            mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
            // The keyid title is the only link the tap handler has from a marker back to its
            // entity.
            mMarkerA.setTitle(list.get(i).getKeyid());
            ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
            giflist.add(bdA);
        }

        // The camera moves to the center of a fixed box built from these two hard-coded corners,
        // not to the markers. The center is about (39.934798, 116.3976575), the midpoint of the
        // two corners.
        LatLng southwest = new LatLng(39.92235, 116.380338);
        LatLng northeast = new LatLng(39.947246, 116.414977);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(bounds.getCenter());

        mBaiduMap.setMapStatus(u);
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            /**
             * 拖动时触发
             *
             * @param marker
             */
            public void onMarkerDrag(Marker marker) {
            }

            /**
             * 拖动结束的时候触发
             *
             * @param marker
             */
            public void onMarkerDragEnd(Marker marker) {
                // After a drag, the new coordinates are only shown in a toast; the entity list is
                // not updated.
                Toast.makeText(MapMilaNixActivity.this,
                        "拖拽结束，新位置：" + marker.getPosition().latitude + ", "
                                + marker.getPosition().longitude,
                        Toast.LENGTH_LONG).show();
            }

            /**
             * 拖动开始的时候触发
             *
             * @param marker
             */
            public void onMarkerDragStart(Marker marker) {
            }
        });
    }

    /**
     * 清除所有Overlay
     *
     * @param view
     */
    public void clearOverlay(View view) {
        // Removes every overlay from the map and drops all four marker references.
        mBaiduMap.clear();
        mMarkerA = null;
        mMarkerB = null;
        mMarkerC = null;
        mMarkerD = null;
    }

    /**
     * 重新添加Overlay
     *
     * @param view
     */
    public void resetOverlay(View view) {
        // Clears the map, then rebuilds the markers from the same Intent list.
        clearOverlay(null);
        initOverlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared marker icon is released, location updates stop, and the MapView is destroyed.
        // mMapView is then set to null so that late location callbacks return early.
        bdA.recycle();
        // 关闭定位
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is divided by 10 to give an alpha, so progress 7 sets 0.7f and progress 10
            // sets 1.0f.
            float alpha = seekBar.getProgress() / 10.0f;
            if (mMarkerA != null) {
                mMarkerA.setAlpha(alpha);
            }
            if (mMarkerB != null) {
                mMarkerB.setAlpha(alpha);
            }
            if (mMarkerC != null) {
                mMarkerC.setAlpha(alpha);
            }
            if (mMarkerD != null) {
                mMarkerD.setAlpha(alpha);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy comes from the fix's radius, while the direction is fixed at 100 degrees.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix animates the camera, targeting that fix at zoom 13.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(13.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    private View.OnClickListener clickLis = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The back image closes the map screen.
                case R.id.iv_mapfanhui:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
