/*
 * Shows the signed-in account's rides. initData posts the phone number stored in the "config"
 * preferences to the trip service. parseJson turns the JSON reply into a MyTripBean and then shows
 * either the trip list or the empty-trip panel. The network callback runs off the main thread, so
 * view changes go through runOnUiThread. MyAdapter reads myTripBean directly, which is why
 * parseJson assigns the bean before it attaches an adapter.
 */
package com.valrira.www.shareelectriccar;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.valrira.www.shareelectriccar.utils.GsonUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.MyTripBean;
import com.valrira.www.shareelectriccar.utils.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的行程界面
 */
public class MyTripActivity extends BaseActivity implements View.OnClickListener {

    //标题
    @InjectView(R.id.ivLeft)
    ImageView ivLeft; //左边图标
    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu; //左边图标弹出菜单
    @InjectView(R.id.tvTitle)
    TextView tvTitle; //标题
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;
    @InjectView(R.id.abc)
    View abc;
    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.trip1)
    TextView trip1;

    //列表
    //有行程
    @InjectView(R.id.list_haveTrip)
    ListView mListView;
    /**
     * Created only when a reply holds at least one trip.
     */
    private MyAdapter adaper;
    // 没有行程
    @InjectView(R.id.noTrip)
    RelativeLayout mNoTrip;

    // 数据
    private MyTripBean myTripBean;
    /**
     * Assigned only in initView, so initData needs initView to have run first.
     */
    private SharedPreferences sp;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_trip;
    }

    @Override
    public void initData() {
        // 获取我的行程信息
        Map<String, String> map = new HashMap<>();
        // If there is no "userPhone" entry, an empty account string is sent rather than the call
        // being skipped.
        map.put("account", sp.getString("userPhone", ""));

        OkHttpUtils.postKeyValuePairAsync("http://203.0.113.10:8081/ShareElectricVehicle/account/myTrip.do",
                map, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        // On failure only a log line is written; the list and the empty panel keep
                        // the visibility they have in the layout.
                        logInfo("获取失败");
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        String jsonString = response.body().string();
                        parseJson(jsonString);
                    }
                });
    }

    /**
     * 解析我的行程信息
     */
    private void parseJson(String jsonString) {
        Gson gson = new Gson();
        // The check below treats a null bean, a null listCr and an empty listCr alike. For
        // example, a reply whose listCr has size 0 shows the empty panel.
        myTripBean = GsonUtils.fromJson(gson, jsonString, MyTripBean.class);

        logInfo("json:" + jsonString);

        if (myTripBean != null && myTripBean.listCr != null && myTripBean.listCr.size() > 0) {
            // This runs on the network callback thread, and views may only be changed on the main
            // thread, so both outcomes post their visibility changes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //设置适配器
                    mListView.setVisibility(View.VISIBLE);
                    mNoTrip.setVisibility(View.GONE);
                    adaper = new MyAdapter();
                    mListView.setAdapter(adaper);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //显示无行程页面
                    mListView.setVisibility(View.GONE);
                    mNoTrip.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        //标题栏
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        // Unlike the other screens, the detail text is not hidden; its visibility is left as in
        // the layout and it gets a label.
        tvDetail.setText(getResources().getString(R.string.detail));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.myTrip));
    }

    /**
     * Draws one row per element of myTripBean.listCr. getItem returns null and getItemId returns 0
     * for every row, so row data comes only from indexing listCr.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Depends on parseJson having confirmed that myTripBean and listCr are non-null before
            // it attaches this adapter.
            return myTripBean.listCr.size();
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

            ViewHolder holder = null;
            View view = null;
            // A new row is inflated, and its four TextViews are cached in a ViewHolder stored as
            // the view's tag. A recycled row reads the holder back from its tag instead of calling
            // findViewById again.
            if (convertView == null) {
                view = View.inflate(MyTripActivity.this, R.layout.listview_my_trip, null);
                holder = new ViewHolder();
                holder.have_trip_text1 = (TextView) view.findViewById(R.id.have_trip_text1);
                holder.have_trip_text2 = (TextView) view.findViewById(R.id.have_trip_text2);
                holder.have_trip_text3 = (TextView) view.findViewById(R.id.have_trip_text3);
                holder.have_trip_time = (TextView) view.findViewById(R.id.have_trip_time);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            // All four texts are set on every call, because a recycled row still shows an earlier
            // position's trip. For example, rideTime 15 and fee 3 give "骑行时间:15分钟" and "骑行花费：3元".
            holder.have_trip_text1.setText("电动车编号：" + myTripBean.listCr.get(position).carNum);
            holder.have_trip_text2.setText("骑行时间:" + myTripBean.listCr.get(position).rideTime + "分钟");
            holder.have_trip_text3.setText("骑行花费：" + myTripBean.listCr.get(position).fee + "元");
            holder.have_trip_time.setText(myTripBean.listCr.get(position).returnTime);

            return view;
        }
    }

    class ViewHolder {
        TextView have_trip_text1; //电动车编号
        TextView have_trip_text2; //骑行时间
        TextView have_trip_text3; //骑行花费
        TextView have_trip_time; // 归还时间
    }
}
