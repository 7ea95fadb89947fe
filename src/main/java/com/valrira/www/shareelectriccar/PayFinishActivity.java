/*
 * Builds the screen shown after a ride ends. It restyles the title bar with a back arrow, then
 * posts the stored phone number to the end-trip endpoint and fills in the cost, ride minutes and
 * wallet balance from the JSON reply. initView must run before initData, because initData uses the
 * preferences object and the text views that initView assigns. The network callback runs off the
 * main thread, so every view update and toast is posted back with runOnUiThread. The returned
 * balance is also saved to the "config" preferences under "accountMoney".
 */
package com.valrira.www.shareelectriccar;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrira.www.shareelectriccar.utils.GsonUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.TripFinishBean;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PayFinishActivity extends BaseActivity implements View.OnClickListener{


    private ImageView ivLeft;
    private ImageView ivLeftMenu;
    private TextView tvTitle;
    private ImageView searchIcon;
    private TextView mCheck;
    private RelativeLayout titleLayout;
    private LinearLayout llTitile;
    private LinearLayout payFinish;
    private TextView costText;
    private TextView detailsText;
    private LinearLayout tripDetails;
    private TextView cycleTime;
    private RelativeLayout tripTime;
    private TextView walletMoney;
    private RelativeLayout myWal;
    private TextView tvDetail;
    private RelativeLayout tripDetails1;
    private TextView payFinishLine;
    private ImageView ivPhoto;
    private ImageView ivShareTrip;
    private TextView textView;
    private TextView tv_detail1;
    /**
     * Opened in initView. It holds the "config" preferences that initData reads the phone number
     * from and writes the new balance to.
     */
    private SharedPreferences sp;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_pay_finish;
    }

    @Override
    public void initData() {
        // Ends the current trip and shows its cost, ride time and remaining balance
        Map<String, String> map = new HashMap<>();
        // If no phone number was ever stored, the request is still sent, with an empty account
        // string.
        map.put("account",sp.getString("userPhone",""));

        OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/Sha" +
                "reElectricVehicle/account/endMyTrip.do", map, new Callback() {

                    @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("结束行程失败");
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {

                        // Reading the body consumes it, so it is read once into a string and
                        // reused for logging and parsing. An IOException thrown here propagates
                        // out of the callback.
                        String string = response.body().string();
                          logInfo("string:"+string);
                        Gson gson = new Gson();
                        final TripFinishBean tripFinishBean = GsonUtils.fromJson(gson, string, TripFinishBean.class);
                        // Both the parsed bean and its cr record must be non-null. A reply that
                        // fails to parse or lacks cr takes the failure path, so the UI runnable
                        // below never dereferences a null cr.
                        if (tripFinishBean!=null && tripFinishBean.cr!=null){
                            logInfo("行程花费:"+tripFinishBean.cr.fee);
                            logInfo("骑行时间:"+tripFinishBean.cr.rideTime);
                            logInfo("我的钱包:"+tripFinishBean.balance);

                            // apply() commits asynchronously, so saving the balance does not block
                            // the network callback thread.
                            sp.edit().putString("accountMoney",tripFinishBean.balance).apply();


                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The labels are built by concatenation: a fee of 2.5 and a
                                    // rideTime of 12 give "行程花费2.5元" and "12分钟". The balance is
                                    // shown as the raw string.
                                    costText.setText("行程花费"+tripFinishBean.cr.fee+"元");
                                    cycleTime.setText(tripFinishBean.cr.rideTime+"分钟");
                                    walletMoney.setText(tripFinishBean.balance);
                                }
                            });
                    } else {
                            // Reuses the failure handler, so a bad reply shows the same toast as a
                            // network error. The null exception is never read there.
                            onFailure(response.request(), null);
                    }
            }

        });
    }

    @Override
    public void initListener() {
        // All four listeners share this activity's onClick, which tells the views apart by id.
        tripDetails1.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        ivShareTrip.setOnClickListener(this);
        ivLeft.setOnClickListener(this);


    }

    @Override
    public void initView() {

        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivLeftMenu = (ImageView) findViewById(R.id.iv_left_menu1);
        tvTitle = (TextView) findViewById(R.id.tvTitle11);
        searchIcon = (ImageView) findViewById(R.id.search_icon11);
        mCheck = (TextView) findViewById(R.id.tv_detail2);
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout11);
        llTitile = (LinearLayout) findViewById(R.id.ll_titile123);
        payFinish = (LinearLayout) findViewById(R.id.pay_finish12);
        costText = (TextView) findViewById(R.id.cost_text);
        detailsText = (TextView) findViewById(R.id.details_text);
        tripDetails = (LinearLayout) findViewById(R.id.trip_details33);
        cycleTime = (TextView) findViewById(R.id.cycleTime);
        tripTime = (RelativeLayout) findViewById(R.id.trip_time12);
        walletMoney = (TextView) findViewById(R.id.walletMoney);
        myWal = (RelativeLayout) findViewById(R.id.my_wal);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tripDetails1 = (RelativeLayout) findViewById(R.id.trip_details1);
        payFinishLine = (TextView) findViewById(R.id.pay_finish_line);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        ivShareTrip = (ImageView) findViewById(R.id.iv_share_trip);
        textView = (TextView) findViewById(R.id.textView);
        tv_detail1 = (TextView) findViewById(R.id.tv_detail1);

        // The shared title bar is restyled for this screen. The menu and search icons are hidden
        // and only the back arrow stays visible.
        titleLayout.setBackgroundColor(Color.BLACK);
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setText("骑行结束");
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        // Assigned here rather than in initData, so it already exists when initData builds the
        // request map.
        sp = getSharedPreferences("config", MODE_PRIVATE);

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow does real work, finishing the activity. The other three views just
        // show a toast, and any other id is ignored.
        switch (v.getId()){
            case  R.id.trip_details1:
                Toast.makeText(this, "点击了行程详情", Toast.LENGTH_SHORT).show();
                break;
            case  R.id.iv_photo:
                Toast.makeText(this, "点击了停车拍照", Toast.LENGTH_SHORT).show();
                break;
            case  R.id.iv_share_trip:
                Toast.makeText(this, "点击了分享行程", Toast.LENGTH_SHORT).show();
                break;
            case  R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }
}
