/*
 * Binds InstrctionActivity's six title-bar views and its lvArrayPic list. Each id is found in
 * source by findRequiredView, which fails with the quoted field description when the layout lacks
 * the view, and the view is cast to the field's type. reset sets the same seven fields back to
 * null. The ids must match the activity's @InjectView annotations.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InstrctionActivity$$ViewInjector {
  /**
   * Reached through ButterKnife.inject(this) in initView, with the activity as both target and
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final InstrctionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_left_menu, "field 'ivLeftMenu'");
    target.ivLeftMenu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_titile, "field 'llTitile'");
    target.llTitile = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_array_pic, "field 'lvArrayPic'");
    target.lvArrayPic = (ListView) view;
  }

  public static void reset(InstrctionActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.lvArrayPic = null;
  }
}
