/*
 * Lets the user edit and save a nickname. initView injects the views, turns tvDetail into a red
 * "保存" button and opens the "config" preferences, which initData and onClick then read. initData
 * fills the field with the saved nickname, or with a masked phone number if no nickname was ever
 * saved. Saving posts the account and the new name to the server. On success, the name and
 * isSettingNick are stored, PersonalInfoActivity is opened and this screen finishes.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.valrira.www.shareelectriccar.utils.GsonUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.ModifyInfoBean;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NickNameActivity extends BaseActivity implements View.OnClickListener{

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
    @InjectView(R.id.et_nick_name)
    EditText mNickName;

    /**
     * Assigned in initView; initData and onClick read it, so initView must run first.
     */
    private SharedPreferences sp;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_detail:
                // Final, so that the callback can store exactly the name that was sent.
                final String nickName = mNickName.getText().toString().trim();
                // A name equal to the stored one is refused with a toast, and no request is sent.
                // With no stored name, an empty field also matches the default "" and is refused.
                if (sp.getString("userNickName", "").equals(nickName)) {
                    Toast.makeText(this, "相同昵称，请您重新修改", Toast.LENGTH_SHORT).show();
                }else{
                    Map<String, String> param = new HashMap<>();
                    param.put("account", sp.getString("userPhone", null));
                    param.put("pcNikename", nickName);

                    OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/account/modify.do", param, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(NickNameActivity.this, "昵称修改失败", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void onResponse(Response response) throws IOException {

                            String result = response.body().string();
                            Gson gson = new Gson();
                            // GsonUtils.fromJson may return null, so the check below covers both
                            // an unparseable body and a flag other than 1. Both go to onFailure
                            // with the body in the message and show the failure toast.
                            ModifyInfoBean modifyInfoBean = GsonUtils.fromJson(gson, result, ModifyInfoBean.class);
                            if (modifyInfoBean != null && modifyInfoBean.flag == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The preferences are updated only after the server
                                        // reports flag 1. isSettingNick then makes initData show
                                        // this saved name next time instead of the masked phone
                                        // number.
                                        sp.edit().putString("userNickName", nickName).apply();
                                        Toast.makeText(NickNameActivity.this, "昵称修改成功", Toast.LENGTH_SHORT).show();
                                        Toast.makeText(NickNameActivity.this, "新昵称为"+sp.getString("userNickName",""), Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(NickNameActivity.this, PersonalInfoActivity.class);
                                        // The extra keyFromPage = "nickname" tells
                                        // PersonalInfoActivity which page it was opened from. This
                                        // activity finishes afterwards, so back does not return
                                        // here.
                                        intent.putExtra("keyFromPage", "nickname");
                                        sp.edit().putBoolean("isSettingNick", true).apply();
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                onFailure(response.request(), new IOException("昵称修改失败:" + result));
                            }
                        }
                    });

                }
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initData() {

        // Until a nickname has been saved, the phone number is shown masked. For example,
        // "13812345678" gives substring(0,3) "138" plus "****" plus substring(7) "5678", that is
        // "138****5678".
        if (sp.getBoolean("isSettingNick", false)) {
            mNickName.setText(sp.getString("userNickName",""));
        }else{
            mNickName.setText(sp.getString("userPhone", "").substring(0,3) + "****" + sp.getString("userPhone", "").substring(7));
        }

    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Must run before the view fields below are used; they are null until it does.
        ButterKnife.inject(this);

        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);

        tvTitle.setText("昵称");tvTitle.setTextColor(getResources().getColor(R.color.white));
        searchIcon.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        // tvDetail acts as the save button on this screen, and onClick's tv_detail case performs
        // the save.
        tvDetail.setText("保存"); tvDetail.setTextColor(getResources().getColor(R.color.FontRed));

        sp = getSharedPreferences("config", MODE_PRIVATE);
    }
}
