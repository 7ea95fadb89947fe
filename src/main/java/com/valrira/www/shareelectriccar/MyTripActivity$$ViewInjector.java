/*
 * Binds the trip screen's views to the fields of MyTripActivity, including the trip list and the
 * empty-trip panel, and clears those fields again. inject looks up each id in source through the
 * finder and casts the result to the field's type. reset nulls the same twelve fields, so both
 * methods must list the same set.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyTripActivity$$ViewInjector {
  /**
   * If source has no view with a given id, the lookup fails with that line's description. If the
   * view is a different widget type than the field, the cast fails, so the layout must supply
   * every id with a matching type.
   */
  public static void inject(ButterKnife.Finder finder, final MyTripActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_left_menu, "field 'ivLeftMenu'");
    target.ivLeftMenu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_titile, "field 'llTitile'");
    target.llTitile = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.abc, "field 'abc'");
    // abc is declared as a plain View, so it is assigned without a cast and any widget with that
    // id fits.
    target.abc = view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.trip1, "field 'trip1'");
    target.trip1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.noTrip, "field 'mNoTrip'");
    target.mNoTrip = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.list_haveTrip, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  /**
   * Releases all twelve view references; the fields stay null until inject runs again.
   */
  public static void reset(MyTripActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.tvDetail = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.abc = null;
    target.imageView = null;
    target.trip1 = null;
    target.mNoTrip = null;
    target.mListView = null;
  }
}
