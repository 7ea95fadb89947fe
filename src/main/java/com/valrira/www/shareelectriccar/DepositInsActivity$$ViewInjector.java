/*
 * Binds DepositInsActivity's title-bar fields to views found by resource id in the given source,
 * and nulls them in reset. Every view is required. A missing id or an unexpected widget type fails
 * during inject rather than later in the activity.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DepositInsActivity$$ViewInjector {
  /**
   * Assigns the seven fields in turn. The quoted descriptions only label which field failed when a
   * lookup comes back empty.
   */
  public static void inject(ButterKnife.Finder finder, final DepositInsActivity target, Object source) {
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
  }

  /**
   * Clears the same seven references that inject set, letting the activity drop its hold on the
   * views.
   */
  public static void reset(DepositInsActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.tvDetail = null;
    target.titleLayout = null;
    target.llTitile = null;
  }
}
