/*
 * Runs the real-name check: the user types a name and an ID number, and the submit button stays
 * disabled until both pass local checks. A text watcher re-runs checkInputError shortly after
 * every edit. On submit, the stored phone number, name and ID number are posted to the server. The
 * reply arrives on OkHttp's callback thread, and UI changes go through the main-thread handler. A
 * flag of 1 records isAuthen in the "config" preferences and returns to PersonalCenterActivity;
 * anything else is handled as a failure.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.valrira.www.shareelectriccar.bean.AuthenBean;
import com.valrira.www.shareelectriccar.utils.DensityUtil;
import com.valrira.www.shareelectriccar.utils.IDCard;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

public class authenticationActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_IDNum)
    EditText etIDNum;
    @InjectView(R.id.btn_authentication)
    Button mAuthen;

    private SharedPreferences sp;
    /**
     * Created with the activity on the main thread, so runnables posted to it from the network
     * callback run on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_authentication;
    }

    /**
     * Uses the injected title-bar views, so it relies on initView having already run
     * ButterKnife.inject.
     */
    @Override
    public void initData() {
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.orange));
        tvTitle.setText(getResources().getString(R.string.namedAuthen));
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
        mAuthen.setOnClickListener(this);
        // Both inputs share one watcher, so a change to either one re-checks the pair.
        etName.addTextChangedListener(mTextWatcher);
        etIDNum.addTextChangedListener(mTextWatcher);

    }

    @Override
    public void initView() {
        ButterKnife.inject(this);

        // The button is sized to 80% of the screen width, so a screen 1080 px wide gives 864 px.
        // It gets a 30 dp top margin converted to pixels and is centred horizontally.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = (int) (screenWidth * 0.8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(this, 30);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mAuthen.setLayoutParams(params);
        // Starts disabled; only checkInputError or a finished request enables it.
        mAuthen.setEnabled(false);

        sp = getSharedPreferences("config", MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivLeft:

                // Back opens PersonalCenterActivity without finishing this screen.
                this.startActivity(new Intent(this, PersonalCenterActivity.class));

                break;

            case R.id.btn_authentication:
                // Disabled at once so repeated taps can't send another request while one is
                // pending; both outcomes re-enable it.
                mAuthen.setEnabled(false);
                String name = etName.getText().toString().trim();
                String identityNum = etIDNum.getText().toString().trim();

                Map<String, String> map = new HashMap<>();
                String phoneNum = sp.getString("userPhone","");
                map.put("account", phoneNum );
                map.put("idNumber", identityNum);
                map.put("idName", name);

                OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/account/verification.do", map, new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mAuthen.setEnabled(true);
                                Toast.makeText(authenticationActivity.this,"认证失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        String result = response.body().string();
                        logInfo("result" + result);
                        Gson gson = new Gson();
                        // A null bean, or any flag other than 1, counts as a failure.
                        AuthenBean authenBean = GsonUtils.fromJson(gson, result, AuthenBean.class);
                        if (authenBean != null && authenBean.flag==1){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mAuthen.setEnabled(true);

                                    Toast.makeText(authenticationActivity.this,"认证成功",Toast.LENGTH_SHORT).show();
                                }
                            });

                            // The flag is saved before PersonalCenterActivity starts. This screen
                            // is then finished, so back does not return to the form.
                            sp.edit().putBoolean("isAuthen",true).apply();
                            startActivity(new Intent(authenticationActivity.this,PersonalCenterActivity.class));
                            finish();
                        } else {
                            // Reuses the failure path, so a rejected reply also re-enables the
                            // button and shows the failure toast; the raw reply travels only in
                            // the exception message.
                            onFailure(response.request(), new IOException("认证失败:" + result));
                        }

                    }
                });
                break;
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Each edit schedules its own check 100 ms later. A quick burst of typing therefore
            // runs one check per keystroke, each against the text present when it runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkInputError();
                }
            }, 100);
        }
    };

    /**
     * Enables the button only when the name is 2 to 4 characters and IDCard.IDCardValidate returns
     * an empty message for the ID number; every other outcome disables it.
     */
    private void checkInputError() {
        String mName = etName.getText().toString().trim();
        String identityNum = etIDNum.getText().toString().trim();

        // Length is counted in chars after trimming. A 3-character name passes, while a 1- or
        // 5-character name disables the button without looking at the ID number.
        if (mName.length() == 3 || mName.length() == 4 || mName.length() == 2) {

            try {
                String errorInfo = IDCard.IDCardValidate(identityNum);

                if ("".equals(errorInfo)) {
                    mAuthen.setEnabled(true);

                } else {
                    mAuthen.setEnabled(false);

                    // Error text is toasted only once the ID number is 18 characters long; while a
                    // shorter number is still being typed, the button just stays disabled.
                    if (identityNum.length() == 18) {
                        Toast.makeText(this, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (ParseException e) {
                // On a ParseException the button keeps whatever enabled state it already had.
                e.printStackTrace();
            }

        } else {

            mAuthen.setEnabled(false);
        }
    }
}
