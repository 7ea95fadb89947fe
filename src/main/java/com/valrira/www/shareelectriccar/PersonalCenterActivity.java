/*
 * Shows the rider's personal center: a masked phone number, the wallet balance, the avatar, a
 * status banner and menu rows that open other screens. State comes from the "config" shared
 * preferences, read in initView and initData. The avatar comes from a cached Base64 string in
 * onStart; when that cache is empty, it is downloaded from the stored headPath and cached. The
 * banner's image and click action follow the deposit and authentication flags. Activity results
 * carry a captured or picked image through a cropping screen, and the crop output replaces the
 * avatar.
 */
package com.valrira.www.shareelectriccar;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.valrira.www.shareelectriccar.utils.GsonUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.RefundBean;
import com.valrira.www.shareelectriccar.utils.CacheUtils;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：个人中心
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.head)
    CircleImageView mHead;//头像
    @InjectView(R.id.mobile)
    TextView mobile;//手机号码
    @InjectView(R.id.main_fl_title)
    RelativeLayout mainFlTitle;
    @InjectView(R.id.main_tv_toolbar_title)
    TextView mMainTvToolbarTitle;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.main_abl_app_bar)
    AppBarLayout mMainAblAppBar;
    @InjectView(R.id.iv_back)
    ImageView mIvBack;//返回首页
    @InjectView(R.id.ll_PayDepo)
    LinearLayout llPayDepo;//缴纳押金
    @InjectView(R.id.iv_noPayDeposit)
    ImageView mIvNoPayDeposit;//未付押金时的提示框
    @InjectView(R.id.tv_myWalletMoney)
    TextView mMyWalletMoney;//我的钱包
    @InjectView(R.id.tv_myWallet)
    TextView mMyWallet;
    @InjectView(R.id.ll_myWallet)
    LinearLayout mLLMywallet;
    @InjectView(R.id.ll_Myprivilege)
    LinearLayout mMyprivilege;//我的特权
    @InjectView(R.id.ll_user_guide)
    LinearLayout mUserGuide;//用户指导
    @InjectView(R.id.ll_invite_friends)
    LinearLayout mInviteFriends;//邀请好友
    @InjectView(R.id.ll_myMessage)
    LinearLayout mMyMessage;//我的消息
    @InjectView(R.id.ll_setting)
    LinearLayout mSetting;//设置
    @InjectView(R.id.ll_myRout)
    LinearLayout mMyRout;//我的行程
    /**
     * Assigned in initView and read by initData, the avatar download and the deposit click, so
     * initView has to run before any of them.
     */
    private SharedPreferences sp;
    /**
     * isDeposit and isAuthen are read only in initView. While this activity lives, later changes
     * to the stored flags are not seen by the banner or the click handler.
     */
    private boolean isDeposit;//是否已缴纳押金
    private boolean isAuthen;//是否认证通过

    private int screenWidth;
    private int screenHeitht;
    private int widgetWidth;
    private int widgetHeight;
    /**
     * onActivityResult switches on these request codes, in this order: camera capture or gallery
     * pick first, then the crop result that finally sets the avatar.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;//读内存卡的请求码
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;//写内存卡的请求码
    /**
     * The camera app writes its photo to this file. It is kept through onSaveInstanceState so the
     * capture result can still find the photo after the activity is recreated.
     */
    private File tempFile;//创建照相时存放的文件
    @Override
    public int getLayoutResID() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initView() {
        // Binding comes first, because every later step here and in initListener dereferences the
        // injected views.
        ButterKnife.inject(this);
        createCameraTempFile(bundle);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        isDeposit = sp.getBoolean("isDeposit", false);//默认false
        isAuthen = sp.getBoolean("isAuthen", false);//默认false
        logInfo("isDeposit:"+isDeposit);
        logInfo("isAuthen："+isAuthen);
        // Picks one of three banner images. With isDeposit false, the deposit image shows even if
        // isAuthen is true. With isDeposit true and isAuthen false, the authentication image
        // shows. With both true, the start-riding image shows. The last test reduces to isAuthen
        // alone, because the earlier branches already handle every case where it is false.
        if (!isDeposit) {
            mIvNoPayDeposit.setImageDrawable(getResources().getDrawable(R.drawable.deposit));
        } else if (isDeposit && !isAuthen) {
            mIvNoPayDeposit.setImageDrawable(getResources().getDrawable(R.drawable.authentication));
        } else if (isAuthen){
            mIvNoPayDeposit.setImageDrawable(getResources().getDrawable(R.drawable.begin_use));
        }
    }

    @Override
    public void initListener() {
        // All rows share this activity as their listener, and onClick tells them apart by view id.
        // A row registered here needs a matching case there, or its clicks do nothing.
        mMyRout.setOnClickListener(this);//我的行程
        mSetting.setOnClickListener(this);//设置
        mMyMessage.setOnClickListener(this);//我的消息
        mInviteFriends.setOnClickListener(this);//我的邀请

        mUserGuide.setOnClickListener(this);//使用指南
        mMyprivilege.setOnClickListener(this);//我的特权
        mIvNoPayDeposit.setOnClickListener(this);//开始使用提示框
        mIvBack.setOnClickListener(this);// 返回按钮
        mHead.setOnClickListener(this);//头像
        mLLMywallet.setOnClickListener(this);//我的钱包

        mMainAblAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar out over the first half of the collapse and back in over the
                // second half, switching the title at the midpoint. For example, with a scroll
                // range of 200, half is 100. An offset of -40 gives alpha 1 - 40/100 = 0.6 with
                // the app name. An offset of -150 gives (150 - 100)/100 = 0.5 with the personal
                // center title. Alpha is exactly 0 at the midpoint and 1 at both ends.
                int half = appBarLayout.getTotalScrollRange() / 2;
                int offSetAbs = Math.abs(verticalOffset);
                float percentage;
                if (offSetAbs < half) {
                    mMainTvToolbarTitle.setText(R.string.app_name);
                    percentage = 1.0f - (float) offSetAbs / half;
                } else {
                    mMainTvToolbarTitle.setText("个人中心");
                    percentage = (float) (offSetAbs - half) / half;
                }
                mToolbar.setAlpha(percentage);
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every return to the screen, so an avatar cached while the user was away is
        // shown. An empty cache falls back to the network download.
        String imageString = CacheUtils.getCache(this, "portraString");//读取缓存的头像
        logInfo("imageString:" + imageString);
        if (!TextUtils.isEmpty(imageString)) {
            // The cache holds the image as Base64 text, which is decoded back to bytes and then to
            // a Bitmap. If the bytes are not an image, decodeStream returns null and the view is
            // given a null bitmap.
            byte[] bytes = Base64.decode(imageString, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            Bitmap bit = BitmapFactory.decodeStream(bais);
            mHead.setImageBitmap(bit);
        } else {
            loadNetHeadImage();
        }

    }
    @Override
    public void initData() {
        logInfo("initData方法被调用");
        // The balance text is the stored string followed by the yuan suffix, so with no stored
        // balance only the suffix shows.
        mMyWalletMoney.setText(sp.getString("accountMoney", "")+"元");
        String mob = sp.getString("userPhone", "");
       if (!TextUtils.isEmpty(mob)) {
            // Masks the middle four digits, so 13812345678 becomes 138****5678. Characters at
            // indices 3 to 6 are dropped, which requires the stored number to be at least seven
            // characters long.
            String mobNo = mob.substring(0, 3) + "****" + mob.substring(7);
            mobile.setText(mobNo);
        }
    }

    /**
     *方法描述：从服务端加载头像
     */
    private void loadNetHeadImage() {
        OkHttpClient client = new OkHttpClient();
        String headPath =sp.getString("headPath", "");
        logInfo("headPath:"+headPath);
        // With no stored headPath, no request is made and the avatar keeps whatever image the
        // layout gives it.
        if (!"".equals(headPath)) {
            Request request = new Request.Builder().url(sp.getString("headPath", "")).build();
            Call call = client.newCall(request);
            // enqueue runs both callbacks on an OkHttp worker thread, so every view update is
            // posted back with runOnUiThread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mHead.setImageResource(R.drawable.protrait);
                        }
                    });
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    byte[] bs = response.body().bytes();
                    final Bitmap bmp = BitmapFactory.decodeByteArray(bs, 0, bs.length);
                    // Bytes that do not decode as an image give a null bitmap. That case is
                    // handled like a failed request and shows the default portrait.
                    if (bmp==null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHead.setImageResource(R.drawable.protrait);
                            }
                        });
                    }else{
                        // A decoded image is re-encoded as PNG and stored as Base64 under
                        // portraString before it is shown. PNG is lossless, so the quality
                        // argument of 80 has no effect.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.PNG, 80, baos);
                        byte [] byteArray = baos.toByteArray();
                        String imageString = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        sp.edit().putString("portraString",imageString).apply();
                        logInfo("touxaing:"+sp.getString("portraString",""));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mHead.setImageBitmap(bmp);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     *方法描述：压缩图片
     */
    private void compressLoadHeadImage() {
        //1,创建bitmap factory option
        BitmapFactory.Options options = new BitmapFactory.Options();
        //2，设置只读取边界对象
        options.inJustDecodeBounds = true;
        //3，解析文件,从option中获取图片高宽
        BitmapFactory.decodeFile(sp.getString("headPath", null),options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
       //4,根据图片高宽和控件高宽计算缩放比例（压缩比例）
        int scaleWidth = imageWidth / widgetWidth;
        int scaleHeight = imageHeight / widgetHeight;
        int scale = scaleWidth > scaleHeight ? scaleWidth:scaleHeight;
       //5，设置压缩比例并读getInSampleSize=N N为压缩多少份
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(sp.getString("headPath", null),options);
        //6,设置bitmap
        mHead.setImageBitmap(bitmap);
    }

    /**
     * 点击事件
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                startActivity(new Intent(this, HomepageActivity.class));
                break;
            case R.id.head:
                Intent intent = new Intent(this, PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_noPayDeposit:
                // Without a deposit, the server is asked first, with the stored phone sent as
                // account and flag set to "0". The screen opened depends on the reply.
                if (!isDeposit) {
                    Map<String, String> param = new HashMap<String, String>();
                    param.put("account", sp.getString("userPhone", ""));
                    param.put("flag", "0");
                    OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/mobile/payMoney.do", param, new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(PersonalCenterActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        @Override
                        public void onResponse(Response response) throws IOException {
                            String json = response.body().string();
                            logInfo("押金状态："+json);
                            // The body is parsed into RefundBean. A null result is passed to
                            // onFailure, so an unreadable reply shows the same connection-failed
                            // toast as a network error.
                            RefundBean refundBean = GsonUtils.fromJson(new Gson(), json, RefundBean.class);
                            if (refundBean == null) {
                                onFailure(response.request(), new IOException("押金状态无法读取"));
                            } else if (refundBean.flag == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(PersonalCenterActivity.this, "押金退款中,暂不能充值", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            } else {
                                startActivity(new Intent(PersonalCenterActivity.this, DepositRechargeActivity.class));
                            }
                        }
                    });
                } else if (isDeposit && !isAuthen) {
                    // With a deposit but no authentication, the banner opens the authentication
                    // screen. With both, it only shows a start-riding toast.
                    startActivity(new Intent(this, authenticationActivity.class));
                } else {
                    Toast.makeText(PersonalCenterActivity.this, "开始骑车吧", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_myWallet:
                startActivity(new Intent(this, MyWalletActivity.class));
                // Only the wallet row applies a custom transition animation after starting its
                // screen.
                overridePendingTransition(R.anim.click_in, R.anim.click_out);
                break;
            case R.id.ll_Myprivilege:
                startActivity(new Intent(this, MyDiscount.class));
                break;
            case R.id.ll_myRout:
                startActivity(new Intent(this, MyTripActivity.class));
                break;
            case R.id.ll_user_guide:
                startActivity(new Intent(this, UserGuideActivity.class));
                break;
            case R.id.ll_invite_friends:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }
    /**
     * 方法描述：上传头像
     */
    private void uploadHeadImage() {
        View v = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null, false);
        TextView btnCarema = (TextView) v.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) v.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_personal_center, null);//获取根布局，用于设置popupWindow的显示理由
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        final WindowManager.LayoutParams params = getWindow().getAttributes();//设置屏幕透明度
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        btnCarema.setOnClickListener(new View.OnClickListener() {//拍照点击事件
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(PersonalCenterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalCenterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCarema();//跳转到相机
                }
                popupWindow.dismiss();
            }
        });

        btnPhoto.setOnClickListener(new View.OnClickListener() {//相册点击事件
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(PersonalCenterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PersonalCenterActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();//跳转到相册
                }
                popupWindow.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {//取消事件
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 方法描述：打开相册
     */
    private void gotoPhoto() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(i, "请选择图片"), REQUEST_PICK);
    }

    /**
     * 方法描述：打开相机
     */
    private void gotoCarema() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(imageCaptureIntent, REQUEST_CAPTURE);
    }

    /**
     * 方法描述：创建相机照片存放的临时文件
     *
     * @param savedInstanceState 保存的实例
     */
    private void createCameraTempFile(Bundle savedInstanceState) {
        // Reuses the saved file after recreation, so a photo the camera wrote while this activity
        // was gone is still found. Otherwise a jpg named by the current time in milliseconds is
        // chosen under the image folder of external storage. Only the folder is created here; the
        // file itself is left for the camera to write.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    /**
     * 方法描述：校验文件夹路径
     */
    private static String checkDirPath(String dirPath) {
        // An empty path returns an empty string without touching the file system. The result of
        // mkdirs is not checked, so the path is returned whether or not the folder exists
        // afterwards.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * 方法描述：保存数据
     *
     * @param outState Bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with createCameraTempFile, which reads this same key back.
        outState.putSerializable("tempFile", tempFile);//将文件放到bundle中
    }

    /**
     * 方法描述：回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            /*
             * 如果是调用相机拍照时
			 */
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The camera wrote into tempFile, so the crop screen is given that file's Uri
                    // rather than anything from the returned intent.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            /*
            * 如果是直接从相册获取
			*/
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image's Uri in the intent. gotoClipActivity
                    // ignores a null Uri.
                    Uri uri = data.getData();
                    gotoClipActivity(uri);
                }
                break;
            /*
			 * 取得裁剪后的图片
			 */
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The crop screen returns a Uri, which is turned into a file path and
                        // decoded at full size. The bitmap is shown here without being written to
                        // the avatar cache.
                        String cropImagePath = getRealFilePathFromUri(getApplicationContext(), uri);
                        Bitmap bitMap = BitmapFactory.decodeFile(cropImagePath);
                        mHead.setImageBitmap(bitMap);
                    }
                }
                break;
        }
    }

    /**
     * 方法描述：打开截图界面
     *
     * @param uri 来源URI
     */
    public void gotoClipActivity(Uri uri) {
        // A null source Uri returns without opening the crop screen. A successful crop comes back
        // under REQUEST_CROP_PHOTO.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type",android.R.attr.type);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * 方法描述：根据Uri获取图片绝对路径
     *
     * @param context 上下文对象
     * @param uri     图片的Uri
     * @return 如果Uri对应的图片存在, 那么返回该图片的绝对路径, 否则返回null
     */

    public static String getRealFilePathFromUri(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // A provider without the DATA column gives an index of -1, which leaves the
                    // result null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logInfo("个人中心onDestroy方法被调用");
    }


    @Override
    public void onBackPressed() {
        // After the default back handling, the home screen is started explicitly, the same as the
        // back icon in onClick.
        super.onBackPressed();
        startActivity(new Intent(this,HomepageActivity.class));
    }
}
