/*
 * Gives each screen a fixed startup order. onCreate sets the layout from getLayoutResID, keeps the
 * saved state and registers the activity with AppHelper. It then calls initView, initListener,
 * initData, dealCommon and initRequest in that order, so subclasses that bind views in initView
 * can use them in the later steps. The request for the camera and both location permissions runs
 * after the UI is built, and its result comes back through onRequestPermissionsResult to
 * PermissionUtils. onDestroy removes the activity from AppHelper before the superclass teardown.
 */
package com.valrira.www.shareelectriccar;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.valrira.www.shareelectriccar.utils.AppHelper;
import com.valrira.www.shareelectriccar.utils.LogUtils;
import com.valrira.www.shareelectriccar.utils.PermissionUtils;

public abstract class BaseActivity extends Activity {
    public Bundle bundle;
    /**
     * Requested together by initRequest; in onRequestPermissionsResult the parameter of the same
     * name hides this array.
     */
    private static final String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局资源ID
        setContentView(getLayoutResID());
        // Holds the saved state, which is null on a first launch.
        this.bundle = savedInstanceState;
        //登记当前的Activity
        AppHelper.instance().putActivity(this);
        //控件初始化
        initView();
        //事件监听
        initListener();
        //控件对应得数据填充
        initData();
        //处理公共的
        dealCommon();
        //申请权限
        initRequest();
        logInfo("onCreate方法被调用");
    }

    private void initRequest() {
        // The short toast is shown only when requestPermissions returns false.
        boolean result = PermissionUtils.requestPermissions(this, "权限申请", permissions);
        if (!result) {
            Toast.makeText(this, "权限没有开启，请开启权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback splits the outcome: the allowed case shows a toast, and the refused case
        // passes the denied permission names and a message to showToSystemSetting.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, new PermissionUtils.OnRequestPermissionsResult() {
            @Override
            public void onPermissionAllowed() {
                Toast.makeText(BaseActivity.this, "权限申请成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionRefuse(String... refusePermissions) {
                PermissionUtils.showToSystemSetting(BaseActivity.this, "权限申请被拒绝，可能会影响应用使用，请开启权限。", refusePermissions);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so AppHelper stops holding this activity while it is torn
        // down.
        AppHelper.instance().removeActivity(this);
        super.onDestroy();
    }

    private void dealCommon() {
    }

    /**
     * 控件对应得数据填充
     */
    public abstract void initData();

    /**
     * 事件监听
     */
    public abstract void initListener();

    /**
     * 控件初始化
     */
    public abstract void initView();

    /**
     * @return 返回布局资源ID
     */
    public abstract int getLayoutResID();

    public void showToast(String msg) {
        //toast一个消息
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void logInfo(String msg) {
        // Logs under this screen's concrete class, so subclass messages show their own class.
        LogUtils.i(this.getClass(), msg);
    }

}
