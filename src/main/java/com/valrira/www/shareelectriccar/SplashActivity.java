/*
 * Splash screen that waits two seconds while a network connection exists, then opens either the
 * guide screen or the home screen and finishes itself. The choice comes from the isFirst flag in
 * the config preferences, which defaults to true when absent, so a device with no stored flag goes
 * to GuidActivity.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.valrira.www.shareelectriccar.utils.AppUtils;
import com.valrira.www.shareelectriccar.utils.NetworkUtil;

public class SplashActivity extends BaseActivity {
    private SharedPreferences sp;
    /**
     * The only message code this handler acts on; any other what value is ignored.
     */
    private static final int MSG_DELAYED_JUMP = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DELAYED_JUMP:
                    // sp is set in initView, so this relies on initView having run before the
                    // message is handled.
                    boolean isFirstLogin = sp.getBoolean("isFirst", true);
                    if(isFirstLogin){
                        Intent intent = new Intent(SplashActivity.this, GuidActivity.class);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(SplashActivity.this, HomepageActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtil.isNetworkConnected(this)) {
            logInfo("网络连接成功");
            // This is queued on every onResume while online and removed in onPause, so the jump
            // happens once, and only while the screen is in front; handling it finishes the activity.
            handler.sendEmptyMessageDelayed(MSG_DELAYED_JUMP,2000);
        } else{
            // Offline, no jump is queued; the screen stays until a later onResume finds a
            // connection.
            String msg="网络无法访问，请检查网络设置";
            AppUtils.showMsgDialog(msg,this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(MSG_DELAYED_JUMP);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        sp = getSharedPreferences("config", MODE_PRIVATE);
    }
}
