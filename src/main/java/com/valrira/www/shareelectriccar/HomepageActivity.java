/*
 * Drives the home map screen of an electric-vehicle rental app on the Baidu map SDK, with location
 * updates from a LocationClient, car markers loaded over HTTP and a walking route from the map
 * centre to a tapped car. Login, rental mode, trip and balance state live in the "config"
 * SharedPreferences, which both the UI thread and OkHttp callback threads read and write. Server
 * answers arrive on OkHttp callback threads and reach the UI through runOnUiThread or the
 * main-thread Handler. onStart chooses between an hourly trip, polled every 5 s, and a
 * monthly-rental panel; qingqiushuju refreshes the rental state and then runs onStart again.
 */
package com.valrira.www.shareelectriccar;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.valrira.www.shareelectriccar.utils.GsonUtils;
import com.overlayutil.OverlayManager;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.AllCarsInfo;
import com.valrira.www.shareelectriccar.bean.LockStateBean;
import com.valrira.www.shareelectriccar.bean.QixingztBean;
import com.valrira.www.shareelectriccar.bean.SingleCarInfo;
import com.valrira.www.shareelectriccar.bean.SuoBean;
import com.valrira.www.shareelectriccar.utils.CheckPermissionUtils;
import com.valrira.www.shareelectriccar.utils.DateUtilsl;
import com.valrira.www.shareelectriccar.utils.LocationUtils;
import com.valrira.www.shareelectriccar.utils.NetworkUtil;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own listener for clicks, location fixes, map status and taps, marker taps, route
 * results and EasyPermissions callbacks, so all of these are registered with this.
 */
