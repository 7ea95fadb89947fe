/*
 * Runs the phone-number login screen: the user types a number, asks for a verification code, types
 * the code and logs in. Every edit in either field schedules checkInputError, which decides
 * whether the send and login buttons can be pressed. Sending a code starts a background request
 * and a 60-second TimeCount kept in time, which also holds the send button off. Login posts the
 * number and code on a worker thread and, when the answer has flag 1, writes the account data to
 * the "config" preferences, sets the push alias through mHandler and opens PersonalCenterActivity.
 * Network and JSON failures are caught on the worker threads and reported with toasts on the UI
 * thread.
 */
package com.valrira.www.shareelectriccar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrira.www.shareelectriccar.bean.LoginBean;
import com.valrira.www.shareelectriccar.bean.VerifiBean;
import com.valrira.www.shareelectriccar.utils.DensityUtil;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;
import com.valrira.www.shareelectriccar.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PhoneVerificationActivity extends BaseActivity implements View.OnClickListener{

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
    @InjectView(R.id.etPhoneR)
    EditText mEtPhoneR;
    @InjectView(R.id.etVerifyR)
    EditText mEtVerifyR;
    @InjectView(R.id.btnVerifyR)
    Button mBtnverifyR;
    @InjectView(R.id.pb)
    ProgressBar mPB;
    @InjectView(R.id.btn_login)
    Button mBtnLogin;
    @InjectView(R.id.tv_service_tems)
    TextView mServiceTerms;


    /**
     * Null until initView runs. login writes to it from its worker thread.
     */
    private SharedPreferences sp;
    /**
     * Non-null only while a countdown runs. checkInputError and the failure path of the send
     * request both test it for null.
     */
    private TimeCount time;
    /**
     * Created with the activity on the main thread, so runnables posted from the login thread run
     * on the UI thread.
     */
    private Handler handler=new Handler();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_phone_verification;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // One listener serves every click. Both fields share one watcher, so an edit to either
        // rechecks both.
        mEtVerifyR.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        mBtnverifyR.setOnClickListener(this);
        mEtPhoneR.addTextChangedListener(mTextWatcher);
        mEtVerifyR.addTextChangedListener(mTextWatcher);
        mServiceTerms.setOnClickListener(this);

    }



    private TextWatcher mTextWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit posts a new check 100 ms later on the main thread. Fast typing queues
            // several checks; each reads the current text, so the last one sets the final button
            // states.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkInputError();
                }
            }, 100);

        }
    };

    @Override
    public void initView() {
        // The annotated view fields stay null until this call fills them, so it must come before
        // any use of them below.
        ButterKnife.inject(this);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.black));
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setText("手机验证");
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        // Login stays off until checkInputError sees a valid number and a non-empty code.
        mBtnLogin.setEnabled(false);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The button spans 95% of the screen width, for example 1080 px wide gives (int)1026.0 =
        // 1026 px.
        int width=(int)(screenWidth*0.95);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 16 dp top margin, converted to pixels for this screen's density.
        params.topMargin= DensityUtil.dip2px(this, 16);
        params.gravity=Gravity.CENTER_HORIZONTAL;
        mBtnLogin.setLayoutParams(params);


        // The same "config" file that login fills and setAlias reads.
        sp=this.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnVerifyR:
                //登录界面发送验证码按钮不能被多次按，否则生成多个计时器
                mBtnverifyR.setEnabled(false);
                //请求验证码地址，获取验证码
                final String phoneNum=mEtPhoneR.getText().toString().trim();
                // With an invalid number no request is sent and no timer starts. The button stays
                // disabled from the step above until the next edit reruns checkInputError.
                if(StringUtil.isPhone(phoneNum)){
                    final Map<String,String> map=new HashMap<>();
                    map.put("account",phoneNum);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String s=OkHttpUtils.postKeyValuePair("http://203.0.113.44:8081/ShareElectricVehicle/account/getCode.do",map);
                                logInfo("s:"+(s==null?0:s.length()));
                                Gson gson=new Gson();
                                // Gson returns null for null or empty input. That case is raised
                                // as an IOException so the same catch branch handles it.
                                VerifiBean verifiBean=gson.fromJson(s,VerifiBean.class);
                                if (verifiBean == null) {
                                    throw new IOException("empty answer");
                                }
                                // Success only shows a toast; the countdown keeps running.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PhoneVerificationActivity.this,"验证码已发送",Toast.LENGTH_SHORT).show();

                                    }
                                });
                            } catch (IOException | JsonSyntaxException e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // cancel does not call onFinish, so it is called directly.
                                        // That clears time and re-enables the button at once, so a
                                        // new code can be asked for.
                                        if (time != null) {
                                            time.cancel();
                                            time.onFinish();
                                        }
                                        Toast.makeText(PhoneVerificationActivity.this,"验证码发送失败",Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }).start();
                    //发完手机号启动
                    time=new TimeCount(60000L,1000);
                    // The failure runnable is queued on the UI thread, so it runs after this
                    // onClick returns. By then time already holds this timer.
                    time.start();
                }
                break;

            case R.id.btn_login:
                login();
                break;
            case R.id.tv_service_tems:
                Intent intent=new Intent(this,ServiceTermsActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void login() {
        // The login button is disabled here so a second tap cannot start a second request while
        // one is pending.
        mPB.setVisibility(View.VISIBLE);
        mBtnLogin.setEnabled(false);

        final String phoneNum=mEtPhoneR.getText().toString().trim();
        final String veficCode=mEtVerifyR.getText().toString().trim();

        final Map<String,String> map=new HashMap<String, String>();
        map.put("account",phoneNum);
        map.put("code",veficCode);


        logInfo("acc:"+phoneNum);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json;
                try {
                    json = OkHttpUtils.postKeyValuePair("http://203.0.113.44:8081/ShareElectricVehicle/account/register.do", map);
                    Log.e("shuai","登录json数据:"+json);
                    Gson gson = new Gson();
                    LoginBean loginBean = gson.fromJson(json, LoginBean.class);
                    // A null result, from an empty body, only hides the progress bar.
                    if (loginBean == null) {
                        logInfo("与服务器通信失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PhoneVerificationActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                                mPB.setVisibility(View.GONE);
                            }
                        });
                        return;
                    }
                    //判断下是否连接成功，验证码由服务器校验，成功做保存等操作
                    if(loginBean.flag==1){
                        // The server checks the code, and only flag 1 counts as success.
                        // Everything below stores the returned account data in sp.
                        logInfo("验证码校验通过");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PhoneVerificationActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                finish();
                                mPB.setVisibility(View.GONE);
                            }
                        });

                        // Only "0" stores false. Any other value, null included, stores true.
                        if ("0".equals(loginBean.m.rentStatue)){
                            sp.edit().putBoolean("isTrip", false).apply();
                        }else{
                            sp.edit().putBoolean("isTrip", true).apply();
                        }
                        sp.edit().putInt("pcid",loginBean.m.pcId).apply();
                        Log.e("shuai","pcId:"+sp.getInt("pcid",0) );
                        String baseUrl="http://203.0.113.44:8081/ShareElectricVehicle/";
                        // The head image path from the server is stored with the same server base
                        // prefixed as the requests use.
                        String headPath=baseUrl+loginBean.m.pcHeadImage;
                        sp.edit().putString("headPath",headPath).apply();
                        sp.edit().putString("userPhone",phoneNum).apply();
                        sp.edit().putString("userName", loginBean.m.idName).apply();
                        sp.edit().putInt("pcid", loginBean.m.pcId).apply();
                        sp.edit().putString("accountMoney", loginBean.m.recharge).apply();
                        sp.edit().putString("userNickName",loginBean.m.pcNikename).apply();
                        sp.edit().putString("pcAccount", loginBean.m.pcAccount).apply();
                        sp.edit().putString("rentMonthSevNum", loginBean.m.rentMonthSevNum).apply();
                        sp.edit().putInt("carRentMonths", loginBean.m.carRentMonths).apply();
                        sp.edit().putString("SevNumumber", loginBean.m.sevNumber).apply();
                        // setAlias reads userPhone from sp, so it must come after that value is
                        // written above. apply updates the in-memory values at once, so the read
                        // sees the new number.
                        setAlias();
                        // Any value other than "1", null included, counts as invited.
                        if (!"1".equals(loginBean.m.invitedCode)) {
                            sp.edit().putBoolean("isinvited", true).apply();
                        } else {
                            sp.edit().putBoolean("isinvited", false).apply();
                        }
                        // The flag is only ever set to true here. An empty nickname leaves any
                        // earlier value unchanged.
                        if (!"".equals(sp.getString("userNickName",""))) {
                            sp.edit().putBoolean("isSettingNick", true).apply();
                        }
                        // Only "0" means no deposit; any other value, null included, stores true.
                        if ("0".equals(loginBean.m.payMoney)){
                            sp.edit().putBoolean("isDeposit", false).apply();
                        }else{
                            sp.edit().putBoolean("isDeposit", true).apply();
                        }
                        //isAuthen保存了是否实名认证
                        if("".equals(loginBean.m.idNumber)){
                            // Only an empty idNumber counts as not verified. Any other value, null
                            // included, stores true.
                            sp.edit().putBoolean("isAuthen", false).apply();
                        }else{
                            sp.edit().putBoolean("isAuthen", true).apply();
                        }
                        //保存登录状态，防止下次进入主界面时再启动登录
                        sp.edit().putBoolean("isLogin", true).apply();
                        boolean isdepo=sp.getBoolean("isDeposit",false);
                        boolean isau=sp.getBoolean("isAuthen",false);
                        logInfo("isdepo:"+isdepo);
                        logInfo("isau:"+isau);

                        //登录完成后，置验证码为空
                        sp.edit().putString("veriCode","").apply();
                        //登录成功跳转到个人中心界面
                        startActivity(new Intent(PhoneVerificationActivity.this, PersonalCenterActivity.class));
                        // The Intent is started before finish, so PersonalCenterActivity replaces
                        // this screen in the task.
                        finish();
                    }else{
                        // Any flag other than 1 means the code was rejected: a toast is shown and
                        // the progress bar hidden.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PhoneVerificationActivity.this, "验证码错误,登录失败", Toast.LENGTH_SHORT).show();
                                mPB.setVisibility(View.GONE);
                            }
                        });
                    }
                } catch (IOException | JsonSyntaxException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PhoneVerificationActivity.this, "服务器忙，请稍后再试", Toast.LENGTH_SHORT).show();
                            mPB.setVisibility(View.GONE);
                            // Only this branch turns login back on, so the user can retry after a
                            // network or parse failure.
                            mBtnLogin.setEnabled(true);
                        }
                    });
                }

            }
        }).start();
    }


    //设置手机号为别名
    private void setAlias() {
        // Falls back to an empty alias when no phone number has been stored.
        String alias = sp.getString("userPhone","");
        Log.e("shuai","极光推送有了。");
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));


    }

    /**
     * Message code that mHandler takes as a request to set the alias carried in msg.obj.
     */
    private static final int MSG_SET_ALIAS = 1001;
    // 设置别名的回调，失败码 6002 时一分钟后重试
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Code 0 stores is_setting_alias. Every code other than 0 and 6002 is dropped without a
        // retry.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    sp.edit().putBoolean("is_setting_alias", true).apply();
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }

    };
    /**
     * Built on the main thread, so the alias request is always made on the UI thread, including
     * when setAlias is called from the login worker thread. Retries come back here through the
     * same message.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

            }
        }
    };
    //定义一个倒计时的内部类
    class TimeCount extends CountDownTimer {

        /**
         * Built with 60000 ms and 1000 ms, so it ticks about once a second for a minute.
         */
        public TimeCount(long millisInFuture,long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,倒计时的间隔
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            time = null;
            // time is cleared first; with it null, later calls to checkInputError also let the
            // button be pressed.
            setBtnVerify(true);
            mBtnverifyR.setText("重新获取");
        }
        @Override
        public void onTick(long millisUntilFinished){
            //计时过程显示
            mBtnverifyR.setEnabled(false);
            // Integer division drops the remainder; for example 45300 ms shows as 45.
            mBtnverifyR.setText(millisUntilFinished / 1000+"s重发");
        }
    }

    private void checkInputError() {
        // Both buttons start disabled and are turned back on only by the checks that pass.
        mBtnLogin.setEnabled(false);
        setBtnVerify(false);

        if(StringUtil.isPhone(String.valueOf(mEtPhoneR.getText()))){
            //倒计时中发送验证码按钮保持不可按
            setBtnVerify(time == null);
            // The code field only has to be non-empty. Its content is checked by the server at
            // login.
            if(!StringUtil.isEmpty(mEtVerifyR.getText().toString().trim())){
                mBtnLogin.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they no longer update the button after the activity is gone.
        if (time != null) {
            time.cancel();
        }
    }

    private void setBtnVerify(boolean boo){
        // Enabled is orange and disabled is grey, so the color always matches the button's state.
        mBtnverifyR.setEnabled(boo);
        if(boo){
            mBtnverifyR.setBackgroundColor(getResources().getColor(R.color.orange));
        }else{
            mBtnverifyR.setBackgroundColor(getResources().getColor(R.color.SimpleGrey));
        }
    }
}
