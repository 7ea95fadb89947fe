/*
 * Binds DepositRechargeActivity's view fields in two groups. The first is the shared title bar.
 * The second is the payment widgets: ivDeposit, the rbAlipay option inside the rgPay group, and
 * btnRecharge. inject resolves each by resource id in the source and casts it to its field type.
 * reset sets all ten fields back to null.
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

public class DepositRechargeActivity$$ViewInjector {
  /**
   * Every view is looked up with findRequiredView, so a layout lacking any of these ids fails
   * here. A view of the wrong class fails on its cast instead of being bound silently.
   */
  public static void inject(ButterKnife.Finder finder, final DepositRechargeActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_deposit, "field 'ivDeposit'");
    target.ivDeposit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay'");
    target.rbAlipay = (RadioButton) view;
    // The activity reads rgPay's checked id before starting a payment, and it sizes and listens on
    // btnRecharge, so both must resolve.
    view = finder.findRequiredView(source, R.id.rg_pay, "field 'rgPay'");
    target.rgPay = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge'");
    target.btnRecharge = (Button) view;
  }

  /**
   * Mirrors inject field for field. A field missed here would keep its view referenced after
   * reset.
   */
  public static void reset(DepositRechargeActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.ivDeposit = null;
    target.rbAlipay = null;
    target.rgPay = null;
    target.btnRecharge = null;
  }
}
