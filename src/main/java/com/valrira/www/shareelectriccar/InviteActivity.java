/*
 * Runs the invite-code screen. initView binds the views; initData styles the title bar, shows the
 * stored account and sets the submit button from the stored invited flag; initListener sends
 * clicks to onClick. A submit checks the code, then posts it with the account to the server
 * asynchronously, and on an accepted answer the main thread restyles the button and saves the
 * flag. initData and initListener read the injected fields, so they rely on initView having run
 * first; sp, set in initData, is shared with the submit path.
 */
package com.valrira.www.shareelectriccar;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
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

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.valrira.www.shareelectriccar.utils.GsonUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.InviteCodeBean;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 邀请码界面
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ivLeft)
    ImageView mBack;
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
    @InjectView(R.id.et_invite_code)
    EditText etInviteCode;
    @InjectView(R.id.button)
    Button mButton;
    @InjectView(R.id.textView3)
    TextView textView3;
    @InjectView(R.id.view2)
    View view2;
    @InjectView(R.id.textView4)
    TextView textView4;
    @InjectView(R.id.textView5)
    TextView textView5;
    @InjectView(R.id.textView6)
    TextView textView6;
    @InjectView(R.id.share)
    TextView mShare;

    /**
     * Created with the activity, so it posts to the main thread; the OkHttp callbacks run on a
     * background thread and route all UI work through it.
     */
    Handler handler = new Handler();

    /**
     * Assigned in initData and read by submitInviteCode and its response callback, so a submit
     * needs initData to have run.
     */
    SharedPreferences sp;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_invite;
    }

    @Override
    public void initData() {

        ivLeftMenu.setVisibility(View.GONE);
        mBack.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.invite));

        sp = getSharedPreferences(MyContacs.SP_FILE_NAME, MODE_PRIVATE);
        // Shows the account that is later sent with the code, or an empty text when none is
        // stored.
        textView5.setText(sp.getString(MyContacs.PCACCOUNT, ""));


        // A missing key reads as false, so a fresh install shows the active submit button.
        boolean isInvited = sp.getBoolean(MyContacs.IS_INVITED, false);
        if (isInvited) {
            mButton.setText("已提交");
            mButton.setBackgroundColor(getResources().getColor(R.color.progress_color_1));
            mButton.setClickable(false);
        } else {
            mButton.setText("提交");
            mButton.setBackground(getResources().getDrawable(R.drawable.longbtn));
            mButton.setClickable(true);
        }
    }

    @Override
    public void initListener() {

        mButton.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three fall through with no action.
        switch (v.getId()) {
            case R.id.button:
                //提交按钮
                submitInviteCode();
                break;
            case R.id.share:
                //分享
                Toast.makeText(this, "点击了分享", Toast.LENGTH_SHORT).show();
                showShare();
                break;
            case R.id.ivLeft:

                finish();
                break;
        }
    }

    //分享
    private void showShare() {
        // Builds the share panel content; the title link, share link and site link all point to
        // the same download page.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("浩享电车");
        // 标题的网络链接
        oks.setTitleUrl("http://192.168.18.50:8097/ShareElectricVehicle/download.jsp");
        // 分享文本
        oks.setText("快乐体验浩享电车吧");
        // 图片的网络地址
        oks.setImageUrl("http://192.168.18.50:8097/ShareElectricVehicle/images/icon.png");
        // 分享链接
        oks.setUrl("http://192.168.18.50:8097/ShareElectricVehicle/download.jsp");
        // 对这条分享的评论
        oks.setComment("快来体验浩享电车吧");
        // 分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // 分享此内容的网站地址
        oks.setSiteUrl("http://192.168.18.50:8097/ShareElectricVehicle/download.jsp");

        // 启动分享GUI
        oks.show(this);
    }

    /*
        提交邀请码
     */
    private void submitInviteCode() {

        // Trimming makes a whitespace-only entry such as "   " count as empty.
        String inviteCode = etInviteCode.getText().toString().trim();
        // Two guards run before any request: an empty code, and a code equal to the stored
        // USER_PHONE. If no phone is stored the default "" cannot match, because an empty code was
        // already rejected.
        if ("".equals(inviteCode)) {

            Toast.makeText(this, "邀请码不能为空", Toast.LENGTH_SHORT).show();
        } else if (inviteCode.equals(sp.getString(MyContacs.USER_PHONE, ""))) {
            Toast.makeText(this, "不能输入本人邀请码", Toast.LENGTH_SHORT).show();

        } else {
            // Form fields are invitedCode and account; account is "" when no PCACCOUNT value is
            // stored.
            Map<String, String> map = new HashMap<>();

            logInfo("邀请码：" + inviteCode);
            map.put("invitedCode", inviteCode);

            //获取存储的账号
            map.put("account", sp.getString(MyContacs.PCACCOUNT, ""));
            // Returns at once; the result arrives later in onFailure or onResponse on a background
            // thread.
            OkHttpUtils.postKeyValuePairAsync("http://203.0.113.1:8081/ShareElectricVehicle/account/submitInviteCode.do", map, new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {

                    // Toasts need the main thread, hence the post through handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(InviteActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Response response) throws IOException {

                    // Reads the whole body as one string; it can be read only once, so it is kept
                    // for logging and parsing.
                    final String subInviteCodeJson = response.body().string();
                    logInfo("提交邀请码接口:" + subInviteCodeJson);
                    Log.e("shuai", "提交邀请码接口:" + subInviteCodeJson);
                    InviteCodeBean inviteCodeBean = GsonUtils.fromJson(new Gson(), subInviteCodeJson, InviteCodeBean.class);
                    // An empty or unreadable answer counts as a failed connection.
                    if (inviteCodeBean == null) {
                        // Reuses onFailure so an unparseable reply shows the same "连接失败" toast as
                        // a network error.
                        onFailure(response.request(), new IOException("unreadable answer"));
                        return;
                    }
                    // Only an isinvited value of 1 changes anything; any other value leaves the
                    // button as it is and shows no message.
                    if (inviteCodeBean.getIsinvited() == 1) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Here the button turns color_gray, not the progress_color_1
                                // initData uses, and its clickability is not changed; the saved
                                // flag makes the next initData show the submitted state.
                                mButton.setText("已提交");
                                mButton.setBackgroundColor(getResources().getColor(R.color.color_gray));
                                // apply writes the flag to disk asynchronously; in-memory reads
                                // through sp see it at once.
                                sp.edit().putBoolean(MyContacs.IS_INVITED, true).apply();
                            }
                        });
                    }

                }
            });
        }
    }
}
