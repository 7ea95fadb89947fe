/*
 * Shows the activity_how_use layout under a title bar. initView binds the bar's views, and
 * initData hides the menu and search icons, shows the back arrow and sets the howUse title.
 * Tapping the arrow finishes the activity.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * 如何使用
 */
public class HowUseActivity extends BaseActivity implements View.OnClickListener {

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
    public int getLayoutResID() {
        return R.layout.activity_how_use;
    }

    @Override
    public void initView() {

        ButterKnife.inject(this);
    }

    /**
     * Uses only injected fields, so it needs initView's ButterKnife.inject to have run first;
     * otherwise each field is null.
     */
    @Override
    public void initData() {
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.howUse);
        searchIcon.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
