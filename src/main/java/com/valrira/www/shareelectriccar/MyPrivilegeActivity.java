/*
 * Shows the privilege screen, where the user enters a redeem code, through the BaseActivity hooks.
 * getLayoutResID names the layout, and initView binds its views. initData sets up the shared title
 * bar, and initListener sends taps on the back icon and the redeem button to onClick. Every hook
 * after initView reads the injected fields, so it needs initView to have run first.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * 我的特权界面
 */
public class MyPrivilegeActivity extends BaseActivity implements View.OnClickListener {
    //兑换码输入框
    @InjectView(R.id.et_redeem_code)
    EditText mRedeemCode;
    //兑换提交按钮
    @InjectView(R.id.redeem)
    Button mRedeem;
    //标题
    @InjectView(R.id.ivLeft)
    ImageView ivLeft; //左边图标
    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu; //左边图标弹出菜单
    @InjectView(R.id.tvTitle)
    TextView tvTitle; //标题
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;

    @Override
    public void onClick(View v) {
        // One listener serves both registered views, so it dispatches by view id; ivLeft closes
        // the screen.
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_privilege;
    }

    /**
     * Of the shared title bar, only the back arrow stays visible; the menu icon, search icon and
     * detail text are hidden.
     */
    @Override
    public void initData() {
        //标题
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.myPrivilege));
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
        mRedeem.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Fills every @InjectView field from the layout; until then they are null, and initData or
        // initListener would throw.
        ButterKnife.inject(this);
    }
}
