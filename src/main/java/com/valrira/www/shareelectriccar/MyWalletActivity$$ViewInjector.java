/*
 * Binds each annotated view field of a MyWalletActivity to the view with the matching resource id,
 * and can later clear those fields again. inject looks up each id through the ButterKnife Finder
 * against the given source, casts the view to the field's declared type and stores it. reset sets
 * the same fifteen fields back to null. The ids and casts here must match the @InjectView
 * declarations in MyWalletActivity, or a cast fails at runtime.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so an id missing from the inflated layout makes the Finder
   * fail and name that field, instead of leaving the field null. The quoted string is the field
   * name used in that failure. Each assignment stands alone, so the order of the lookups does not
   * matter.
   */
  public static void inject(final ButterKnife.Finder finder, final MyWalletActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_wallet, "field 'ivWallet'");
    target.ivWallet = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ye, "field 'tvYe'");
    target.tvYe = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnRecharge, "field 'btnRecharge'");
    target.btnRecharge = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_depost299, "field 'tvDepost299'");
    target.tvDepost299 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_applyRefund, "field 'tvApplyRefund'");
    target.tvApplyRefund = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mAccount'");
    target.mAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'mCoupon'");
    target.mCoupon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_privilege, "field 'mPrivilege'");
    target.mPrivilege = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds references to its views.
   * After this call, any use of those fields throws NullPointerException until inject runs again.
   */
  public static void reset(MyWalletActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.tvDetail = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.ivWallet = null;
    target.tvYe = null;
    target.btnRecharge = null;
    target.tvDepost299 = null;
    target.tvApplyRefund = null;
    target.mAccount = null;
    target.mCoupon = null;
    target.mPrivilege = null;
  }
}
