/*
 * Shows a screen titled with R.string.chargeMode in the shared title bar; tapping the left icon
 * closes it. BaseActivity.onCreate calls initView, initListener and initData in that order, so
 * ButterKnife binds the fields before initData uses them.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class ChargeModeActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public int getLayoutResID() {
        return R.layout.activity_charge_mode;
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

    @Override
    public void initData() {
        // Hides the menu and search icons and shows the back icon, which is the screen's only
        // action.
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.chargeMode);
        searchIcon.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {
        finish();

    }
}
