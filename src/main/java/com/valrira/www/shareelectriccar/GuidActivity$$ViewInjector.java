/*
 * Binds GuidActivity's view pager and launch button. inject looks up each one by id in source and
 * fails, naming the quoted field, if it is absent; reset sets both fields back to null.
 */
package com.valrira.www.shareelectriccar;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class GuidActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuidActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.bt_launch, "field 'btLaunch'");
    target.btLaunch = (Button) view;
  }

  public static void reset(GuidActivity target) {
    target.viewPager = null;
    target.btLaunch = null;
  }
}
