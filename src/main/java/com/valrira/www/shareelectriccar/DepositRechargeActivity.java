/*
 * Runs the deposit payment screen. initView stretches the recharge button and reads the stored
 * phone number. A tap on the button posts that account to the server from a worker thread and
 * parses the reply into an AlipayBean. Its orderString is then handed to NewAlipayHelper together
 * with mHandler. The payment result comes back through mHandler on the main thread. On success it
 * marks the deposit as paid in the "config" preferences and moves on to either identity
 * authentication or the personal center, depending on the stored flag.
 */
package com.valrira.www.shareelectriccar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 应用:押金充值界面
 */
public class DepositRechargeActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;
    @InjectView(R.id.iv_deposit)
    ImageView ivDeposit;
    @InjectView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @InjectView(R.id.rg_pay)
    RadioGroup rgPay;
    @InjectView(R.id.btn_recharge)
    Button btnRecharge;

    /**
     * Opened in initView and read again in mHandler to record the deposit and check
     * authentication.
     */
    private SharedPreferences sp;
    private String userPhone;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_deposit_recharge;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        //手机屏幕的宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Button width is 80% of the screen width, truncated to an int. For example, 1080 px gives
        // 864 px.
        int width = (int) (screenWidth * 0.8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 30 dp is converted to pixels through DensityUtil before it is used as the top margin.
        params.topMargin = DensityUtil.dip2px(this, 30);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        btnRecharge.setLayoutParams(params);

        //获取用户手机号
        sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to an empty string when no phone has been saved, and that empty value is still
        // sent as the account.
        userPhone = sp.getString("userPhone", "");
    }

    @Override
    public void initData() {
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.orange));
        tvTitle.setText("押金充值");
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
        btnRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_recharge:
                //判断用户是否为选择支付方式
                if (rgPay.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("account", userPhone);
                    map.put("flag", "0");
                    logInfo("account:" + userPhone + "totalAmount:" + "100");
                    // The request and the payment hand-off run on a new thread, so the main thread
                    // is not blocked while waiting for the server.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //子线程中需要先准备Looper
                            Looper.prepare();
                            try {
                                // Any IOException from this post jumps straight to the catch,
                                // skipping the parse and the payment call.
                                String result = OkHttpUtils.postKeyValuePair("http://203.0.113.10:8081/ShareElectricVehicle/mobile/payMoney.do", map);
                                logInfo("result:" + result);
                                // Gson returns null for an empty body, which the check below
                                // handles by not starting a payment. Malformed JSON throws
                                // JsonSyntaxException and ends in the catch.
                                AlipayBean alipayBean = new Gson().fromJson(result, AlipayBean.class);
                                // mHandler is passed in so the payment outcome is delivered back
                                // to this activity.
                                NewAlipayHelper alipayHelper = new NewAlipayHelper(DepositRechargeActivity.this, mHandler);
                                if (alipayBean != null) {
                                    alipayHelper.payV2(alipayBean.orderString);
                                }
                            } catch (IOException | JsonSyntaxException e) {
                                e.printStackTrace();
                                // A toast must be shown from the UI thread, so the failure message
                                // is posted there from the worker.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(DepositRechargeActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            Looper.myLooper().quitSafely();// 请求已处理完：loop处理完队列中已有的消息就返回，线程结束
                            Looper.loop();// 进入loop中的循环，查看消息队列
                        }
                    }).start();
                }
                break;
        }
    }

    /**
     * 支付结果处理
     * 返回0，支付完成，判断用户是否实名，跳转至实名认证或者个人中心
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            logInfo("msg.what" + msg.what);
            // Any other what value is only logged, and the screen stays open.
            if (msg.what == 0) {
                Toast.makeText(DepositRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // apply writes asynchronously. The isAuthen read just below comes from the same
                // in-memory preferences, so it does not wait on that write.
                sp.edit().putBoolean("isDeposit", true).apply();
                logInfo("isAuthen:" + sp.getBoolean("isAuthen", false));
                //判断用户时候实名
                if (!sp.getBoolean("isAuthen", false)) {
                    startActivity(new Intent(DepositRechargeActivity.this, authenticationActivity.class));
                } else {
                    startActivity(new Intent(DepositRechargeActivity.this, PersonalCenterActivity.class));
                }
                // Closing this screen after launching the next one keeps Back from returning to
                // the recharge page.
                finish();
            }
        }
    };
}
