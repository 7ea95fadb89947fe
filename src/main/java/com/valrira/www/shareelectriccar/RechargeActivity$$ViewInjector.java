/*
 * Binds each view field of RechargeActivity to the view with the matching resource id, and clears
 * those fields again. inject looks up every id through the ButterKnife Finder on the given source
 * and casts the result to the field's declared type. reset nulls the same fields. The activity
 * calls ButterKnife.inject(this) in initView, so the fields are only usable after that call.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RechargeActivity$$ViewInjector {
  /**
   * Each id is asked for with findRequiredView, and the quoted field name is the description the
   * Finder reports if that view cannot be found. Each cast assumes the layout gives that id a
   * widget of a compatible class; if it does not, a ClassCastException is thrown here and later
   * fields stay unbound.
   */
  public static void inject(ButterKnife.Finder finder, final RechargeActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll1'");
    target.ll1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll2'");
    target.ll2 = (LinearLayout) view;
    // rgPay is the group whose checked id RechargeActivity tests before paying; -1 there means no
    // payment method is chosen.
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'");
    target.rbAlipay = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_pay, "field 'rgPay'");
    target.rgPay = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    // These six amount buttons are recolored together by setChooseBt. The amount each one charges
    // is set there, not taken from the id.
    view = finder.findRequiredView(source, R.id.btn_money30, "field 'btnMoney30'");
    target.btnMoney30 = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_money50, "field 'btnMoney50'");
    target.btnMoney50 = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_money100, "field 'btnMoney100'");
    target.btnMoney100 = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_money200, "field 'btnMoney200'");
    target.btnMoney200 = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_money300, "field 'btnMoney300'");
    target.btnMoney300 = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_money500, "field 'btnMoney500'");
    target.btnMoney500 = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge'");
    target.btnRecharge = (Button) view;
  }

  /**
   * Nulls exactly the fields inject assigned, so that no view references remain on the target
   * after the call.
   */
  public static void reset(RechargeActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.tvDetail = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.ll1 = null;
    target.ll2 = null;
    target.rbAlipay = null;
    target.rgPay = null;
    target.llTop = null;
    target.btnMoney30 = null;
    target.btnMoney50 = null;
    target.btnMoney100 = null;
    target.btnMoney200 = null;
    target.btnMoney300 = null;
    target.btnMoney500 = null;
    target.btnRecharge = null;
  }
}
