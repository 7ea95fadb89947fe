/*
 * Binds the ten view fields of TransDetailsActivity to views found by resource id, and clears them
 * again. ButterKnife.inject(this) in the activity's initView runs inject, so these fields are
 * usable only after that call. reset nulls the same fields so the activity keeps no view
 * references.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TransDetailsActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * source has no view with that id. The view is then cast to the field's declared widget type, so
   * a layout view of a different type would fail at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final TransDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'mLeft'");
    target.mLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_left_menu, "field 'mLeftMenu'");
    target.mLeftMenu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mDetail'");
    target.mDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_titile, "field 'llTitile'");
    target.llTitile = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.noNet, "field 'mNoNet'");
    target.mNoNet = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.noTrans, "field 'noTrans'");
    target.noTrans = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.list_haveTrans, "field 'listHaveTrans'");
    target.listHaveTrans = (ListView) view;
  }

  /**
   * Nulls exactly the fields that inject assigned.
   */
  public static void reset(TransDetailsActivity target) {
    target.mLeft = null;
    target.mLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.mDetail = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.mNoNet = null;
    target.noTrans = null;
    target.listHaveTrans = null;
  }
}
