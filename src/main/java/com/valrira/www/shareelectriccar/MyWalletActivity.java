/*
 * Shows the user's wallet: the balance, the deposit state and entries to recharge, refund,
 * transaction details, privileges and coupons. The screen shares state with other screens through
 * the "config" SharedPreferences. It reads userPhone as the account key, and reads and writes
 * accountMoney (the cached balance) and isDeposit. initView must run first, because it injects the
 * views and opens the preferences that the rest of the code reads. onStart then paints the cached
 * balance and the deposit labels, and initData asks the server for a fresh balance. Each click on
 * recharge or refund posts to the server asynchronously. Results come back on an OkHttp thread,
 * and UI work is posted back through runOnUiThread.
 */
package com.valrira.www.shareelectriccar;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.RefundBean;
import com.valrira.www.shareelectriccar.bean.WalletBean;
import com.valrira.www.shareelectriccar.utils.DensityUtil;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener{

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
    @InjectView(R.id.iv_wallet)
    ImageView ivWallet;
    @InjectView(R.id.tv_ye)
    TextView tvYe;
    @InjectView(R.id.btnRecharge)
    Button btnRecharge;
    @InjectView(R.id.tv_depost299)
    TextView tvDepost299;
    @InjectView(R.id.tv_applyRefund)
    TextView tvApplyRefund;
    @InjectView(R.id.tv_account)
    TextView mAccount;
    @InjectView(R.id.ll_coupon)
    LinearLayout mCoupon;
    @InjectView(R.id.ll_privilege)
    LinearLayout mPrivilege;


    /**
     * The "config" preferences, assigned in initView; onStart, onClick and
     * showAccountMoneyFromServer all read them, so none of these may run before initView.
     */
    private SharedPreferences sp;
    /**
     * Whether a deposit is recorded. It is only refreshed from the preferences in onStart, and
     * onClick uses it to choose between the recharge or refund path and the pay-deposit path.
     */
    private boolean isDeposit;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_mywallet;
    }

    @Override
    public void initData() {
        // Sets up the shared title bar: a back arrow instead of the menu icon, no search icon, and
        // tvDetail shown as the entry to the transaction details. The fresh balance request then
        // starts; it needs sp, which initView has already set.
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        tvDetail.setText(getResources().getString(R.string.detail));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.myWallet));
        showAccountMoneyFromServer();
    }

    @Override
    public void initListener() {
        // The back arrow, recharge button, refund text, coupon row, privilege row and details text
        // all route to the single onClick below, which switches on the view id.
        btnRecharge.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        tvApplyRefund.setOnClickListener(this);
        mCoupon.setOnClickListener(this);
        mPrivilege.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Must come before any view field is touched; until then every @InjectView field is null.
        ButterKnife.inject(this);
        DisplayMetrics display = getResources().getDisplayMetrics();
        int widthPixels = display.widthPixels;
        // Sizes the recharge button to 95% of the screen width. For example, widthPixels 1080
        // gives (int)(1080 * 0.95) = 1026 pixels; the cast truncates any fraction.
        int dstWidth = (int) (widthPixels * 0.95);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dstWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The top margin of 30 is passed through DensityUtil.dip2px before use, and the button is
        // centred horizontally in its LinearLayout parent.
        layoutParams.topMargin = DensityUtil.dip2px(this,30);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        btnRecharge.setLayoutParams(layoutParams);

        // Opens the preferences file shared with the other screens; see the sp field for who
        // depends on this assignment.
        sp = getSharedPreferences("config", MODE_PRIVATE);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRecharge://充值
                // With a deposit recorded, recharge goes straight to RechargeActivity. Without
                // one, the server is asked whether a deposit payment may start.
                if (isDeposit) {
                    startActivity(new Intent(this, RechargeActivity.class));
                }else{//没有交押金，先交押金
                    Map<String, String> param = new HashMap<>();
                    param.put("account", sp.getString("userPhone", ""));
                    param.put("flag", "0");
                    // Posts the account and flag "0". A reply flag other than 0 (for example 1 or
                    // 2) opens DepositRechargeActivity. A reply flag of exactly 0 means a deposit
                    // refund is in progress, so only a toast is shown.
                    OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/mobile/payMoney.do", param, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MyWalletActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            // The body can be read only once, so it is kept in json for both the
                            // shape check and the parse.
                            String json = response.body().string();
                            // A body that does not start with "{" after trimming cannot be parsed
                            // as a JSON object. It is passed to onFailure with the body as the
                            // message, so the user sees the same connection-failed toast as on a
                            // network error.
                            if (!json.trim().startsWith("{")) {
                                onFailure(response.request(), new IOException(json));
                                return;
                            }
                            Gson gson = new Gson();
                            RefundBean refundBean = gson.fromJson(json, RefundBean.class);
                            if (refundBean.flag != 0) {
                                startActivity(new Intent(MyWalletActivity.this, DepositRechargeActivity.class));
                            }else{//退押金状态中
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MyWalletActivity.this, "押金退款中,暂不能充值", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case R.id.ivLeft:
                startActivity(new Intent(this, PersonalCenterActivity.class));
                break;
            case R.id.tv_applyRefund:
                // With a deposit recorded, this text means "apply for refund", so a confirmation
                // dialog is shown first. Without a deposit, the text reads "去充值" (set in onStart)
                // and runs the same pay-deposit check as the recharge button.
                if (isDeposit) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("押金退还时间为1-7个工作日，在此期间您的账号将无法用车。是否依然退押金?");
                    builder.setTitle("押金退款");
                    builder.setPositiveButton("退押金", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The dialog is dismissed before the request is sent, so a later
                            // failure appears only as a toast.
                            Map<String, String> param = new HashMap<>();
                            param.put("account", sp.getString("userPhone", ""));

                            OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/mobile/returnMoney.do", param, new Callback() {
                                @Override
                                public void onFailure(Request request, IOException e) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(MyWalletActivity.this, "失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(Response response) throws IOException {
                                    String jsonString = response.body().string();
                                    logInfo("jsonString:" + jsonString);
                                    if (!jsonString.trim().startsWith("{")) {
                                        onFailure(response.request(), new IOException(jsonString));
                                        return;
                                    }
                                    Gson gson = new Gson();
                                    RefundBean refundBean = gson.fromJson(jsonString, RefundBean.class);
                                    // Flag 1 means the refund was accepted: RefundActivity opens
                                    // and isDeposit is cleared. Flag 2 means the balance is
                                    // negative, and a toast says the deposit cannot be returned.
                                    // Any other flag does nothing visible.
                                    if (refundBean.flag == 1) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                startActivity(new Intent(MyWalletActivity.this, RefundActivity.class));
                                                // Clearing isDeposit in the preferences makes the
                                                // next onStart show "押金0元" and "去充值", and routes
                                                // later clicks to the pay-deposit path.
                                                sp.edit().putBoolean("isDeposit", false).apply();
                                            }
                                        });
                                    } else if (refundBean.flag == 2) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(MyWalletActivity.this, "余额为负值，押金不可退回", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            });

                        }
                    });

                    // Cancel only closes the dialog; no request is made.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }else{//没有交押金，先交押金
                    Map<String, String> param = new HashMap<>();
                    param.put("account", sp.getString("userPhone", ""));
                    param.put("flag", "0");
                    OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/mobile/payMoney.do", param, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MyWalletActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            String json = response.body().string();
                            if (!json.trim().startsWith("{")) {
                                onFailure(response.request(), new IOException(json));
                                return;
                            }
                            Gson gson = new Gson();
                            RefundBean refundBean = gson.fromJson(json, RefundBean.class);
                            if (refundBean.flag != 0) {
                                startActivity(new Intent(MyWalletActivity.this, DepositRechargeActivity.class));
                            }else{//退押金状态中
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(MyWalletActivity.this, "押金退款中,暂不能充值", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    });

                }
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, TransDetailsActivity.class));
                break;
            case R.id.ll_privilege:
                startActivity(new Intent(this, MyPrivilegeActivity.class));
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(this, MyUseCarTicket.class));
                break;
        }
    }

    /**
     * Fetches the current balance for the stored account. A network failure only shows a toast and
     * leaves the cached balance on screen. A body that is not a JSON object shows a
     * server-data-error toast, opens HomepageActivity and finishes this screen. Flag 1 caches
     * pc.recharge and shows it. Any other flag leaves the screen unchanged.
     */
    public void showAccountMoneyFromServer() {
        Map<String, String> param = new HashMap<>();
        param.put("account", sp.getString("userPhone", ""));

        OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/mobile/walletMoney.do", param, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyWalletActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {

                String json = response.body().string();
                // This check runs before the parse. Without it, Gson would be handed a body that
                // is not an object, such as an HTML error page.
                if (!json.trim().startsWith("{")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyWalletActivity.this, "服务器返回数据出错", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(MyWalletActivity.this, HomepageActivity.class));
                            finish();
                        }
                    });

                } else {
                    logInfo("json:" + json);

                    Gson gson = new Gson();
                    // Final so that the Runnable below can read it after this method returns.
                    final WalletBean walletBean = gson.fromJson(json, WalletBean.class);
                    if (walletBean.flag == 1) {
                        // The cache is written on the callback thread before the label changes.
                        // This lets onStart show the latest known balance on the next visit,
                        // before any server reply arrives.
                        sp.edit().putString("accountMoney", walletBean.pc.recharge).apply();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, recharge "12.50" is shown as "￥12.50".
                                mAccount.setText("￥" + walletBean.pc.recharge);
                            }
                        });
                    }
                }

            }


        });


    }

    /**
     * The lifecycle overrides below only log, apart from onStart, which refreshes the display.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        logInfo("onDestroy方法被调用");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        logInfo("onRestart方法被调用");
    }

    @Override
    protected void onStart() {
        super.onStart();
        logInfo("onStart方法被调用");
        // Shows the cached balance at once. An empty cache shows just "￥" until
        // showAccountMoneyFromServer answers.
        mAccount.setText("￥"+sp.getString("accountMoney", ""));
        // isDeposit is re-read on every start, so a value stored in the preferences while this
        // screen was hidden takes effect on return.
        isDeposit = sp.getBoolean("isDeposit", false);

        // Without a deposit, the deposit text keeps its layout colour, and the refund text becomes
        // a prompt to pay.
        if (isDeposit) {
            tvDepost299.setText(getResources().getString(R.string.deposit299));
            tvDepost299.setTextColor(getResources().getColor(R.color.simpleBlack));
            tvApplyRefund.setText("申请退款");
        }else{
            tvDepost299.setText("押金0元");
            tvApplyRefund.setText("去充值");
        }
    }
}
