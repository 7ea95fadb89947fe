/*
 * Shows an unlock progress animation for one vehicle serial and polls the server until the lock
 * reports an unlocked state. onCreate stores the serial in result and saves it to the "config"
 * preferences. It then starts unlocking, a background counter that posts a progress message to
 * handler every 100 ms for up to 500 steps. Finally it calls loopGetData for each endpoint that
 * the stored rent preferences select. An accepted response from loopGetData starts a burst of
 * lockStatue.do polls. The first poll that reports lockStatue 0 or 2 records the trip start, sets
 * jump to halt the animation and opens HomepageActivity once. If the counter reaches 500 first,
 * handler opens HomepageActivity instead, and onStop raises the stop flags and finishes the
 * screen.
 */
package com.valrira.www.shareelectriccar;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.valrira.www.shareelectriccar.utils.GsonUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.SuoBean;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;
import com.valrira.www.shareelectriccar.view.CBProgressBar;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ResultActivity extends Activity {

    /**
     * Set in onStop; when true, a poll callback that sees the lock still closed interrupts its own
     * thread rather than sleeping 2 s.
     */
    private boolean isstop=false;
    private ImageView mResultImage;
    private CBProgressBar cbProgress2;
    private TextView mResultText;
    /**
     * Read on every animation step; onStop sets it so the counter thread exits early.
     */
    boolean stop;
    private static final int UPDATE_PROGRESS = 0;
    private boolean isDownloading;
    /**
     * Vehicle serial, sent as sevNumber in every request and saved under SerNum; it stays null
     * when neither intent extra supplies it.
     */
    private String result;
    private int progressPercent;
    private SharedPreferences sp;
    /**
     * Cleared on every exit path: a server error, a confirmed unlock, the 500-step timeout and
     * onStop.
     */
    private boolean threadFlag = true;
    /**
     * Starts at 1 and becomes 0 once a poll confirms the unlock.
     */
    private int lockStatus = 1;
    /**
     * Set by a poll callback on unlock; the counter thread checks it before each step and breaks
     * out.
     */
    private boolean jump;
    /**
     * Read and written only inside synchronized (ResultActivity.this), so that when several poll
     * callbacks see an unlock at the same time only the first starts HomepageActivity.
     */
    Boolean homeOpened=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        mResultImage = (ImageView) findViewById(R.id.result_image);

        cbProgress2 = (CBProgressBar) findViewById(R.id.my_progress2);

        // 500 matches the 500 steps posted by unlocking; at 100 ms per step the bar fills in about
        // 50 s.
        cbProgress2.setMax(500);

        // Defaults to 0 when the extra is absent, which leaves the diandongchebianma serial in
        // use.
        int keyFrom = getIntent().getIntExtra("keyFromPage", 0);
        Log.i("Alex:ResultActivity","keyFrom: "+keyFrom);
       String  diandongchebianma= getIntent().getStringExtra("diandongchebianma");
        if (diandongchebianma!=null){
             result =diandongchebianma;
        }
         // Checked after diandongchebianma, so when keyFromPage is 1 the SerNum extra overrides
         // that serial.
         if (keyFrom == 1) {
             result =getIntent().getStringExtra("SerNum");
        }
        // The animation starts before any request is sent, so the timeout clock runs from screen
        // creation.
        unlocking(cbProgress2);

        //保存电动车数据
         sp.edit().putString("SerNum",result).apply();



      // These three checks are independent. For example, carRentMonths 1 together with yszhuangtai
      // "yuezu" sends two requests, and each accepted response starts its own polling burst.
      if(sp.getInt("carRentMonths",0)!=0){
          loopGetData("http://203.0.113.10:8081/ShareElectricVehicle/account/scanCodeforMonthRent.do");

      }

        if("shizu".equals(sp.getString("yszhuangtai",""))){
            loopGetData("http://203.0.113.10:8081/ShareElectricVehicle/account/scanCode.do");

        }

        if("yuezu".equals(sp.getString("yszhuangtai",""))){
            loopGetData("http://203.0.113.10:8081/ShareElectricVehicle/account/ApplyForMonthRentScanCode.do");
        }
    }




    /**
     * 循环拿数据
     * @param url
     */
    private void loopGetData(String url) {

        // A single map is shared by the first request and all polling requests; it is final so
        // that the anonymous callbacks can capture it.
        final Map<String,String> map=new HashMap<>();
        map.put("account",sp.getString("userPhone",""));
        map.put("sevNumber",result);

        Log.e("Sam,开锁的界面","电车编号result"+result);

        Log.i("Alex:","开锁的界面，循环前threadFlag的值:"+threadFlag);
        Log.i("Alex:","，开锁的界面lockStatus3: "+lockStatus);


        // OkHttp runs these callbacks on a worker thread, which is why the error branch below
        // switches to runOnUiThread before touching the UI.
        OkHttpUtils.postKeyValuePairAsync(url, map, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

                // A failure only logs the current second. Nothing is retried, so the screen waits
                // until the 500-step timeout.
                Calendar ca = Calendar.getInstance();
                Log.e("Sam，开锁的界面", "onFailure: "+ca.get(Calendar.SECOND));

            }

            @Override
            public void onResponse(Response response) throws IOException {
             String  string = response.body().string();
                        Log.e("Sam:string", "开锁的界面: "+string);

          Log.e("Sam:String长度", "开锁的界面: "+string.length());
                // A body longer than 2000 characters is treated as a server error: the screen
                // shows a toast, opens HomepageActivity and finishes.
                if (string.length()>2000){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ResultActivity.this, "服务器返回数据出错", Toast.LENGTH_SHORT).show();
                            threadFlag=false;
                            startActivity(new Intent(ResultActivity.this,HomepageActivity.class));

                            finish();
                        }
                    });

                }else{
                    progressPercent=95;

                // Starts 75 threads back to back with no delay between them. Each sends one
                // lockStatue.do request, so the polls go out together rather than spaced over
                // time.
                for (int i=0;i<75;i++){

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                            Log.e("Sam,开锁的界面","电车编号result"+result);

                            Log.i("Alex:","开锁的界面，循环前threadFlag的值:"+threadFlag);
                            Log.i("Alex:","，开锁的界面lockStatus3: "+lockStatus);



                        OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/account/lockStatue.do", map, new Callback() {
                            @Override
                            public void onFailure(Request request, IOException e) {

                            }

                            @Override
                            public void onResponse(Response response) throws IOException {


                             String  string = response.body().string();

                                Log.e("Sam,多次请求锁", "内容为："+string);




                                Gson gson=new Gson();

                                // A body that parses to null is ignored, and the screen keeps
                                // waiting.
                                SuoBean lockStateBean = GsonUtils.fromJson(gson, string, SuoBean.class);
                                Log.e("Sam:lockStateBean", "开锁的界面，l，"+lockStateBean);

                                if (lockStateBean!=null){
                                Log.e("Sam:","开锁的界面， 锁状态:"+lockStateBean.lockStatue);

                                // Only lockStatue 0 or 2 counts as unlocked; any other value falls
                                // through to the wait branch.
                                if (0==(lockStateBean.lockStatue)||2==(lockStateBean.lockStatue)){
                                    // For "yuezu" this stores carRentMonths 1, so on the next
                                    // visit onCreate also calls the month-rent endpoint.
                                    if("yuezu".equals(sp.getString("yszhuangtai",""))){
                                        sp.edit().putInt("carRentMonths",1).apply();

                                    }
                                    sp.edit().putBoolean("isTrip",true).apply();
                                    // Trip start time in epoch milliseconds, stored next to isTrip
                                    // for later screens to read.
                                    long startTripTime = System.currentTimeMillis();
                                    sp.edit().putLong("startTrip",startTripTime).apply();
                                    lockStatus=0;
                                    threadFlag = false;
                                    // Stops the counter thread at its next step, so the 500-step
                                    // timeout never fires after an unlock.
                                    jump = true;
                                    progressPercent=0;
                                    synchronized (ResultActivity.this) {
                                    if (homeOpened==false){
                                    startActivity(new Intent(ResultActivity.this, HomepageActivity.class));
                                        homeOpened=true;}
                                    }
                                    // Runs in every callback that sees an unlock, including those
                                    // that lost the homeOpened race.
                                    finish();
                                    Log.e("Sam:","开锁的界面，lockStatus2: "+lockStatus);
                                    Log.e("Sam:Res","开锁的界面，string: "+string);

                                }else{
                                    if(isstop){
                                        Thread.currentThread().interrupt();
                                    }
                                    else {
                                        // Sleeps on the callback thread; no further request is
                                        // made afterwards, so each of the 75 polls is a single
                                        // attempt.
                                        SystemClock.sleep(2000);
                                    }
                                }
                                }
                            }
                        });

                    }
                }).start();}}
            }
        });



    }

    /**
     * 滚动小车
     * @param cbProgress
     */
    private void unlocking(final CBProgressBar cbProgress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i =0;
                // The loop ends on stop (onStop), on jump (unlock) or after 500 steps. Only the
                // last case sends arg1 500, the value that triggers the timeout.
                while (!stop && i < 500) {   //判断外循环 的条件
                    if (jump)//判断是否跳出
                        break;

                    // The message is taken before the 100 ms sleep and sent after it, carrying the
                    // step number 1 to 500 in arg1.
                    Message msg = handler.obtainMessage();// 获取消息
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                    msg.what = UPDATE_PROGRESS;
                    msg.arg1 = i;
                    msg.sendToTarget();// 发送消息
                }
            }
        }).start();
    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and may update views and start activities.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS://开锁小车移动的动画
                    cbProgress2.setProgress(msg.arg1);
                    // Reached about 50 s after onCreate with no confirmed unlock. This branch
                    // opens HomepageActivity without checking homeOpened and without finishing;
                    // the screen finishes in onStop once it is covered.
                    if (msg.arg1==500){

                        Log.i("Alex:", "handleMessage: 你走了没");
                        threadFlag=false;




                        Toast.makeText(ResultActivity.this, "请重新扫码或者换辆车试试吧！", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ResultActivity.this,HomepageActivity.class));

                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressPercent = 0;

        Log.i("Alex:ResultActivity","调用了onDestroy方法 ");

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any departure from the screen halts the animation, marks polls to interrupt instead of
        // sleep, and finishes the activity, so returning to it is not possible.
        threadFlag = false;
        isstop=true;
        stop = true;
        Log.i("Alex:","threadFlag: "+threadFlag);
        finish();
    }

    /**
     * Left empty so the back key cannot leave while an unlock is in progress.
     */
    @Override
    public void onBackPressed() {
    }
}
