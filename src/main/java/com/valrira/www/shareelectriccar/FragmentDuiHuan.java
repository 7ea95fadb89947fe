/*
 * Fragment for redeeming a voucher code. A tap on the redeem button posts the stored pcid and the
 * typed code asynchronously to the server. The JSON reply is parsed into a DuihuanDAaijinquanBean.
 * Its message is kept in xinxi, and a message code is sent to handler, which toasts that text on
 * the main thread. Code 527 is sent for flag 1. Code 521 is sent for flag 0 or for any failure,
 * including a reply that is not JSON.
 */
package com.valrira.www.shareelectriccar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.DuihuanDAaijinquanBean;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户兑换界面
 */

public class FragmentDuiHuan extends Fragment {
    private EditText et_redeem_code;
    private Button redeem;
    private SharedPreferences sp;
    /**
     * Written on the network callback thread and read later in handler. The value shown is
     * whatever was last stored before the message is handled.
     */
    private String xinxi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_privilege1, container, false);
        // Opened before initview because the click listener reads pcid from it.
        sp = getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        initview(view);
        return view;
    }

    private void initview(View v) {
        //兑换码界面的控件
        et_redeem_code = (EditText) v.findViewById(R.id.et_redeem_code);
        redeem = (Button) v.findViewById(R.id.redeem);
        redeem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //传递过去的集合
                Map<String, String> map = new HashMap<>();
                // Uses 0 when no "pcid" has been stored, sent as the string "0".
                map.put("pcId", sp.getInt("pcid", 0) + "");
                map.put("voucherTemId", et_redeem_code.getText().toString());

                Log.e("dev,兑换券", "兑换码edt：" + et_redeem_code.getText().toString());

                // The callback runs off the main thread, so results reach the UI only through
                // handler messages.
                OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/account/generateVoucher.do", map, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Log.e("dev,领取代金券的界面", "请求失败");
                        xinxi = "连接失败";
                        handler.sendEmptyMessage(521);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        String str = response.body().string();
                        // A body that does not begin with "{" after trimming, such as an error
                        // page, is routed into onFailure. The user then sees the
                        // connection-failure text rather than a parse exception.
                        if (!str.trim().startsWith("{")) {
                            onFailure(response.request(), new IOException(str));
                            return;
                        }
                        Gson gson = new Gson();
                        DuihuanDAaijinquanBean dhbean = gson.fromJson(str, DuihuanDAaijinquanBean.class);
                        // Stored before the flag is checked, so both the success and the failure
                        // toast show the server's own message.
                        xinxi = dhbean.message;
                        // A flag other than 0 or 1 sends no message, so no toast appears for it.
                        if (dhbean.flag == 1) {
                            Message m = new Message();
                            m.what = 527;
                            handler.sendMessage(m);

                        }
                        if (dhbean.flag == 0) {
                            Message m = new Message();
                            m.what = 521;
                            handler.sendMessage(m);

                        }
                        Log.e("dev,领取代金券的界面", "请求成功，str：" + str);

                    }
                });
            }


        });
    }


    /**
     * Bound to the looper of the thread that creates the fragment, so the toasts run on the main
     * thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // isAdded guards against calling getContext after the fragment has been detached while
            // the request was still pending.
            if (message.what == 527 && isAdded()) {
                Toast.makeText(getContext(), "" + xinxi, Toast.LENGTH_SHORT).show();

            }
            if (message.what == 521 && isAdded()) {
                Toast.makeText(getContext(), xinxi, Toast.LENGTH_SHORT).show();

            }

            // Returning false lets the Handler also pass the message to its own handleMessage,
            // which does nothing here.
            return false;
        }
    });


}
