/*
 * Shows a four-row ListView. Each row is built from three parallel resource arrays: a title, a
 * background image and a caption. initData colours the title bar, hides the menu and search icons
 * and attaches MyArrAdapter; the back arrow opens HomepageActivity and finishes this screen. Row 0
 * differs from the others: it shows a portrait and a button that leads to
 * PhoneVerificationActivity, while the other rows show a heading block and a caption instead.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * 图片罗列界面
 */
public class InstrctionActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.ivLeft)
    ImageView ivLeft;
    @InjectView(R.id.iv_left_menu)
    ImageView ivLeftMenu;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.search_icon)
    ImageView searchIcon;
    @InjectView(R.id.title_layout)
    RelativeLayout titleLayout;
    @InjectView(R.id.ll_titile)
    LinearLayout llTitile;
    @InjectView(R.id.lv_array_pic)
    ListView lvArrayPic;

    // 文字内容
    private int[] item_titles = new int[]{R.string.item_title0,
            R.string.item_title1, R.string.item_title2,
            R.string.item_title3};
    // 图片内容
    private int[] images = new int[]{R.drawable.bg_login,
            R.drawable.icon_title1,
            R.drawable.icon_title2, R.drawable.icon_title3,};
    //图片下面的文字
    private int[] to_item_titles = new int[]{R.string.to_item_title0,
            R.string.to_item_title1, R.string.to_item_title2,
            R.string.to_item_title3};

    private MyArrAdapter adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_instruction;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);

    }

    /**
     * Must run after initView, because every field it touches is injected there.
     */
    @Override
    public void initData() {
        titleLayout.setBackgroundColor(getResources().getColor(R.color.orange));
        ivLeftMenu.setVisibility(View.GONE);
        ivLeft.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        tvTitle.setTextColor(getResources().getColor(R.color.white));


        adapter = new MyArrAdapter();

        lvArrayPic.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        ivLeft.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Back opens HomepageActivity and then finishes, so this screen is not left on the stack
        // beneath it.
        switch (v.getId()) {
            case R.id.ivLeft:
                startActivity(new Intent(this, HomepageActivity.class));
                finish();
                break;
        }
    }

    /**
     * The row count comes from item_titles.length. images and to_item_titles are read at the same
     * position, so each needs at least as many entries; all three hold four.
     */
    class MyArrAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return item_titles.length;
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
        public View getView(final int position, View convertView, ViewGroup parent) {

            MyArrPicHolder holder;


            // A recycled row reuses the holder stored in its tag, so only a newly inflated row
            // looks up the six views.
            if(convertView==null){
                convertView=View.inflate(InstrctionActivity.this,R.layout.listview_item_arr_pic,null);
                holder=new MyArrPicHolder();

                holder.tv_item_title= (TextView) convertView.findViewById(R.id.tv_item_title);
                holder.iv_portrait= (ImageView) convertView.findViewById(R.id.iv_portrait);
                holder.ll_item_head= (LinearLayout) convertView.findViewById(R.id.ll_item_head);
                holder.bt_login_register= (Button) convertView.findViewById(R.id.bt_login_register);
                holder.ll_arr_pic_item= (LinearLayout) convertView.findViewById(R.id.ll_arr_pic_item);
                holder.tv_pic_instru_item= (TextView) convertView.findViewById(R.id.tv_pic_instru_item);

                convertView.setTag(holder);
            }else{
                holder=(MyArrPicHolder) convertView.getTag();

            }

            holder.tv_item_title.setText(item_titles[position]);
            holder.tv_item_title.setTextColor(getResources().getColor(R.color.black));
            // The picture is the row container's background, so it fills the whole row layout.
            holder.ll_arr_pic_item.setBackgroundResource(images[position]);

            // A new listener is attached on every bind and set for every row, but only row 0 makes
            // the button visible.
            holder.bt_login_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InstrctionActivity.this, PhoneVerificationActivity.class);

                    startActivity(intent);
                    finish();
                }
            });

            holder.tv_pic_instru_item.setText(to_item_titles[position]);
            holder.tv_pic_instru_item.setTextColor(getResources().getColor(R.color.color_dd343333));

            // Both branches set all four visibilities, because a recycled row may come from the
            // other kind of position and would otherwise keep its old state. For example, the view
            // from row 0 reused for row 2 must show ll_item_head again and hide the button.
            if(position==0){
                holder.ll_item_head.setVisibility(View.GONE);
                holder.tv_pic_instru_item.setVisibility(View.GONE);
                holder.iv_portrait.setVisibility(View.VISIBLE);
                holder.bt_login_register.setVisibility(View.VISIBLE);
            }else{
                holder.ll_item_head.setVisibility(View.VISIBLE);
                holder.tv_pic_instru_item.setVisibility(View.VISIBLE);
                holder.iv_portrait.setVisibility(View.GONE);
                holder.bt_login_register.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Holds a row's six views, found once when the row is inflated and reused through the view
         * tag.
         */
        class MyArrPicHolder {
            TextView tv_item_title;//标题
            ImageView iv_portrait;//登录头像
            LinearLayout ll_item_head;//标题下面的文字和datail
            Button bt_login_register;//登录注册的按钮和道我的界
            LinearLayout ll_arr_pic_item;//放图片的linearlayout
            TextView tv_pic_instru_item;//图片下面四个文字
        }
    }
}
