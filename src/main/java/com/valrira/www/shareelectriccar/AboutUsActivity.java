/*
 * Shows a screen titled with R.string.aboutUs that also has a version line; tapping the left icon
 * closes it. BaseActivity.onCreate sets the layout and then calls initView, initListener and
 * initData in that order. Because ButterKnife binds the fields in initView, initData can write to
 * them.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public int getLayoutResID() {
        return R.layout.activity_about_us;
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
    @InjectView(R.id.tv_version)
    TextView mVersion;

    @Override
    public void initData() {
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.aboutUs);
        searchIcon.setVisibility(View.GONE);
        // With the fixed name below, the line reads "version 2.0.1".
        mVersion.setText("version " + getASVersionName());

    }

    /**
     * Returns the literal name and logs both the literal code and name through
     * BaseActivity.logInfo; nothing is read from the installed package.
     */
    public String getASVersionName() {
        int versionCode =3;
        String versionName = "2.0.1";
        logInfo("versionCode:" + versionCode);
        logInfo("versionName:" + versionName);
        return versionName;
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
