/*
 * Binds SettingActivity's view fields to views in its layout and later clears them. inject looks
 * up each required view by resource id in the given source, casts it to the field's declared type
 * and assigns it. reset sets the same fields back to null so the activity no longer holds those
 * view references.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a string naming the field, which ButterKnife puts in its
   * error when the id is absent, so a missing view fails here instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.btn_exitLogin, "field 'btnExitLogin'");
    target.btnExitLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_account_ins, "field 'llAccountIns'");
    target.llAccountIns = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_deposit_ins, "field 'llDepositIns'");
    target.llDepositIns = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_recharge_ins, "field 'llRechargeIns'");
    target.llRechargeIns = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs'");
    target.llAboutUs = (LinearLayout) view;
    // One lookup fills two fields: llCustomerSer and mClearCache both receive the ll_customer_ser
    // view, because both fields are annotated with that id.
    view = finder.findRequiredView(source, R.id.ll_customer_ser, "field 'llCustomerSer' and field 'mClearCache'");
    target.llCustomerSer = (LinearLayout) view;
    target.mClearCache = (LinearLayout) view;
  }

  /**
   * Clears every field that inject assigns, including both references to the shared
   * ll_customer_ser view.
   */
  public static void reset(SettingActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.tvDetail = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.btnExitLogin = null;
    target.llAccountIns = null;
    target.llDepositIns = null;
    target.llRechargeIns = null;
    target.llAboutUs = null;
    target.llCustomerSer = null;
    target.mClearCache = null;
  }
}
