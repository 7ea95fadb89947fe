/*
 * Binds InviteActivity's view fields to views in its layout and clears them again. inject looks up
 * each id through the finder in source, casts the found view to the field's declared type and
 * stores it on target. reset sets the same fields back to null. Both methods must stay in step
 * with the @InjectView annotations in InviteActivity, and inject must run before any code reads
 * those fields.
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

public class InviteActivity$$ViewInjector {
  /**
   * Each lookup is a required one, so ButterKnife throws when an id is missing from source, naming
   * the field from the description string; fields assigned before the failing id stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.valrira.www.shareelectriccar.InviteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'mBack'");
    target.mBack = (ImageView) view;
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
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.button, "field 'mButton'");
    target.mButton = (Button) view;
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    // view2 is declared as a plain View, so it is stored without a cast.
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
    target.textView6 = (TextView) view;
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject sets, so after this call target no longer holds references to
   * the layout's views.
   */
  public static void reset(com.valrira.www.shareelectriccar.InviteActivity target) {
    target.mBack = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.tvDetail = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.etInviteCode = null;
    target.mButton = null;
    target.textView3 = null;
    target.view2 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.mShare = null;
  }
}
