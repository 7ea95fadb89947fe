/*
 * Shows a two-tab discount screen where a RadioGroup switches the fragment in fl_content.
 * FragmentQiXing is shown first and on rb_1; FragmentDuiHuan is shown on rb_2. Each tab tap begins
 * a new transaction, removes any fragments created so far, and replaces the content with a fresh
 * instance. The back image finishes the activity.
 */
package com.valrira.www.shareelectriccar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

//我的优惠界面
public class MyDiscount extends FragmentActivity implements View.OnClickListener {
    private ImageView mBack;
    private FragmentManager manager;
    private Fragment f1;
    private Fragment f2;
    private RadioButton rb1;
    private RadioButton rb2;
    /**
     * Reassigned on each click because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction transaction;
    private RadioGroup rGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydiscount);
        mBack = (ImageView) findViewById(R.id.activity_mydiscount_back);

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();

        rb1 = (RadioButton) findViewById(R.id.rb_1);
        rb2 = (RadioButton) findViewById(R.id.rb_2);
        rGroup = (RadioGroup) findViewById(R.id.rg);

        rb1.setOnClickListener(this);
        rb2.setOnClickListener(this);
        mBack.setOnClickListener(this);

        // Checking through the RadioGroup does not call the click listener, so the first fragment
        // is added explicitly below to match the selected tab.
        rGroup.check(R.id.rb_1);
        f1 = new FragmentQiXing();
        transaction.replace(R.id.fl_content, f1);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun even for the back click, where it is never committed.
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        switch (v.getId()) {
            case R.id.activity_mydiscount_back:
                finish();
                break;

            case R.id.rb_1:
                // Tapping the tab already selected also builds a new fragment, so the earlier
                // instance's state is dropped.
                hideFragment(transaction);
                f1 = new FragmentQiXing();
                transaction.replace(R.id.fl_content, f1);
                transaction.commit();
                Log.e("shuai", "我是骑行");
                break;
            case R.id.rb_2:
                hideFragment(transaction);
                f2 = new FragmentDuiHuan();
                transaction.replace(R.id.fl_content, f2);
                transaction.commit();
                Log.e("shuai", "我是兑换");
                break;
        }
    }

    /**
     * Only adds remove operations to the caller's transaction; they take effect when that
     * transaction commits.
     */
    private void hideFragment(FragmentTransaction transaction) {

        if (f1 != null) {
            transaction.remove(f1);
        }
        if (f2 != null) {
            transaction.remove(f2);
        }
    }
}
