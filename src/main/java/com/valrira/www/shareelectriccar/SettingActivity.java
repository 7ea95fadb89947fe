/*
 * Shows the settings screen: a title bar with a back arrow, rows that open the account, deposit,
 * recharge, about and customer service screens, a cache row, and a logout button. One onClick
 * handles every registered click by view id. initView binds views, sizes the logout button and
 * measures the cache. getTotalCacheSize stores the size and both cache directories in static
 * fields, and the inner ClearCacheDialog later reads them to delete the directories and zero the
 * size. initData and initListener use fields bound in initView, so initView must run before them.
 */
package com.valrira.www.shareelectriccar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valrira.www.shareelectriccar.utils.AppUtils;
import com.valrira.www.shareelectriccar.utils.DensityUtil;
import com.valrira.www.shareelectriccar.utils.Tool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.btn_exitLogin)
    Button btnExitLogin;
    @InjectView(R.id.ll_account_ins)
    LinearLayout llAccountIns;
    @InjectView(R.id.ll_deposit_ins)
    LinearLayout llDepositIns;
    @InjectView(R.id.ll_recharge_ins)
    LinearLayout llRechargeIns;
    @InjectView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @InjectView(R.id.ll_customer_ser)
    LinearLayout llCustomerSer;
    /**
     * Injected with the same id as llCustomerSer, but initView rebinds it to the clear_cache row
     * before it gets a listener.
     */
    @InjectView(R.id.ll_customer_ser)
    LinearLayout mClearCache;

    /**
     * The config preferences, opened in initView and handed to the logout dialog.
     */
    private SharedPreferences sp;

    private ClearCacheDialog clearCacheDialog = null;

    private TextView mCacheTextview;

    public double mSize;

    /**
     * Shared with ClearCacheDialog. getTotalCacheSize writes it, clearing sets it to zero, and it
     * gates both opening the dialog and deleting. Zero means there is nothing to clear.
     */
    private static long cacheSize;

    /**
     * Internal and external cache directories as last found by getTotalCacheSize; the confirm
     * button of ClearCacheDialog deletes both.
     */
    private static File cacheDir;

    private static File externalCacheDir;

    @Override
    public void onClick(View v) {

        Intent intent;
        // Each listener set in initListener and initView lands here; a clicked id with no case
        // does nothing.
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            //账户余额、押金说明、充值说明、关于我们、客户服务按钮的跳转
            case R.id.ll_account_ins:
                intent = new Intent(SettingActivity.this, AccountYEActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_deposit_ins:
                intent = new Intent(SettingActivity.this, DepositInsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_recharge_ins:
                intent = new Intent(SettingActivity.this, RechargeInsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_customer_ser:
                intent = new Intent(SettingActivity.this, CustomerSerActivity.class);
                startActivity(intent);
                break;

            //mClearCache的点击事件
            case R.id.clear_cache:
                    // Uses the size from the last getTotalCacheSize call, which runs in initView, or
                    // zero after the cache was cleared.
                    if(cacheSize>0){
                    clearCacheDialog = new ClearCacheDialog(this, R.style.MyDialog);
                    clearCacheDialog.show();
                    // Applied after show() so it takes effect on the dialog's window.
                    clearCacheDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;

            //退出登录的点击事件，弹出对话框
            case R.id.btn_exitLogin:
                AppUtils.showLogoutDialog(this, sp);
                break;

        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // Adapts the shared title bar: hides the menu and search icons and shows the back arrow,
        // which onClick maps to finish().
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.setting));
    }

    @Override
    public void initListener() {
        // The clear-cache row is not registered here; initView gives it its listener after
        // rebinding it.
        btnExitLogin.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        llAccountIns.setOnClickListener(this);
        llDepositIns.setOnClickListener(this);
        llRechargeIns.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        llCustomerSer.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Binding comes first because every later step here, and in initData and initListener,
        // uses the injected fields.
        ButterKnife.inject(this);
        sp = getSharedPreferences("config", MODE_PRIVATE);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The logout button gets 95% of the screen width, truncated to int; for example a 1080 px
        // wide screen gives 1026 px.
        int width = (int) (screenWidth * 0.95);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        //退出登录按钮布局参数-居中,自适应
        mClearCache = (LinearLayout) findViewById(R.id.clear_cache);
        mCacheTextview = (TextView) findViewById(R.id.cache_textview);
        params.topMargin = DensityUtil.dip2px(SettingActivity.this, 30);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        btnExitLogin.setLayoutParams(params);

        // mClearCache was rebound just above from the injected ll_customer_ser view to the
        // clear_cache row, so this listener sends its clicks to the clear_cache case rather than
        // the customer service case.
        mClearCache.setOnClickListener(this);

        // If measuring throws, the stack trace is printed and the label keeps its text from the
        // layout.
        try {
            mCacheTextview.setText("当前缓存" + getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds the size of the internal cache folder and, only when external storage is mounted, the
     * size of the external cache folder. It stores the total in cacheSize and returns it formatted
     * by Tool.getFormatSize. It also saves both directories, so the dialog deletes the folders of
     * whichever Context was passed last.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        cacheDir = context.getCacheDir();
        externalCacheDir = context.getExternalCacheDir();
        cacheSize = Tool.getFolderSize(cacheDir);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += Tool.getFolderSize(externalCacheDir);
        }
        return Tool.getFormatSize(cacheSize);
    }

    /**
     * Confirmation dialog for clearing the cache, created in onClick with R.style.MyDialog and
     * stretched to full width there.
     */
    class ClearCacheDialog extends Dialog {

        Context context;

        public ClearCacheDialog(Context context) {
            super(context);
            this.context = context;
        }

        public ClearCacheDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_clear_cache);

            Button cancel = (Button) findViewById(R.id.cancel_button);
            Button ensure = (Button) findViewById(R.id.sure_button);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses through the activity's clearCacheDialog field, which onClick set
                    // to this dialog before showing it.
                    clearCacheDialog.dismiss();
                }
            });
            ensure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearCacheDialog.dismiss();
                    // Checks the size again, so a second confirm after clearing does nothing.
                    // Otherwise it deletes both saved directories, sets the size to zero and
                    // writes zero into the label without measuring again.
                    if (cacheSize>0){
                        List<File> files=new ArrayList<>();
                        files.add(cacheDir);
                        files.add(externalCacheDir);
                        for (int i = 0; i < files.size(); i++) {
                            Tool.deleteFile(files.get(i));
                        }
                        cacheSize = 0;
                        mCacheTextview.setText("当前缓存"+0.0+"M");
                    }
                }
            });
        }
    }
}
