/*
 * Shows the transaction history for the account whose phone number is stored under userPhone.
 * initView binds the views, sets up the title bar and opens the "config" preferences. initData
 * then posts that phone number to the server, and the reply is handled on OkHttp's callback
 * thread. parseJson turns the JSON into a TransDetailBean kept in a field. It then makes one of
 * three panels visible on the UI thread: the no-network panel on failure, the empty panel when
 * there are no records, or the list, whose MyAdapter reads rows straight from that bean.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.TransDetailBean;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * @explain 交易明细
 */
public class TransDetailsActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.ivLeft)
    ImageView mLeft;
    @InjectView(R.id.iv_left_menu)
    ImageView mLeftMenu;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.tv_detail)
    TextView mDetail;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;
    @InjectView(R.id.noNet)
    RelativeLayout mNoNet;
    @InjectView(R.id.noTrans)
    RelativeLayout noTrans;
    @InjectView(R.id.list_haveTrans)
    ListView listHaveTrans;
    /**
     * Assigned in initView, so any read before initView runs would hit null.
     */
    private SharedPreferences sp;
    /**
     * Set by parseJson on the callback thread and read by MyAdapter; the adapter is only built
     * after this has been assigned.
     */
    private TransDetailBean transDetailBean;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_tras_details;
    }

    @Override
    public void initData() {

        Map<String, String> map = new HashMap<>();
        // The account value is the phone number saved under userPhone; if none is saved,
        // getString's default is sent instead.
        map.put("account", sp.getString("userPhone",""));

       logInfo("initdata被执行");
        // These callback methods run off the main thread, which is why every view change below
        // goes through runOnUiThread.
        OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/account/schedule.do", map, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                logInfo("连接失败");
                // A failed connection hides both the empty panel and the list, and shows only the
                // no-network panel.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noTrans.setVisibility(View.GONE);
                        listHaveTrans.setVisibility(View.GONE);
                        mNoNet.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body can be read only once, so it is kept in json and reused for both the
                // log and the parse.
                final String json = response.body().string();
                logInfo("json:" + json);
                // The reply counts as JSON only if it starts with '{' after trimming. A body such
                // as "<html>..." instead shows a format-error toast, opens HomepageActivity and
                // closes this screen.
                if(!json.trim().startsWith("{")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TransDetailsActivity.this,"服务器返回格式出错",Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(TransDetailsActivity.this,HomepageActivity.class));
                            finish();
                        }
                    });
                }else {
                    // parseJson still runs on the callback thread and makes its own runOnUiThread
                    // hops.
                    parseJson(json);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mLeft.setOnClickListener(this);
        mLeftMenu.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Must come first, because every field used below stays null until ButterKnife fills it.
        ButterKnife.inject(this);
        mLeftMenu.setVisibility(View.GONE);
        mLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        mDetail.setVisibility(View.VISIBLE);
        mDetail.setText(getResources().getString(R.string.refun_ins));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.title_detail));

        // Opened here rather than in initData, which reads it, so initView has to run before
        // initData.
        sp = getSharedPreferences("config", MODE_PRIVATE);

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled, and it closes the screen; clicks from any other
        // registered view fall through and do nothing.
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;

        }
    }

    /**
     * Runs on OkHttp's callback thread; the bean is assigned before any UI task that reads it is
     * posted.
     */
    private void parseJson(String jsonString) {
        logInfo("jsonString:" + jsonString);
        Gson gson = new Gson();
        transDetailBean = gson.fromJson(jsonString, TransDetailBean.class);
        // A flag of 0 only adds a toast; the list-or-empty choice below is made from sc whatever
        // the flag is.
        if (transDetailBean.flag == 0) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(TransDetailsActivity.this, "查询交易明细", Toast.LENGTH_SHORT).show();
                }
            });
        }

        // With, say, three records in sc, the list is shown with three rows. A null or empty sc
        // shows the empty panel instead, and the no-network panel is hidden in both cases.
        if (transDetailBean.sc != null && transDetailBean.sc.size()>0){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNoNet.setVisibility(View.GONE);
                    noTrans.setVisibility(View.GONE);
                    listHaveTrans.setVisibility(View.VISIBLE);
                    // A new adapter is made on each successful parse; its rows come from the
                    // transDetailBean field, not from a copy.
                    adapter = new MyAdapter();

                    listHaveTrans.setAdapter(adapter);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNoNet.setVisibility(View.GONE);
                    listHaveTrans.setVisibility(View.GONE);
                    noTrans.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    MyAdapter adapter;

    /**
     * Row count and row contents both come from transDetailBean.sc, so the adapter may only be
     * attached once that list is set and non-null.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return transDetailBean.sc.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Rows are recycled. A row is inflated and its four TextViews cached in a ViewHolder
            // tag only when no convertView is passed in; otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = View.inflate(TransDetailsActivity.this, R.layout.listview_my_trans, null);

                holder = new ViewHolder();
                holder.what_trans = (TextView) convertView.findViewById(R.id.tv_what_trans);
                holder.trans_money = (TextView) convertView.findViewById(R.id.tv_trans_money);
                holder.trans_time = (TextView) convertView.findViewById(R.id.tv_trans_time);
                holder.trans_way = (TextView) convertView.findViewById(R.id.tv_trans_way);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // depositStatue picks the row's transaction label, and "0", "1" and "2" each set their
            // own text. Because equals is called on the literal, a null status throws nothing and
            // sets no text.
            if ("0".equals(transDetailBean.sc.get(position).depositStatue)) {
                holder.what_trans.setText("充值押金");
            }

            if ("1".equals(transDetailBean.sc.get(position).depositStatue)) {
                holder.what_trans.setText("退还押金中（1-7个工作日到账）");
            }

            if ("2".equals(transDetailBean.sc.get(position).depositStatue)) {
                holder.what_trans.setText("余额充值");
            }

            // This is string concatenation, so a deposit of 50 is shown as "50元".
            holder.trans_money.setText(transDetailBean.sc.get(position).deposit+"元");

            holder.trans_time.setText(transDetailBean.sc.get(position).time);

            // A status of "0" gets the first payment label; every other value, null included, gets
            // the second.
            if ("0".equals(transDetailBean.sc.get(position).status)) {
                holder.trans_way.setText("支付宝支付");
            } else {
                holder.trans_way.setText("微信支付");
            }

            return convertView;
        }
    }

    /**
     * Holds the four text views of one inflated row, so getView skips findViewById on recycled
     * rows.
     */
    class ViewHolder {
        TextView what_trans, trans_way, trans_time, trans_money;
    }
}
