/*
 * Runs the manual unlock screen: the user types a vehicle number, which must start with a fixed
 * seven-character prefix before it is passed to ResultActivity. A second control toggles the
 * camera torch as a flashlight. initView binds the views, opens preferences, styles the title bar
 * and sizes the confirm button. m_Camera and isFlashlightOpen are shared by onClick and onPause;
 * onPause releases the camera and clears the flag, so the next tap reopens it.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valrira.www.shareelectriccar.utils.DensityUtil;

/**
 * 手动开锁界面
 */
public class ManualUnlockActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.iv_flashlight)
    ImageView ivFlashlight;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.et_input_code)
    EditText etInputCode;
    @InjectView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Non-null only while this screen holds the camera for the torch; onClick and onPause release
     * it and set it back to null.
     */
    private Camera m_Camera;
    /**
     * Chooses the branch of the flashlight toggle; it is cleared in onPause so it matches a
     * released camera.
     */
    private boolean isFlashlightOpen;
    private SharedPreferences sp;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_manual_unlock;

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        btnConfirm.setOnClickListener(this);
        ivFlashlight.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
        sp = getSharedPreferences(MyContacs.SP_FILE_NAME, MODE_PRIVATE);

        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setText("手动开锁");
        tvTitle.setTextColor(getResources().getColor(R.color.white));

        //设置按钮宽度和边距
        int w = getResources().getDisplayMetrics().widthPixels;
        // The button takes 95% of the screen width, for example 1080 px gives 1026 px.
        int width = (int) (w * 0.95);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 30 dp is converted to pixels by DensityUtil so the gap scales with screen density.
        lp.topMargin = DensityUtil.dip2px(this, 30);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        btnConfirm.setLayoutParams(lp);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_flashlight:
                // Turning off sets the flash mode off, then releases the camera; an exception is
                // swallowed and the flag is cleared anyway.
                if (isFlashlightOpen) {
                    try {
                        Camera.Parameters mParameters = m_Camera.getParameters();
                        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        m_Camera.setParameters(mParameters);
                        m_Camera.release();
                        m_Camera = null;
                    } catch (Exception ex) {
                    }
                    isFlashlightOpen = false;
                } else {
                    // Camera.open takes the first back-facing camera. If opening or setting torch
                    // mode throws, the flag stays false; a camera opened before the failure stays
                    // in m_Camera until onPause releases it.
                    try {
                        m_Camera = Camera.open();
                        Camera.Parameters mParameters = m_Camera.getParameters();
                        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        m_Camera.setParameters(mParameters);
                        isFlashlightOpen = true;
                    } catch (Exception ex) {
                    }
                }
                break;
            case R.id.btn_confirm:
                String IncodeCode = etInputCode.getText().toString().trim();
                //校验数据
                if (TextUtils.isEmpty(IncodeCode)) {

                    Toast.makeText(this, "编码为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The length check comes first because substring(0, 7) would throw on a shorter
                // string such as "12345".
                if (IncodeCode.length() < 7) {
                    Toast.makeText(this, "请输入浩享电车编号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the first seven characters are compared, so any suffix after the prefix is
                // accepted.
                String prefix = IncodeCode.substring(0, 7);
                if (!"8613580".equals(prefix)) {
                    Toast.makeText(this, "请输入浩享电车编号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code and the page marker 1 go to ResultActivity under the MyContacs extra
                // keys, which it must read with the same names.
                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra(MyContacs.SERIAL_NUM, IncodeCode);
                intent.putExtra(MyContacs.KEY_FROM_PAGE_NAME, 1);
                startActivity(intent);
                break;
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    /**
     * Releasing the camera here frees it while the screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        logInfo("onPause:" + m_Camera);
        if (m_Camera != null) {
            m_Camera.release();
            m_Camera = null;
        }
        // 相机已释放，闪光灯随之关闭
        isFlashlightOpen = false;
    }

}
