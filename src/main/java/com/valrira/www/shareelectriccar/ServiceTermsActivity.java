/*
 * Shows the service terms under the shared title bar. initView injects the views, initData hides
 * the menu and search icons and sets the title, and initListener registers the back arrow. Because
 * onClick ignores the view id and simply finishes the activity, only the views that initListener
 * registers can close the screen.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class ServiceTermsActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu;
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.title_layout)
    RelativeLayout headTitle;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_service_terms;
    }

    @Override
    public void initData() {
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.service_terms_title);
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
        // Every click closes the screen; only ivLeft is registered, so the back arrow is the only
        // view that can trigger this.
        finish();
    }
}
