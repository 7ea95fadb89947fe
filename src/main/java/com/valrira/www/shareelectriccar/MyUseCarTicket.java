/*
 * Shows the car-ticket screen through the BaseActivity hooks. initView binds the views and sets up
 * the title bar, initData attaches the list adapter, and initListener lets the back icon close the
 * screen. No ticket data is loaded: the adapter always reports 20 rows, and each row is the
 * listview_usecar_ticket layout exactly as inflated, with no text set on it.
 */
package com.valrira.www.shareelectriccar;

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

/**
 * 我的用车券总类
 */
public class MyUseCarTicket extends BaseActivity implements View.OnClickListener {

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

    /**
     * Bound, but this class never changes its visibility, so it keeps whatever visibility the
     * layout gives it.
     */
    @InjectView(R.id.noTicket)
    RelativeLayout noTicket;
    @InjectView(R.id.list_haveTicket)
    ListView mHaveTicket;
    /**
     * Created in initData, which needs initView to have injected mHaveTicket first.
     */
    private MyAdapter adapter;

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
        // Names the layout that must contain every id the injector looks up, including
        // list_haveTicket and noTicket.
        return R.layout.activity_use_car_ticket;
    }


    @Override
    public void initData() {
        adapter = new MyAdapter();
        mHaveTicket.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);

        //标题栏
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvDetail.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitle.setText(getResources().getString(R.string.myUseCarTicket));
    }

    class MyAdapter extends BaseAdapter {

        //固定显示20条
        @Override
        public int getCount() {
            return 20;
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
            // When the list offers no recycled view, a fresh row is inflated. Otherwise the
            // recycled view is returned as it is, because no row content depends on position.
            if (convertView == null) {
                convertView = View.inflate(MyUseCarTicket.this, R.layout.listview_usecar_ticket, null);
                holder = new ViewHolder();
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }
    }

    class ViewHolder {
        TextView have_trip_text1;
        TextView have_trip_text2;
        TextView have_trip_text3;
        TextView have_trip_time;
    }
}
