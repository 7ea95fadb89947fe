/*
 * Recharge screen: the user picks one of six preset amounts and a payment method, the amount is
 * posted to a payment endpoint, and the returned order string goes to NewAlipayHelper. setChooseBt
 * recolors the buttons and stores the amount in mRechargeMoney. onClick checks that amount before
 * paying, and mHandler later adds it to the balance stored in SharedPreferences. The HTTP call and
 * payV2 run on a worker thread. mHandler is passed to the helper, and a message with what equal to
 * 0 is treated as success. sp is assigned only when the recharge button is clicked, which happens
 * before that thread starts.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrira.www.shareelectriccar.bean.AlipayBean;
import com.valrira.www.shareelectriccar.newalipay.NewAlipayHelper;
import com.valrira.www.shareelectriccar.utils.DensityUtil;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the chosen amount; 0, its default, means no amount has been picked yet. Only
     * setChooseBt assigns it, and only with fixed constants.
     */
    private double mRechargeMoney;
    /**
     * Assigned only in the recharge branch of onClick. mHandler reads it, so the success path
     * depends on that click having happened first.
     */
    private SharedPreferences sp;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData() {
        // Makes the recharge button 80% of the screen width, centred, with a 30dp top margin. On a
        // 1080px-wide screen, for example, width = (int)(1080 * 0.8) = 864px. The new params
        // replace the button's existing ones.
        int pixels = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (pixels * 0.8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(this, 30);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        btnRecharge.setLayoutParams(params);
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
        btnMoney30.setOnClickListener(this);
        btnMoney50.setOnClickListener(this);
        btnMoney100.setOnClickListener(this);
        btnMoney200.setOnClickListener(this);
        btnMoney300.setOnClickListener(this);
        btnMoney500.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Must run before the lines below, which all dereference injected fields that are null
        // until then.
        ButterKnife.inject(this);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.black));
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setText("充值");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;
    @InjectView(R.id.ll_1)
    LinearLayout ll1;
    @InjectView(R.id.ll_2)
    LinearLayout ll2;
    @InjectView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @InjectView(R.id.rg_pay)
    RadioGroup rgPay;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.btn_money30)
    Button btnMoney30;
    @InjectView(R.id.btn_money50)
    Button btnMoney50;
    @InjectView(R.id.btn_money100)
    Button btnMoney100;
    @InjectView(R.id.btn_money200)
    Button btnMoney200;
    @InjectView(R.id.btn_money300)
    Button btnMoney300;
    @InjectView(R.id.btn_money500)
    Button btnMoney500;
    @InjectView(R.id.btn_recharge)
    Button btnRecharge;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // All six amount buttons share one path; setChooseBt tells them apart by id.
            case R.id.btn_money30:
            case R.id.btn_money100:
            case R.id.btn_money200:
            case R.id.btn_money300:
            case R.id.btn_money500:
            case R.id.btn_money50:
                setChooseBt(v.getId());
                break;
            case R.id.btn_recharge:
                sp = getSharedPreferences("config", MODE_PRIVATE);
                // An exact comparison with 0 works because mRechargeMoney only ever holds 0 or one
                // of the constants from setChooseBt.
                if (mRechargeMoney == 0) {
                    Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
                } else {
                    // getCheckedRadioButtonId returns -1 when no button in the group is checked.
                    if (rgPay.getCheckedRadioButtonId() == -1) {
                        Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    } else {
                        // The map is final so the anonymous Runnable can capture it. The amount is
                        // sent as String.valueOf(double), so 10 becomes "10.0" and 0.01 becomes
                        // "0.01". The account is the stored userPhone.
                        final Map<String, String> map = new HashMap<>();
                        map.put("account", sp.getString("userPhone", ""));
                        map.put("totalAmount", String.valueOf(mRechargeMoney));
                        map.put("flag", "1");
                        logInfo("account:" + sp.getString("userPhone","") + "totalAmount:" + "100");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Gives the worker thread a Looper, which Android requires before
                                // a Handler can be created or a Toast shown on this thread.
                                Looper.prepare();
                                try {
                                    // A blocking network call, which is why it runs off the UI
                                    // thread. An IOException from it skips straight to the catch
                                    // block below.
                                    String result = OkHttpUtils.postKeyValuePair("http://203.0.113.10:8081/ShareElectricVehicle/mobile/payMoney.do", map);
                                    logInfo("result:" + result);
                                    Gson gson = new Gson();
                                    // Gson returns null for null or empty input, hence the null
                                    // check before paying. Malformed JSON throws
                                    // JsonSyntaxException, which is caught below.
                                    AlipayBean alipayBean = gson.fromJson(result, AlipayBean.class);
                                    NewAlipayHelper alipayHelper = new NewAlipayHelper(RechargeActivity.this, mHandler);
                                    if (alipayBean != null) {
                                        // payV2 is called on this worker thread, with mHandler
                                        // given to the helper so results can reach the UI thread.
                                        alipayHelper.payV2(alipayBean.orderString);
                                    }
                                } catch (IOException | JsonSyntaxException e) {
                                    e.printStackTrace();
                                    // The failure Toast is posted to the UI thread rather than
                                    // shown from the worker.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(RechargeActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                                // quitSafely marks the Looper to stop once messages already due
                                // have been handled. Looper.loop then dispatches those messages
                                // and returns, so the thread ends instead of blocking forever.
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            }
                        }).start();
                    }
                }
                break;
        }
    }

    /**
     * Built during activity construction on the main thread, so this Handler is bound to the main
     * Looper and handleMessage runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            logInfo("msg.what" + msg.what);
            // Only what == 0 is acted on; any other value is logged above and then ignored.
            if (msg.what == 0) {
                Toast.makeText(RechargeActivity.this, "充值成功,去骑车吧，哥", Toast.LENGTH_SHORT).show();
                // The balance is stored as a String. A missing or empty value counts as "0". For
                // example, "20.0" plus a chosen 15 is stored as "35.0". A non-numeric stored value
                // would make parseDouble throw NumberFormatException.
                String accountMoney1 = sp.getString("accountMoney", "");
                logInfo("accountMoney1：" +accountMoney1);
                if ("".equals(accountMoney1)) {
                    accountMoney1 = "0";
                }
                sp.edit().putString("accountMoney", String.valueOf(Double.parseDouble(accountMoney1) + mRechargeMoney)).apply();
                logInfo("accountMoney2" + sp.getString("accountMoney", ""));

                // After a successful recharge, opens the wallet screen and closes this one.
                Intent intent = new Intent(RechargeActivity.this, MyWalletActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * Resets all six buttons to the unselected color, then highlights the clicked one and records
     * its amount: btn_money30 → 0.01, btn_money50 → 10, btn_money100 → 15, btn_money200 → 30,
     * btn_money300 → 50, btn_money500 → 100. An id not listed leaves every button unselected and
     * keeps the previous amount.
     */
    private void setChooseBt(int id) {
        setChoose(btnMoney30, false);
        setChoose(btnMoney50, false);
        setChoose(btnMoney100, false);
        setChoose(btnMoney200, false);
        setChoose(btnMoney300, false);
        setChoose(btnMoney500, false);
        switch (id) {
            case R.id.btn_money30:
                setChoose(btnMoney30, true);
                mRechargeMoney = 0.01;
                break;
            case R.id.btn_money50:
                setChoose(btnMoney50, true);
                mRechargeMoney = 10;
                break;
            case R.id.btn_money100:
                setChoose(btnMoney100, true);
                mRechargeMoney = 15;
                break;
            case R.id.btn_money200:
                setChoose(btnMoney200, true);
                mRechargeMoney = 30;
                break;
            case R.id.btn_money300:
                setChoose(btnMoney300, true);
                mRechargeMoney = 50;
                break;
            case R.id.btn_money500:
                setChoose(btnMoney500, true);
                mRechargeMoney = 100;
                break;
        }
    }

    /**
     * true paints the button with R.color.orange, false with R.color.NotCheck. This background
     * color is the only visual marker of the selection.
     */
    private void setChoose(Button button, boolean b) {
        if (b) {
            button.setBackgroundColor(getResources().getColor(R.color.orange));
        } else {
            button.setBackgroundColor(getResources().getColor(R.color.NotCheck));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logInfo("onDestroy方法被调用");
    }
}
