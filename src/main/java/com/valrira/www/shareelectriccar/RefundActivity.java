/*
 * Refund result screen with the shared title bar, restyled to show the refund title in white. The
 * OK button is sized to 80% of the screen width and opens the wallet screen. All setup happens in
 * initView after ButterKnife.inject, and initListener wires the back icon and the OK button to
 * onClick.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valrira.www.shareelectriccar.utils.DensityUtil;

public class RefundActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // Opens MyWalletActivity with a custom transition but does not call finish, so this
            // screen stays on the back stack.
            case R.id.btnOK:
                Intent intentOK = new Intent(this, MyWalletActivity.class);
                startActivity(intentOK);
                overridePendingTransition(R.anim.previous_in, R.anim.previous_out);
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_refund;
    }

    /**
     * Intentionally left empty; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
        btnOK.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.refund));
        // Makes btnOK 80% of the screen width, centred, with a 30dp top margin. For example, on a
        // 720px-wide screen the width is (int)(720 * 0.8) = 576px. The new params replace whatever
        // the layout gave the button.
        int pixels = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (pixels * 0.8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(this, 30);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        btnOK.setLayoutParams(params);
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
    @InjectView(R.id.iv)
    ImageView iv;
    @InjectView(R.id.tvSuc)
    TextView tvSuc;
    @InjectView(R.id.tvMoney)
    TextView tvMoney;
    @InjectView(R.id.btnOK)
    Button btnOK;
}
