/*
 * Onboarding screen that pages through three full-screen images and shows a launch button on the
 * last page. initView binds the views through ButterKnife. initListener fills imgResIds, then
 * attaches MyPagerAdaper and a page listener that shows the button only on the final page.
 * Pressing the button opens HomepageActivity and finishes this activity, so pressing back does not
 * return to the guide.
 */
package com.valrira.www.shareelectriccar;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

/*
 * 引导页
 */
public class GuidActivity extends BaseActivity {
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    // 存放图片的id对象
    private List<Integer> imgResIds = new ArrayList<>();
    @InjectView(R.id.bt_launch)
    Button btLaunch;// 启动的按钮

    @Override
    public int getLayoutResID() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        ButterKnife.inject(this);
    }

    @Override
    public void initData() {
    }

    /**
     * The ids are added before setAdapter, so the adapter's first call to getCount already counts
     * all three pages.
     */
    @Override
    public void initListener() {
        imgResIds.add(R.mipmap.guide_1);
        imgResIds.add(R.mipmap.guide_2);
        imgResIds.add(R.mipmap.guide_3);

        MyPagerAdaper adapter = new MyPagerAdaper();
        viewPager.setAdapter(adapter);

        /** 注册事件监听：当页面选中 */
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images, position 2 is the last page. Each time it is selected, the
                // click listener is attached again and replaces the earlier one.
                if (position == imgResIds.size() - 1) {
                    btLaunch.setVisibility(View.VISIBLE);
                    btLaunch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(GuidActivity.this, HomepageActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    btLaunch.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Each page is a plain ImageView created when needed. The view itself serves as the page key,
     * so isViewFromObject is an identity check and destroyItem removes that same view.
     */
    class MyPagerAdaper extends PagerAdapter {

        @Override
        public int getCount() {
            return imgResIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            ImageView imageView = new ImageView(GuidActivity.this);
            // The image is set as the background, so it is stretched to fill the page.
            imageView.setBackgroundResource(imgResIds.get(position));

            container.addView(imageView);

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
