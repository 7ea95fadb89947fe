/*
 * Scan-to-unlock screen that configures the shared title bar, opens a camera through CameraManager
 * and lets the user toggle the torch. initView injects the views and acquires the camera, and
 * initListener then registers this class as the click handler. Because initListener uses the
 * injected fields, initView must run first. The camera is released in onStop and acquired again in
 * onRestart, so mCamera is null between those two calls. The manual unlock entry opens
 * ManualUnlockActivity.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valrira.www.shareelectriccar.camera.CameraManager;
import com.valrira.www.shareelectriccar.utils.DensityUtil;

public class ScanUnlockAcitivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu;
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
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
    @InjectView(R.id.tv_point)
    TextView tvPoint;
    @InjectView(R.id.tv_codeUnlock)
    TextView tvCodeUnlock;
    @InjectView(R.id.tv_flashLight)
    TextView mFlashLight;
    @InjectView(R.id.iv_IFlashLight)
    ImageView mIvFlashLight;
    @InjectView(R.id.ll_light)
    LinearLayout mLight;

    /**
     * True while the torch is off; each tap on ll_light flips it, so the first tap turns the torch
     * on.
     */
    private boolean mIsFlashOff = true;
    private Camera mCamera;
    private CameraManager mCameraManager;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_scan_unlock;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mLight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        tvCodeUnlock.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvDetail.setVisibility(View.VISIBLE);
        tvDetail.setText("使用帮助");
        tvTitle.setTextColor(getResources().getColor(R.color.orange));
        tvTitle.setText("扫码开锁");

        logInfo("flshlight:" + mFlashLight.getText());

        //相机操作
        mCameraManager = new CameraManager(this);
        // The returned camera is kept for the torch calls, which all assume it is not null.
        mCamera = mCameraManager.getCamera();

    }


    /**
     * Right-aligns the torch icon with a margin of half the label width, passed through
     * DensityUtil.px2dip. For example, a 120 px label gives px2dip(this, 60). getWidth is 0 until
     * the label has been laid out, so the margin depends on when this runs.
     */
    private void setFlshLightLoc() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int tvWidth = mFlashLight.getWidth();
        params.rightMargin = DensityUtil.px2dip(this, tvWidth / 2);
        logInfo("rightMargin" + params.rightMargin);
        mIvFlashLight.setLayoutParams(params);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_codeUnlock:
                 startActivity(new Intent(this,ManualUnlockActivity.class));
                break;
            case R.id.ll_light:
                logInfo("mIsFlashOff:"+mIsFlashOff);
                // The flag changes only after a successful turnOnFlashLight, so a failure there
                // leaves it reporting the torch as off.
                if (mIsFlashOff) {
                    //打开手电筒
                    turnOnFlashLight();
                    mIsFlashOff=false;

                } else {
                    //关闭手电筒
                    mIsFlashOff=true;
                    turnOffFlashLight();
                }
                break;
        }

    }

    private void turnOnFlashLight() {

            mIvFlashLight.setImageDrawable(getResources().getDrawable(R.drawable.scan_flashlight_pressed));
            mFlashLight.setText("关闭手电筒");
             // Reads the current parameters and writes them back with only the flash mode changed,
             // which keeps the other camera settings.
             Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);

    }

    private void turnOffFlashLight() {

            // Resets the icon to a plain gray drawable instead of an off-state image.
            mIvFlashLight.setImageDrawable(getResources().getDrawable(R.color.color_gray));
            mFlashLight.setText("打开手电筒");
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new CameraManager is built on each restart because onStop released the previous
        // camera.
        mCameraManager = new CameraManager(this);
        mCamera = mCameraManager.getCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCamera!=null) {
            // The preview callback is cleared before release so that no frame is delivered to a
            // released camera; nulling the field lets the next onRestart start fresh.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }

    }
}
