/*
 * Shows the user guide menu: a title bar plus four rows, each opening its own guide screen.
 * initView binds and styles the views, initListener routes all five clickable views to the single
 * onClick, and initData has nothing to load.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * @explain 使用指南
 */
public class UserGuideActivity extends BaseActivity implements View.OnClickListener {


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
    @InjectView(R.id.rl_reg)
    RelativeLayout rlReg;
    @InjectView(R.id.rl_how_use)
    RelativeLayout rlHowUse;
    @InjectView(R.id.rl_how_return)
    RelativeLayout rlHowReturn;
    @InjectView(R.id.rl_charge_mode)
    RelativeLayout rlChargeMode;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_guide1;
    }

    @Override
    public void initView() {
        // Has to run before the visibility calls below and before initListener, since the fields
        // stay null until it fills them.
        ButterKnife.inject(this);
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.userGuid));

    }

    /**
     * All five views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    @Override
    public void initListener() {

        ivLeft.setOnClickListener(this);

        rlReg.setOnClickListener(this);

        rlHowUse.setOnClickListener(this);

        rlHowReturn.setOnClickListener(this);

        rlChargeMode.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Back closes this screen. Each row starts its guide activity on top and leaves this one in
     * the back stack, so leaving a guide returns here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            case R.id.rl_reg:
                startActivity(new Intent(this, APPReg.class));
                break;

            case R.id.rl_how_use:
                startActivity(new Intent(this, HowUseActivity.class));
                break;

            case R.id.rl_how_return:
                startActivity(new Intent(this, HowReturnActivity.class));
                break;

            case R.id.rl_charge_mode:
                startActivity(new Intent(this, ChargeModeActivity.class));
                break;
        }
    }
}
