/*
 * Fetches a list of vouchers over HTTP and shows them in a ListView. onCreateView inflates the
 * layout and calls initdate, which enqueues an OkHttp GET. Its callback runs off the main thread,
 * where jsons parses the body's "list" array into YouhuiquanBean objects held in mData. jsons then
 * sends handler h a message whose obj is "456", and h attaches a new MyAdapter that reads mData. A
 * failed request shows a toast posted through the same handler, and both handler paths check
 * isAdded, so a detached fragment is left alone.
 */
package com.valrira.www.shareelectriccar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.valrira.www.shareelectriccar.bean.YouhuiquanBean;
import com.valrira.www.shareelectriccar.utils.DateUtilsl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentQiXing extends Fragment {
    private ListView listView;
    private SharedPreferences sp;
    /**
     * Replaced by jsons on every parsed response and null before the first one.
     */
    List<YouhuiquanBean> mData;
    private YouhuiquanBean youhuiquanBean;
    /**
     * Bound to the looper of the thread that constructs the fragment, it carries the parse result
     * from the network thread back to the views.
     */
    Handler h = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The == compares references with the "456" literal that jsons puts in the message.
            // Java interns identical literals, so they match. isAdded guards getContext, which
            // returns null once the fragment is detached.
            if (msg.obj=="456" && isAdded()){
                listView.setAdapter(new MyAdapter(getContext()));
            }
            return false;
        }
    });
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mydis_list, container, false);
        listView= (ListView) view.findViewById(R.id.activity_mydis_listview);
        // A missing "pcid" entry reads as 0 below.
        sp = getContext().getSharedPreferences("pcid", Context.MODE_PRIVATE);
        initdate();
        return view;
    }

    /**
     * The call returns at once, and the results arrive in the Callback on an OkHttp worker thread.
     */
    private void initdate() {
        Map<String, String> map = new HashMap<>();
        map.put("pcId",String.valueOf(sp.getInt("pcid",0)));
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder().url("http://203.0.113.44:8081/ShareElectricVehicle/account/CarVoucherTemplate.do");
        requestBuilder.method("GET",null);
        final Request request = requestBuilder.build();
        Call mcall= mOkHttpClient.newCall(request);
        mcall.enqueue(new Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                // The toast is posted to h so that it runs on the handler's thread instead of the
                // network thread.
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            Toast.makeText(getContext(), "连接失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // A response served from the cache is only logged, and no list is built for it.
                if (response.cacheResponse() != null) {
                    String str = response.cacheResponse().toString();
                    Log.i("wangshu", "cache---" + str);
                } else {
                    String jsonString = response.body().string();

                    Log.e("shuai", "jsonString" + jsonString);
                    jsons(jsonString);
                }
            }
        });
    }

    /**
     * Runs on the network thread. For example, a "list" with two complete entries and one entry
     * lacking voucherTTitle yields an mData of size 2.
     */
    private void jsons(String jsonString) {


        // Replaced before parsing, so a parse failure leaves mData empty rather than holding the
        // previous result.
        mData = new ArrayList<YouhuiquanBean>();
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Log.e("shuai", "jsonjjsonObject" + jsonObject.toString());
            jsonArray = jsonObject.getJSONArray("list");
            Log.e("shuai", "jsonjsonArray" + jsonArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the response could not be parsed
        if (jsonArray == null) {
            // Returning here sends no message, so malformed JSON or a missing "list" key leaves
            // the list without an adapter and shows no toast.
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // A non-object element fails the cast and throws.
            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
            Log.e("shuai", "jsonjsonObject1" + jsonObject.toString());
            try {
                // All four fields are read before the bean is created. A missing key therefore
                // throws before any new bean is built, and that entry is left out of the list.
                long time = jsonObject.getLong("voucherTEndDate");
                String result = jsonObject.getString("voucherTDesc");
                Log.e("shuai", "jsonvoucherTDesc" + result);
                double voucherTTotal = jsonObject.getDouble("voucherTTotal");
                String voucherTTitle = jsonObject.getString("voucherTTitle");


                youhuiquanBean = new YouhuiquanBean();
                youhuiquanBean.voucherTDesc=result;
                youhuiquanBean.voucherTEndDate=time;
                youhuiquanBean.voucherTTotal=voucherTTotal;
                youhuiquanBean.voucherTTitle=voucherTTitle;
                mData.add(youhuiquanBean);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent even when every entry was skipped; the handler then sets an adapter with zero rows.
        Message message=new Message();
        message.obj="456";
        h.sendMessage(message);

    }
    /**
     * Its only construction is in h, after jsons has assigned mData, so getCount never sees a null
     * list.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated, and its TextViews are cached in a tagged ViewHolder, only when
            // convertView is null. Every field is rebound for the new position either way.
            ViewHolder holder = null;
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_mydiscount, null);
                holder.title = (TextView) convertView.findViewById(R.id.list_mydiscount_text1);
                holder.info = (TextView) convertView.findViewById(R.id.list_mydiscount_miaoshu);
                holder.money = (TextView) convertView.findViewById(R.id.list_mydiscount_jine);
                holder.time= (TextView) convertView.findViewById(R.id.list_mydiscount_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            holder.title.setText(mData.get(position).voucherTTitle);
            holder.info.setText(mData.get(position).voucherTDesc);
            // Appending "" turns the double into text through Double.toString, so 10 shows as
            // "10.0".
            holder.money.setText(mData.get(position).voucherTTotal+"");
            long tim=mData.get(position).voucherTEndDate;
            String result = DateUtilsl.formatData ("yyyy-MM-dd",tim );

            holder.time.setText(result);



            return convertView;
        }


    }

    public final class ViewHolder {
        public TextView info,title,money,time;
        public ImageView img;
    }
}
