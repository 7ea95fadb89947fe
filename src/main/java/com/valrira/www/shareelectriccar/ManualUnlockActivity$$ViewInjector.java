/*
 * Binds ManualUnlockActivity's view fields to views in its layout and clears them again. inject
 * finds each id in source through the finder, casts it to the field's type and assigns it on
 * target; reset nulls the same fields. The two methods and the activity's @InjectView fields must
 * list the same views, and inject must run before the activity touches them.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ManualUnlockActivity$$ViewInjector {
  /**
   * Required lookups make ButterKnife throw, naming the field, when an id is absent; fields bound
   * before that point remain set.
   */
  public static void inject(ButterKnife.Finder finder, final com.valrira.www.shareelectriccar.ManualUnlockActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlashlight'");
    target.ivFlashlight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_input_code, "field 'etInputCode'");
    target.etInputCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm'");
    target.btnConfirm = (Button) view;
  }

  /**
   * Clears every field inject assigns so target stops referencing the layout's views.
   */
  public static void reset(com.valrira.www.shareelectriccar.ManualUnlockActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.tvDetail = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.ivFlashlight = null;
    target.llTop = null;
    target.etInputCode = null;
    target.btnConfirm = null;
  }
}
