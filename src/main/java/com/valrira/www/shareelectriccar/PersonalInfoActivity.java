/*
 * Shows the signed-in user's avatar, masked phone and nickname, and opens NickNameActivity when
 * the nickname row is tapped. initView binds the views and opens the "config" prefs that onStart
 * later reads, so onStart relies on initView having run first. The values are read afresh on every
 * start, from the cache and from those prefs.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valrira.www.shareelectriccar.utils.CacheUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息：头像、昵称、手机号，点昵称去修改
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The fields stay package-private because PersonalInfoActivity$$ViewInjector assigns them
     * directly.
     */
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.iv_head)
    CircleImageView mHead;//头像
    @InjectView(R.id.ll_nick_name)
    LinearLayout mLLNickName;
    @InjectView(R.id.tv_nick_name)
    TextView mNickName;//昵称
    @InjectView(R.id.tv_phone)
    TextView mPhone;//手机号码

    private SharedPreferences sp;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        // Of the title bar's icons, only ivLeft stays visible; onClick treats it as the back
        // arrow.
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setText("个人信息");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        sp = getSharedPreferences("config", MODE_PRIVATE);
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
        mLLNickName.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Filled on each start, so that the screen shows a nickname changed meanwhile.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String imageString = CacheUtils.getCache(this, "portraString");//读取缓存的头像
        if (!TextUtils.isEmpty(imageString)) {
            // The cached avatar is Base64 text, so it is decoded back to image bytes before
            // decoding the bitmap; with no cache the default portrait is drawn.
            byte[] bytes = Base64.decode(imageString, Base64.DEFAULT);
            mHead.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else {
            mHead.setImageResource(R.drawable.protrait);
        }
        String mob = sp.getString("userPhone", "");
        if (!TextUtils.isEmpty(mob)) {
            // Keeps the first three digits and everything from index 7: "13812345678" becomes
            // "138" + "****" + "5678" = "138****5678".
            mob = mob.substring(0, 3) + "****" + mob.substring(7);
        }
        mPhone.setText(mob);
        // Like NickNameActivity: the masked phone stands in until a nickname is set.
        mNickName.setText(sp.getBoolean("isSettingNick", false) ? sp.getString("userNickName", "") : mob);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                // Back closes this screen. The nickname row opens the editor, and onStart shows
                // its change on return.
                finish();
                break;
            case R.id.ll_nick_name:
                startActivity(new Intent(this, NickNameActivity.class));
                break;
        }
    }
}