public class HomepageActivity extends BaseActivity implements View.OnClickListener,
        BDLocationListener,BaiduMap.OnMapStatusChangeListener,BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener,BaiduMap.OnMapClickListener,EasyPermissions.PermissionCallbacks{

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;
    @InjectView(R.id.shadow)
    View shadow;
    @InjectView(R.id.current_addr)
    TextView currentAddr;
    @InjectView(R.id.divider)
    View divider;
    @InjectView(R.id.textview_time)
    TextView textviewTime;
    @InjectView(R.id.bike_time)
    TextView bikeTime;
    @InjectView(R.id.bike_time1)
    TextView bikeTime1;
    @InjectView(R.id.textview_distance)
    TextView textviewDistance;
    @InjectView(R.id.bike_distance)
    TextView bikeDistance;
    @InjectView(R.id.textview_price)
    TextView textviewPrice;
    @InjectView(R.id.bike_price)
    TextView bikePrice;
    @InjectView(R.id.bike_distance_layout)
    LinearLayout bikeDistanceLayout;
    @InjectView(R.id.bike_code)
    TextView bikeCode;
    @InjectView(R.id.book_countdown)
    TextView bookCountdown;
    @InjectView(R.id.bike_info_layout)
    LinearLayout bikeInfoLayout;
    @InjectView(R.id.cancel_book)
    TextView cancelBook;
    @InjectView(R.id.bike_sound)
    TextView bikeSound;
    @InjectView(R.id.confirm_cancel_layout)
    LinearLayout confirmCancelLayout;
    @InjectView(R.id.book_bt)
    TextView bookBt;
    @InjectView(R.id.bike_layout)
    LinearLayout bikeLayout;
    @InjectView(R.id.bike_layout1)
    LinearLayout bikeLayout1;
    @InjectView(R.id.prompt)
    TextView prompt;
    @InjectView(R.id.unlock)
    TextView mUnlock;
    @InjectView(R.id.btn_refresh)
    ImageView btnRefresh;
    @InjectView(R.id.btn_locale)
    ImageView btnLocale;
    @InjectView(R.id.btn_question)
    TextView btnQuestion;
    @InjectView(R.id.mapView_homepage)
    MapView mMapView;
    @InjectView(R.id.button)
    Button button;
    @InjectView(R.id.book_bt1)
    Button mBookBt1;

    // 百度地图相关
    BaiduMap mBaiduMap;
    /**
     * Zoom level most recently set in code or by the user; onMapStatusChangeFinish compares it
     * with the new zoom to tell a zoom gesture apart from a pan.
     */
    private float locateZoom;

    /**
     * Becomes true on the first location fix, so only that fix moves the camera and saves the
     * address; later fixes only move the location dot.
     */
    private boolean hasLocated;

    BitmapDescriptor cars;
    BitmapDescriptor locateIcon;
    //终点的位置
    LatLng endLng;
    //添加标记
    Marker centerMarker;
    /**
     * Set while a car marker is selected so that panning does not move centerPoint, the start of
     * the drawn route; the locate button clears it.
     */
    private boolean isMarkerClick;
    private BDLocation location;
    private String dangqiandizhi;

    ImageView image;
    private long firstTime = 0;
    private long secondTime = 0;
    private SharedPreferences sp;
    /**
     * Armed by the first back press; a second press within 2000 ms of firstTime finishes the
     * activity.
     */
    private boolean isPressedBackOnce = false;
    private boolean isTrip;
    private LinearLayout mbike_layout_yuezu;
    @InjectView(R.id.bike_layout_yuezu_img)
    ImageView mbike_layout_yuezu_img;
    @InjectView(R.id.bike_layout_yuezu_weizhi)
    TextView mbike_layout_yuezu_weizhi;
    @InjectView(R.id.bike_layout_yuezu_img1)
    ImageView mbike_layout_yuezu_img1;
    @InjectView(R.id.bike_layout_yuezu_chehao)
    TextView mbike_layout_yuezu_chehao;
    @InjectView(R.id.bike_layout_yuezu_img2)
    ImageView mbike_layout_yuezu_img2;
    @InjectView(R.id.bike_layout_yuezu_time)
    TextView mbike_layout_yuezu_time;
    @InjectView(R.id.bike_layout_yuezu_img3)
    ImageView mbike_layout_yuezu_img3;
    @InjectView(R.id.bike_layout_yuezu_feiyong)
    TextView mbike_layout_yuezu_feiyong;
    @InjectView(R.id.bike_layout_yuezu_huanche)
    Button mbike_layout_yuezu_huanche;
    @InjectView(R.id.tv_UnLockDeDMoney)
    TextView tv_UnLockDeDMoney;

    /**
     * Monthly price text shown unchanged in the monthly-rental panel.
     */
    String jiage="30元/月";



    LocationClient locationClient;
    /**
     * Handle of the trip polling thread; the loop runs only while this field still points at that
     * thread, so setting it to null in onStop ends the loop. It is volatile because the UI thread
     * writes it and the poller reads it.
     */
    private volatile Thread lockPolling;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_homepage;
    }

    /**
     * Paints the title bar, then sets up the map and location client; sp is never touched here,
     * only in initView.
     */
    @Override
    public void initData() {
        titleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.newOrange));
        initMap();
    }
    /**
     * Runs on every start and again after each qingqiushuju response, so it must stay idempotent:
     * it reloads the car markers and shows either the hourly-trip view or the monthly-rental panel
     * from the current preferences.
     */
    @Override
    protected void onStart() {
        super.onStart();
        boolean networkConnected = NetworkUtil.isNetworkConnected(this);
        if (networkConnected) {
            intiMarkerDatas();
        } else {
            Toast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
        // Login, trip and rental flags come only from sp; qingqiushuju and the Handler update them
        // and then re-run this method.
        logInfo("isTrip:"+sp.getBoolean("isTrip",false));
        // This request body is captured by the polling thread and reused on every tick, so the
        // account and car number are fixed when the thread starts.
        Map<String, String> map = new HashMap<>();
        map.put("account", sp.getString("userPhone", ""));
        map.put("sevNumber", sp.getString("SerNum", ""));


        // Logged-out users get only the button that opens the instruction screen; neither the trip
        // poll nor the monthly panel is set up.
        if(sp.getBoolean("isLogin",false)){
            button.setVisibility(View.GONE);
            // carRentMonths of 0 means hourly mode; any other value is taken as an active monthly
            // rental.
            if(sp.getInt("carRentMonths",0)==0){

                // Starts a poller only when none is running, so the repeated onStart calls from
                // qingqiushuju do not stack up threads.
                if (lockPolling == null || !lockPolling.isAlive()) {
                lockPolling = new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        // The loop stops once isTrip is cleared (the Handler does this on case 1)
                        // or once lockPolling no longer points at this thread, which onStop causes
                        // by nulling it. Each pass refreshes the banner, sends an async lock query
                        // and sleeps 5 s.
                        while (sp.getBoolean("isTrip", false) && lockPolling == this) {
                            HomepageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bikeLayout1.setVisibility(View.VISIBLE);
                                    // The estimate uses the minutes field set by the Handler and
                                    // long division by 60, for example 75 minutes gives (1 + 1) ×
                                    // 0.01 = 0.02, so the figure steps up every 60 minutes.
                                    mBookBt1.setText("骑行中"+sp.getString("SerNum","")+"      预计费用"+ (minutes / 60 + 1) * 0.01 + "元");

                                }
                            });
                            // Asks for the lock state of the car in the trip; failures are ignored
                            // and the next tick retries.
                            OkHttpUtils.postKeyValuePairAsync("http://203.0.113.44:8081/ShareElectricVehicle/account/lockStatue.do", map, new com.squareup.okhttp.Callback() {
                                @Override
                                public void onFailure(Request request, IOException e) {

                                }

                                @Override
                                public void onResponse(Response response) throws IOException {
                                    String string = response.body().string();
                                    // A body over 2000 characters is taken as an error page rather
                                    // than JSON, so the trip flag is cleared on the UI thread and
                                    // the loop ends on its next check.
                                    if (string.length() > 2000) {
                                        //服务器返回格式错误
                                        HomepageActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(HomepageActivity.this, "服务器返回格式出错", Toast.LENGTH_SHORT).show();
                                                sp.edit().putBoolean("isTrip",false).apply();
                                            }
                                        });
                            } else {
                                Gson gson = new Gson();
                                LockStateBean lockStateBean = GsonUtils.fromJson(gson, string, LockStateBean.class);
                                // GsonUtils.fromJson can give null on a body it cannot parse; that
                                // tick then sends nothing to the Handler.
                                if (lockStateBean == null) {
                                    return;
                                }
                                Message msg = Message.obtain();
                                logInfo("锁的状态" + lockStateBean.lockStatue);
                                // States 0 and 2 mean the trip goes on (what 0, the Handler
                                // updates the minute counter); any other state makes the Handler
                                // end the trip and open the payment screen (what 1).
                                if (lockStateBean.lockStatue == 0 || lockStateBean.lockStatue == 2) {
                                    msg.what = 0;
                                } else {
                                    msg.what = 1;
                                }
                                handler.sendMessage(msg);

                            }
                        }
                    });
                    // Sleeps on the polling thread, never the UI thread; it also bounds how long
                    // the loop runs on after onStop nulls lockPolling, at most about 5 s.
                    SystemClock.sleep(5000);
                    logInfo("睡眠5s");
                }
            }
        };
                lockPolling.start();
                }

            }else{
                // Monthly mode shows the panel from values qingqiushuju and initLocation stored:
                // the saved address, the rented car number and the cut-off time formatted from
                // "stopTime".
                mbike_layout_yuezu.setVisibility(View.VISIBLE);
                mbike_layout_yuezu_weizhi.setText("当前地址" + sp.getString("dangqiandizhi", "示例省示例市示例区示例路"));
                mbike_layout_yuezu_chehao.setText("车牌号："+sp.getString("rentMonthSevNum", ""));
                // A missing stopTime formats as epoch time 0.
                mbike_layout_yuezu_time.setText("到期时间："+DateUtilsl.formatData("yyyy-MM-dd HH:mm:ss", (sp.getLong("stopTime", 0))));
                mbike_layout_yuezu_feiyong.setText("价格"+jiage);
                mbike_layout_yuezu_huanche.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showNormalDialog();

                    }
                });
            }

        }else{

            button.setVisibility(View.VISIBLE);
        }





    }
    /**
     * Sends the account to the monthly return endpoint. The server's message is saved in xinx for
     * the toast, and the Handler gets what and "flag" 17 when flag is 1, otherwise 30. JSON errors
     * are only printed, so the UI then gets no message.
     */
    public void returnMonthRentCar() {
        Map<String, String> map = new HashMap<>();
        map.put("account", sp.getString("userPhone", ""));
        OkHttpUtils.postKeyValuePairAsync("http://203.0.113.44:8081/ShareElectricVehicle/account/returnCarForMonth.do", map,
                new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Log.e("devlog", "获取失败");
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        String jsonString = response.body().string();
                        Log.e("devlog", "获取还车成功与否jsonString" + jsonString);
                        JSONObject jso = null;
                        try {
                            jso = new JSONObject(jsonString);
                            int huanchezhuangtai = jso.getInt("flag");
                            xinx = jso.getString("message");

                            // The flag goes into the Bundle as well as what, because the Handler
                            // handles 17 and 30 by reading getData rather than in its switch.
                            if (huanchezhuangtai == 1) {
                                Message msg = new Message();
                                Bundle bundle = new Bundle();

                                msg.what = 17;
                                bundle.putInt("flag",  17);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                Bundle bundle = new Bundle();

                                msg.what = 30;
                                bundle.putInt("flag", 30);
                                msg.setData(bundle);
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Every listener here goes to onClick; the monthly return button gets its own listener in
     * onStart.
     */
    @Override
    public void initListener() {
        mUnlock.setOnClickListener(this);
        ivLeftMenu.setOnClickListener(this);
        btnLocale.setOnClickListener(this);
        button.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

        tv_UnLockDeDMoney.setOnClickListener(this);
    }

    @Override
    public void initView() {

        mbike_layout_yuezu=  (LinearLayout) findViewById(R.id.bike_layout_yuezu_11);
        ButterKnife.inject(this);
        initPermission();
        sp = getSharedPreferences("config", MODE_PRIVATE);
        // Writes "isFirst" as false each time this screen is set up.
        sp.edit().putBoolean("isFirst",false).apply();
        qingqiushuju();

    }

    RoutePlanSearch mSearch = null;


    /**
     * Fetches the rider's cycling state, stores it in preferences (rental months, monthly car
     * number, pcid, car number, cut-off time), may raise isTrip, may report an overdue monthly
     * rental, and then calls onStart on the UI thread to redraw from the new values. Requests that
     * fail are only logged.
     */
    public void qingqiushuju() {

        Map<String, String> mapaaa = new HashMap<>();
        mapaaa.put("account", sp.getString("userPhone", ""));
        OkHttpUtils.postKeyValuePairAsync("http://203.0.113.44:8081/ShareElectricVehicle/account/cyclingState.do",
                mapaaa, new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Log.e("devlog", "获取失败");
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        String jsonString = response.body().string();

                        Log.e("devlog", "获取骑行状态jsonString" + jsonString);
                        // The response is used only while logged in; otherwise nothing is stored
                        // and onStart is not run again.
                        if (sp.getBoolean("isLogin", false)) {


                            Gson gson = new Gson();
                            QixingztBean qixingztBean = GsonUtils.fromJson(gson, jsonString, QixingztBean.class);
                            // A body that cannot be parsed, or one without a pc section, returns
                            // here before anything is stored or redrawn.
                            if (qixingztBean == null || qixingztBean.pc == null) {
                                return;
                            }
                            // Each value is applied separately; readers such as onStart and the
                            // unlock flow take the keys one by one, so the order among them does
                            // not matter.
                            sp.edit().putInt("carRentMonths", qixingztBean.pc.carRentMonths).apply();
                            sp.edit().putString("rentMonthSevNum", qixingztBean.pc.rentMonthSevNum).apply();
                            sp.edit().putInt("pcid", qixingztBean.pc.pcId).apply();
                            sp.edit().putString("SevNumumber", qixingztBean.pc.sevNumber).apply();
                            sp.edit().putLong("stopTime", qixingztBean.cutOffTime).apply();

                            String SerNum = sp.getString("SerNum", "");
                            // In hourly mode a monthly car number other than "0" is taken as an
                            // open trip, and the polling loop in onStart picks it up.
                            if (qixingztBean.pc.carRentMonths == 0 && !(qixingztBean.pc.rentMonthSevNum).equals("0")) {
                                sp.edit().putBoolean("isTrip", true).apply();
                            }

                            // werc is the time left until the cut-off, negative once it has
                            // passed, and qwead is 172,800,000 ms (two days).
                            long werc = qixingztBean.cutOffTime - System.currentTimeMillis();
                            long qwead = 2 * 24 * 60 * 60 * 1000;//两天的毫秒数
                            long tyui = System.currentTimeMillis();
                            Log.e("devlog", "当前时间戳之差" + werc);
                            Log.e("devlog", "当前时间戳之正负" + (werc - qwead));
                            Log.e("devlog", "System.currentTimeMillis():" + tyui);
                            // Fires only for monthly renters more than two days past the cut-off;
                            // a cut-off three days back gives werc = -259,200,000, which is below
                            // -172,800,000, so the timeout request is sent and its answer becomes
                            // message 323.
                            if ((werc < -qwead) && ((qixingztBean.pc.carRentMonths) != 0)) {
                                Map<String, String> map = new HashMap<>();
                                map.put("account", sp.getString("userPhone", ""));
                                Log.e("devlog,Home续费的界面","电话"+(sp.getString("userPhone", "")));
                                OkHttpUtils.postKeyValuePairAsync("http://203.0.113.44:8081/ShareElectricVehicle/account/HandlerForMonthRentTimeOut.do", map, new com.squareup.okhttp.Callback() {
                                    @Override
                                    public void onFailure(Request request, IOException e) {
                                        Calendar ca = Calendar.getInstance();
                                        int second = ca.get(Calendar.SECOND);//当前秒数
                                        Log.e("devlog，开锁的界面", "onFailure: " + second);

                                    }

                                    @Override
                                    public void onResponse(Response response) throws IOException {
                                        Log.e("devlog:", "月租充值成功");
                                        String s = response.body().string();
                                        Log.e("devlog:", "月租充值成功s:"+s);
                                        Message ma=new Message();
                                        ma.what = 323;
                                        handler.sendMessage(ma);

                                    }

                                });
                            }


                        // onStart is called directly here, not by the system, and on the UI thread
                        // because it touches views; this is what applies the preferences saved
                        // above.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HomepageActivity.this.onStart();
                            }
                        });
                            Log.e("devlog", "" + sp.getInt("carRentMonths", 0));
                            }



                    }
                });


    }

    /**
     * Asks with request code 100 for whichever permissions CheckPermissionUtils reports as
     * missing; an empty result sends no request.
     */
    private void initPermission() {
        String[] result = CheckPermissionUtils.checkPermission(this);
        if(result.length!=0){
            ActivityCompat.requestPermissions(this, result, 100);
        }
    }

    /**
     * Configures the map gestures, compass and zoom range (4 to 20), starts the LocationClient
     * with this as listener, registers the map listeners and then adds the fixed centre icon.
     */
    private void initMap(){
        mBaiduMap = mMapView.getMap();
        mMapView.showScaleControl(false);
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);//开启缩放手势
        uiSettings.setScrollGesturesEnabled(true);//开启滑动手势
        uiSettings.setRotateGesturesEnabled(true);//开启旋转手势
        uiSettings.setCompassEnabled(true);//开启地图指南针
        mBaiduMap.setMaxAndMinZoomLevel(20,4);
        mBaiduMap.setMapType(1);
        // Asks for high-accuracy bd09ll fixes with address details every 60000 ms; since that is 1
        // s or more the client keeps locating rather than stopping after one fix.
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        // 可选，设置定位模式，默认高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置定位结果的坐标系，默认gcj02
        option.setCoorType("bd09ll");
        // 可选，设置发起定位请求的时间间隔，单位毫秒,默认为0，即仅定位一次；当设置为1000（1s）及以上时为连续定位
        option.setScanSpan(60000);
        // 可选，设置是否使用gps
        option.setOpenGps(true);
        // 可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        option.SetIgnoreCacheException(true);
        option.setLocationNotify(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
        // requestLocation asks for a fix right away instead of waiting out the first 60 s
        // interval.
        locationClient.requestLocation();
        mBaiduMap.setOnMapStatusChangeListener(this);
        mBaiduMap.setOnMapClickListener(this);
        initCenterIcon();
    }
    /**
     * Puts locate_icon over the map as a child view at a fixed position, so it stays in the centre
     * while the map moves under it. It runs through post so that the MapView has its real width
     * and height.
     */
    private void initCenterIcon() {
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                image = new ImageView(HomepageActivity.this);
                image.setImageResource(R.mipmap.locate_icon);
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                image.setLayoutParams(param);
                MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
                builder.layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode);
                builder.width(ViewGroup.LayoutParams.WRAP_CONTENT);
                builder.height(ViewGroup.LayoutParams.WRAP_CONTENT);
                int height = mMapView.getHeight();
                int y = height / 2;
                int width = mMapView.getWidth();
                int x = width / 2;
                // measure(0, 0) uses unspecified limits, so measuredHeight is the icon's own
                // height.
                image.measure(0, 0);
                int measuredHeight = image.getMeasuredHeight();
                // The anchor is the map centre moved down by a quarter of the icon height, for
                // example a 1080 × 1600 map with an 80 px icon gives (540, 820).
                Point point = new Point(x, y + measuredHeight / 4);
                builder.point(point);
                mMapView.addView(image, builder.build());
                mMapView.refreshDrawableState();
            }
        });
    }
    /**
     * A null fix, or a fix that fails with a network exception, shows a toast; every other fix
     * goes to initLocation.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && mMapView != null) {
            if (location.getLocType() == BDLocation.TypeNetWorkException) {
                Toast.makeText(this, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                initLocation(location);
            }
        } else {
            Toast.makeText(this, "暂无定位信息", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }
    /**
     * Runs after each gesture or camera move and sorts zooms from pans by comparing with
     * locateZoom.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

        // A changed zoom only records the new level and leaves centerPoint alone. With an
        // unchanged zoom the move was a pan, and the new centre becomes the route start unless a
        // car marker is selected.
        if (mapStatus.zoom > locateZoom || mapStatus.zoom < locateZoom) {
            //捕捉缩放比不为默认的时候，使得locateZoom == mapStatus.zoom，并且可使地图中心点设为地图点击点
            locateZoom = mapStatus.zoom;
        } else {
            if (!isMarkerClick) {
                centerPoint = mapStatus.target;
            }
        }
    }
    LatLng centerPoint;
    /**
     * Saves the fix as the route start and as LocationUtils.point, which the locate button centres
     * on, and moves the location dot with a fixed accuracy of 120.
     */
    private void initLocation(BDLocation location) {
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        LocationUtils.point = point;
        centerPoint = point;
        this.location = location;
        MyLocationData localData = new MyLocationData.Builder()
                .accuracy(120)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(localData);
        // Only the first fix centres the camera at zoom 17 and sets locateZoom to 17 as well, so
        // onMapStatusChangeFinish then reads the next change as a pan and not a zoom.
        if (!hasLocated) {
            MapStatus mapStatus = new MapStatus.Builder().target(point)
                    .zoom(17).build();
            locateZoom = 17;
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
            mBaiduMap.setMapStatus(update);
            hasLocated = true;
            dangqiandizhi = location.getAddrStr();
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            String locationDescribe = location.getLocationDescribe();
            String buildingName = location.getBuildingName();


            // Saves the address so that the monthly-rental panel in onStart can show it later.
            sp.edit().putString("dangqiandizhi", dangqiandizhi).apply();
            Log.e("devlog", "当前地址是：" + dangqiandizhi);
            Log.e("devlog", "市：" + city);
            Log.e("devlog", "区：" + district);
            Log.e("devlog", "街道：" + street);
            Log.e("devlog", "位置描述：" + locationDescribe);
            Log.e("devlog", "建筑物描述：" + buildingName);

        }
    }
    //初始化数据，设置覆盖物
    private void intiMarkerDatas() {
        // Requests the car list with a fixed info field; failures are ignored, and a parsed list
        // with a non-null car collection goes to initMarkerData.
        Map<String, String> map = new HashMap<>();
        map.put("info", "info");
        OkHttpUtils.postKeyValuePairAsync("http://203.0.113.44:8081/ShareElectricVehicle/account/detail.do", map,
                new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        String json = response.body().string();
                        Gson gson = new Gson();
                        AllCarsInfo allCarsInfo = GsonUtils.fromJson(gson, json, AllCarsInfo.class);
                        if (allCarsInfo != null && allCarsInfo.getCm() != null) {
                            initMarkerData(allCarsInfo);
                        }
                    }
                });
    }
    OverlayOptions options;
    List<Marker> carMarkers = new ArrayList<>();
    /**
     * Rebuilds all car markers from one server list. It is synchronized because OkHttp callbacks
     * call it and every onStart sends a new request, so two responses may overlap.
     */
    private synchronized void initMarkerData(AllCarsInfo allCarsInfo) {
        // Old markers are removed first, so repeated refreshes do not pile duplicate cars on the
        // map.
        for (Marker old : carMarkers) {
            old.remove();
        }
        carMarkers.clear();
        for (int i = 0; i < allCarsInfo.getCm().size(); i++) {
            SingleCarInfo singleCarInfo = allCarsInfo.getCm().get(i);
            // Cars with an empty latitude or longitude string get no marker; any other value must
            // parse as a double.
            if ("".equals(singleCarInfo.getSevLatitude()) || "".equals(singleCarInfo.getSevLongtitude())) {
                continue;
            }
            LatLng point = new LatLng(Double.parseDouble(singleCarInfo.getSevLatitude()),
                    Double.parseDouble(singleCarInfo.getSevLongtitude()));
            //坐标转换
            CoordinateConverter converter = new CoordinateConverter();
            // The server gives GPS coordinates and the map uses Baidu coordinates, so each point
            // is converted before the marker is placed; onMarkerClick converts the same way.
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(point);
            LatLng startMarker = converter.convert();
            cars = BitmapDescriptorFactory
            .fromResource(R.drawable.car);
            OverlayOptions options = new MarkerOptions()
                    .position(startMarker)
                    .icon(cars);
            Marker marker = (Marker) mBaiduMap.addOverlay(options);
            carMarkers.add(marker);
            // The car record rides on the marker as extra info, and onMarkerClick reads it back
            // from there to find the destination.
            Bundle bundle = new Bundle();
            bundle.putSerializable("carInfo", singleCarInfo);
            marker.setExtraInfo(bundle);

            // The route search and marker-click listener are set inside the loop, so they exist
            // only after at least one car has a marker.
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(this);
            mBaiduMap.setOnMarkerClickListener(this);
        }
    }
    OverlayManager overlayManager;
    ArrayList<OverlayOptions> list;
    PolylineOptions object;
    PlanNode stNode;
    /**
     * Swaps the floating centre icon for a marker fixed at centerPoint, clears the previous route
     * and starts a walking search from centerPoint to the tapped car. Returning true consumes the
     * tap; a marker without extra info, such as the centre marker, returns false.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The overlay icon comes off so that it does not show next to the fixed centre marker
        // added below.
        mMapView.removeView(image);
        mMapView.requestLayout();
        isMarkerClick = true;
        // Clearing the list that getOverlayOptions returns and then calling removeFromMap takes
        // the old route line away.
        if (overlayManager != null) {
            overlayManager.getOverlayOptions().clear();
            overlayManager.removeFromMap();
        }
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo == null) {
            logInfo("extraInfo:" + extraInfo);
            return false;
        }
        SingleCarInfo carInfo = (SingleCarInfo) extraInfo.get("carInfo");
        LatLng endPoint = new LatLng(Double.valueOf(carInfo.getSevLatitude()), Double.valueOf(carInfo.getSevLongtitude()));
        //坐标转换
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(endPoint);
        endLng = converter.convert();
        // The route starts at centerPoint, the last panned map centre or location fix, not always
        // at the device position.
        stNode = PlanNode.withLocation(centerPoint);
        PlanNode enNode = PlanNode.withLocation(endLng);
        mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        if (centerMarker != null) {
            centerMarker.remove();
        }
        // The new centre marker replaces the old one, so at most one stays on the map.
        locateIcon = BitmapDescriptorFactory.fromResource(R.mipmap.locate_icon);
        options = new MarkerOptions()
                .position(centerPoint)
                .icon(locateIcon);
        centerMarker = (Marker) mBaiduMap.addOverlay(options);
        return true;
    }
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }
    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }
    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * Shows the result of the search from onMarkerClick: any error gives a toast, and a result
     * with routes has its first route drawn.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result.getRouteLines().size() > 0) {
                drawRouteLine(result);
                // The distance and time panel appears only when no trip is open, so it does not
                // cover the trip banner.
                if (!sp.getBoolean("isTrip",false)) {
                    bikeLayout.setVisibility(View.VISIBLE);
                    WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);
                    int distance = walkingRouteLine.getDistance();
                    bikeDistance.setText(String.valueOf(distance) + "米");
                    // Walking time assumes 50 metres per minute with integer division, for example
                    // 420 m gives 8 minutes; the value is shown in the bikePrice view.
                    int walkMinutes = distance / 50;
                    bikePrice.setText(walkMinutes + "分钟");
                    Address address = location.getAddress();
                    currentAddr.setText(address.city + address.district + address.street + address.streetNumber);
                }

            }
        }
    }

    /**
     * Joins the way points of every step of the first route line into one red polyline of width
     * 10, held in list and added through a new OverlayManager.
     */
    private void drawRouteLine(WalkingRouteResult result) {
        list = new ArrayList<>();
        PolylineOptions object = new PolylineOptions();
        List<LatLng> points = new ArrayList<>();
        List<WalkingRouteLine.WalkingStep> allStep = result.getRouteLines().get(0).getAllStep();
        for (int i = 0; i < allStep.size(); i++) {
            WalkingRouteLine.WalkingStep walkingStep = allStep.get(i);
            List<LatLng> wayPoints = walkingStep.getWayPoints();
            points.addAll(wayPoints);
        }
        // The options object is added before it is configured, and that works because the list
        // holds the same object that the next line fills.
        list.add(object);
        object.color(Color.RED).width(10).points(points);
        // getOverlayOptions returns the list field itself, so other code that clears that list
        // empties this manager before removeFromMap.
        overlayManager = new OverlayManager(mBaiduMap) {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }

            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return list;
            }
        };
        overlayManager.addToMap();
    }


    /**
     * Double press to exit: the first press shows a toast and stores the time, and a second press
     * no more than 2000 ms later finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (isPressedBackOnce) {
            secondTime = System.currentTimeMillis();
            // A press more than 2000 ms after the first re-arms the timer instead of exiting, for
            // example presses at 0 ms and 2500 ms lead to one more toast.
            if (secondTime - firstTime > 2 * 1000) {
                showToast("再按一次退出浩享电车");
                isPressedBackOnce = true;
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                isPressedBackOnce = false;
                firstTime = 0;
                secondTime = 0;
            }
        } else {
            showToast("再按一次退出中浩电车");
            isPressedBackOnce = true;
            firstTime = System.currentTimeMillis();
        }
    }

    /**
     * Handles the views wired in initListener, and each case sets its own state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends a single lock-state query for the current car and handles it as one polling
            // tick: a body over 2000 characters clears the trip, states 0 and 2 send what 0, and
            // other states send what 1.
            case R.id.tv_UnLockDeDMoney://横条关锁的界面
                Map<String, String> map = new HashMap<>();
                map.put("account", sp.getString("userPhone", ""));
                map.put("sevNumber", sp.getString("SerNum", ""));
                OkHttpUtils.postKeyValuePairAsync("http://203.0.113.44:8081/ShareElectricVehicle/account/lockStatue.do", map, new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Log.e("devlog,Home关锁没有的", "连接失败");
                    }
                    @Override
                    public void onResponse(Response response) throws IOException {
                        String string = response.body().string();
                        if (string.length() > 2000) {
                            //服务器返回格式错误
                            HomepageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(HomepageActivity.this, "服务器返回格式出错", Toast.LENGTH_SHORT).show();
                                    sp.edit().putBoolean("isTrip",false).apply();
                                }
                            });
                        } else {
                            Gson gson = new Gson();
                            LockStateBean lockStateBean = GsonUtils.fromJson(gson, string, LockStateBean.class);
                            if (lockStateBean == null) {
                                return;
                            }
                            Message msg = Message.obtain();
                            Log.e("devlog,Home关锁没有的", "锁的状态" + lockStateBean.lockStatue);
                            logInfo("锁的状态" + lockStateBean.lockStatue);
                            if (lockStateBean.lockStatue == 0 || lockStateBean.lockStatue == 2) {
                                msg.what = 0;
                            } else {
                                msg.what = 1;
                            }
                            handler.sendMessage(msg);
                        }
                    }
                });

                break;

            // Unlocking checks login first, then the deposit, then identity verification; each
            // missing step opens its screen and stops here.
            case R.id.unlock:
                if (!sp.getBoolean("isLogin", false)) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, PhoneVerificationActivity.class));
                    return;
                }
                if (!sp.getBoolean("isDeposit", false)) {
                    Toast.makeText(this, "尚未交押金，暂不能用车", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, DepositRechargeActivity.class));
                    return;
                }
                if (!sp.getBoolean("isAuthen", false)) {
                    Toast.makeText(this, "请先实名认证", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, authenticationActivity.class));
                    return;
                }
                // An open hourly trip (car number not "0") skips the balance check, saves "shizu"
                // as the mode and goes straight to the scanner.
                if (sp.getInt("carRentMonths", 0) == 0&&!sp.getString("SevNumumber","").equals("0")) {
                    xuanze="shizu";
                    sp.edit().putString("yszhuangtai",xuanze).apply();
                    Intent intent = new Intent(this, ScanUnlockAcitivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                    break;
                }
                // The balance is read as a decimal string; below 2 or missing, the user is sent to
                // the wallet screen instead of unlocking. A non-numeric value would throw here.
                if(!"".equals(sp.getString("accountMoney", ""))){
                    if ((Double.parseDouble(sp.getString("accountMoney", ""))) < 2) {
                        Toast.makeText(this, "余额不能低于0.01元，请先充值", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, MyWalletActivity.class));
                        return;
                    }
                }else{
                    Toast.makeText(this, "余额不能低于0.01元，请先充值", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, MyWalletActivity.class));
                    break;
                }
                // Hourly users pick a rental mode in the bottom popup before scanning, while
                // monthly renters first have their car's lock queried.
                if(sp.getInt("carRentMonths", 0)==0){
                   //弹出选中界面
                    showPopFormBottom();
                }else{
                    //月租车的开锁的界面
                    String sa = sp.getString("rentMonthSevNum", "");
                    Map<String, String> ma = new HashMap<>();
                    ma.put("sevNumber", sa);
                    Log.e("devlog,Home查询锁状态的界面", "电车编号result" + sa);
                    // Lock states 0 and 2 give message 687 (a toast that the lock is open); state
                    // 1 opens the scanner; other states and bodies that fail to parse do nothing.
                    OkHttpUtils.postKeyValuePairAsync("http://203.0.113.44:8081/ShareElectricVehicle/account/lockStatue.do", ma,
                            new com.squareup.okhttp.Callback() {
                                @Override
                                public void onFailure(Request request, IOException e) {

                                    Log.e("devlog,Home查询锁状态的界面","查询失败");
                                }

                                @Override
                                public void onResponse(Response response) throws IOException {
                                    String ss = response.body().string();
                                    Log.e("devlog,Home查询锁状态请求锁","内容为："+ss);
                                    Gson gson = new Gson();
                                    SuoBean suoBean = GsonUtils.fromJson(gson, ss, SuoBean.class);
                                    Log.e("devlog:Home查询锁状态", "l，" + suoBean );
                                    if(suoBean!=null){
                                        Log.e("devlog:","开锁的界面，"+" 锁状态:"+suoBean.lockStatue);
                                        if (suoBean.lockStatue == 0 ||suoBean.lockStatue == 2   ){
                                            Message mm=new Message();
                                            mm.what=687;
                                            handler.sendMessage(mm);
                                            Log.e("devlog:Home查询锁状态", "锁是开着的");
                                            Log.e("devlog:Home查询锁状态", "string: " + ss);
                                        } else if(suoBean.lockStatue==1){
                                            Intent intent = new Intent(HomepageActivity.this, ScanUnlockAcitivity.class);
                                            startActivityForResult(intent, REQUEST_CODE);
                                        }
                                    }

                                }
                            });
                }

                break;
            //回到当前位置
            case R.id.btn_locale:
                // The locate button clears the route and centre marker, brings the floating icon
                // back, releases the marker selection and returns the camera to the last fix at
                // zoom 17, setting locateZoom to match so that the move counts as a pan.
                if (overlayManager != null){
                    overlayManager.getOverlayOptions().clear();
                    overlayManager.removeFromMap();
                }
                if (centerMarker != null){
                    centerMarker.remove();
                }
                initCenterIcon();
                isMarkerClick = false;
                locateZoom = 17;
                MapStatus ms = new MapStatus.Builder().target(LocationUtils.point).zoom(17).build();
                centerPoint = LocationUtils.point;
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(ms);
                mBaiduMap.setMapStatus(update);
                break;
            case R.id.button:
                Intent intent1 = new Intent(this, InstrctionActivity.class);
                startActivity(intent1);
                break;
            // The menu opens the personal centre when logged in, otherwise the instruction screen.
            case R.id.iv_left_menu:
                //判断当前是否已经登录
                if (sp.getBoolean("isLogin",false)){
                    //已登录时进入个人中心
                    Intent intent = new Intent(this,PersonalCenterActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(this,InstrctionActivity.class);
                    startActivity(intent);
                }


                break;


        }
    }
    /**
     * Setting lockPolling to null makes the polling loop exit on its next check, and the next
     * onStart sees that and starts a new thread.
     */
    @Override
    protected void onStop() {
        super.onStop();
        lockPolling = null;
    }
    /**
     * Stops the location updates and frees the MapView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.stop();
        mMapView.onDestroy();
    }
    /**
     * The MapView follows the activity's resume and pause through these calls.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    /**
     * Tapping the map outside a marker hides the car distance panel.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        bikeLayout.setVisibility(View.GONE);
    }
    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * Request code for the scan screen, used in every startActivityForResult call here.
     */
    public static final int REQUEST_CODE=111;



    private TakePhotoPopWin takePhotoPopWin;


    /**
     * Shows the hourly or monthly choice at the bottom of the screen; the radio listener keeps the
     * choice in xuanze, and confirming saves it as "yszhuangtai", finishes this activity and opens
     * the scanner.
     */
    public void showPopFormBottom() {
        takePhotoPopWin = new TakePhotoPopWin(getBaseContext(), onClickListener);


       //设置RadioButton监听事件
        takePhotoPopWin.Rad_grop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Only the two known radio ids change xuanze; any other id leaves the previous choice.
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                if(checkedId==R.id.rb_shizu){
                   xuanze= "shizu";
                    Log.e("devlog", "时租被点击了"+xuanze);
                }
                if (checkedId==R.id.rb_yuezu){
                    xuanze= "yuezu";
                    Log.e("devlog", "月租被点击了"+xuanze);
                }
                //xuanze是成员变量。

            }
        });

     //其中简单的确认按钮监听事件

        takePhotoPopWin.btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("devlog", "确定被点击了");
     // If the user never touches the radio group, xuanze keeps its last value, which starts as
     // "yuezu".
     sp.edit().putString("yszhuangtai",xuanze).apply();
                finish();
                Intent intent = new Intent(HomepageActivity.this, ScanUnlockAcitivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        // The popup is anchored to the root layout and sits at the bottom.
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.activity_homepage11), Gravity.BOTTOM, 0, 0);
    }
     //点击事件的监听
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Listener handed to TakePhotoPopWin that only logs which control was clicked; the real
        // choice and confirm handling comes from the listeners set in showPopFormBottom.
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.rb_yuezu:
                    Log.e("devlog", "月租被点击了");
                    break;
                case R.id.rb_shizu:
                    Log.e("devlog", "时租被点击了");
                    break;
                case R.id.btn_yes:
                    Log.e("devlog", "确定被点击了");
                    break;
            }
        }
    };
   /**
    * Rental mode picked last, "shizu" or "yuezu", saved to "yszhuangtai" before the scanner opens.
    */
   String xuanze="yuezu";


    /**
     * Passes permission results on to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied and any method marked for the matching request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Marked for REQUEST_CAMERA_PERM; asks for the camera permission with a rationale when it is
     * missing and does nothing when it is already granted.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask(int mBtBrCamera) {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
        } else {
            // Ask for one permission

            EasyPermissions.requestPermissions(this, "需要请求camera权限",
                    REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * Request code for the camera permission, also passed to the settings dialog.
     */
    public static final int REQUEST_CAMERA_PERM = 101;
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        Toast.makeText(this, "执行onPermissionsGranted()...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a toast, and when a permission has been denied for good, offers a dialog that opens
     * the app settings instead of asking again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "执行onPermissionsDenied()...", Toast.LENGTH_SHORT).show();
        // Some permissions have been denied


        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this, "当前App需要申请camera权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }


    /**
     * Asks to confirm returning the monthly car; only the positive button calls
     * returnMonthRentCar, and closing just shows a toast.
     */
    private void showNormalDialog(){
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(HomepageActivity.this);
                normalDialog.setIcon(R.drawable.ic_launcher);
                normalDialog.setTitle("您确定要还月租车吗");
                normalDialog.setMessage("点击确定后会进入还车,如果还车，再次月租会重新计费，点击取消会取消本次还车");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                returnMonthRentCar();
                            }
                        });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(HomepageActivity.this.getBaseContext(), "已取消本次还车", Toast.LENGTH_SHORT).show();
                    }
                });
        // 显示
                normalDialog.show();
    }
    /**
     * Message from the server's return response, read by the Handler for the success or failure
     * toast.
     */
    private String xinx;
    /**
     * Elapsed trip minutes, written by Handler case 0 and read by the polling thread's UI runnable
     * for the cost estimate.
     */
    private long minutes;
    private Timer timer;
    /**
     * Created with the activity, so it works on the main thread; all network callbacks report here
     * through what codes, and returns of the monthly car through the "flag" value in the Bundle.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 323:

                    Toast.makeText(HomepageActivity.this.getBaseContext(), "续租成功啦", Toast.LENGTH_SHORT).show();

                    break;
                case 687:
                    Toast.makeText(HomepageActivity.this.getBaseContext(), "锁是开着的", Toast.LENGTH_SHORT).show();

                    break;
                case 0:

                    // Case 0 comes from an ongoing trip and refreshes the elapsed minutes.
                    long now = System.currentTimeMillis();
                    logInfo("startTime:" + sp.getLong("startTrip", 0));
                    logInfo("nowTime:" + now);
                    // Minutes round up by one, for example 125,000 ms since startTrip gives 125 /
                    // 60 + 1 = 3 minutes, and a missing startTrip counts from epoch 0.
                    minutes = ((now - sp.getLong("startTrip", 0)) / 1000 / 60 + 1);
                    bikeTime1.setText(minutes + "分");
                    break;

                case 1:

                    // Case 1 means the lock closed: the rental state is refreshed, the trip flag
                    // is cleared (which also stops the poller), the time and cost are saved and
                    // the payment screen opens.
                    qingqiushuju();
                    sp.edit().putBoolean("isTrip", false).apply();
                    //结束行程
                    long endTripTime = System.currentTimeMillis();
                    // Total minutes follow the same rule as case 0.
                    long totalMinutes = (endTripTime - sp.getLong("startTrip", 0)) / 1000 / 60 + 1;
                    logInfo("totalMinutes:" + totalMinutes);
                    sp.edit().putLong("cycleTime", totalMinutes).apply();
                    // The charge is 3 per started 30-minute block, for example 45 minutes gives (1
                    // + 1) × 3 = 6.
                    long consumeMoney = (totalMinutes / 30 + 1) * 3;
                    logInfo("consumeMoney:" + consumeMoney);
                    sp.edit().putLong("consumeMoney", consumeMoney).apply();
                    bikeLayout1.setVisibility(View.GONE);
                    startActivity(new Intent(HomepageActivity.this, PayFinishActivity.class));
                    break;
            }
            // Runs after the switch for every message; messages without data read flag 0 and skip
            // both branches, so only returnMonthRentCar's 17 or 30 act here.
            Bundle bundle = msg.getData();
            int flag = bundle.getInt("flag");
            // A successful return hides the monthly panel, resets the months to 0, clears the trip
            // and refreshes the server state, which runs onStart again.
            if (flag == 17) {
                mbike_layout_yuezu.setVisibility(View.GONE);
                sp.edit().putInt("carRentMonths", 0).apply();
                Toast.makeText(HomepageActivity.this, "还车成功" + xinx, Toast.LENGTH_SHORT).show();
                qingqiushuju();
                sp.edit().putBoolean("isTrip",false).apply();
            }
            if (flag == 30) {
                Toast.makeText(HomepageActivity.this.getApplicationContext(), "还车失败" + xinx, Toast.LENGTH_SHORT).show();
            }

        }
    };
}
