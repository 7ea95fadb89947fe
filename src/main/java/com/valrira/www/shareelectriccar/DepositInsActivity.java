/*
 * Displays the activity_deposit_ins layout beneath the common title bar. The title text is
 * R.string.depositIns, the back arrow is visible and the menu and search icons are gone. A tap on
 * the back arrow ends the activity.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class DepositInsActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_deposit_ins;
    }

    @Override
    public void initView() {
        // The fields stay null until this call, and initData would then throw when it hides
        // ivLeftMenu.
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.depositIns);
        searchIcon.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Registered only on ivLeft, so no id check is needed here.
        finish();
    }
}
