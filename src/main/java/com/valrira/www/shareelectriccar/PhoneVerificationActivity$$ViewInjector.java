/*
 * Binds the twelve views that PhoneVerificationActivity uses to its fields and clears them again.
 * inject looks up each view by resource id in source, casts it to the field's widget type and
 * stores it in target. reset sets the same fields back to null.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;

import butterknife.ButterKnife;

public class PhoneVerificationActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted text names the field
   * in that error. Each cast fails if the layout's view under that id is a different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.valrira.www.shareelectriccar.PhoneVerificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_left_menu, "field 'ivLeftMenu'");
    target.ivLeftMenu = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_titile, "field 'llTitile'");
    target.llTitile = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.etPhoneR, "field 'mEtPhoneR'");
    target.mEtPhoneR = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.etVerifyR, "field 'mEtVerifyR'");
    target.mEtVerifyR = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btnVerifyR, "field 'mBtnverifyR'");
    target.mBtnverifyR = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.pb, "field 'mPB'");
    target.mPB = (android.widget.ProgressBar) view;
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.tv_service_tems, "field 'mServiceTerms'");
    target.mServiceTerms = (android.widget.TextView) view;
  }

  /**
   * Only the bindings are dropped. Any use of these fields after this call and before the next
   * inject meets null.
   */
  public static void reset(com.valrira.www.shareelectriccar.PhoneVerificationActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.titleLayout = null;
    target.llTitile = null;
    target.mEtPhoneR = null;
    target.mEtVerifyR = null;
    target.mBtnverifyR = null;
    target.mPB = null;
    target.mBtnLogin = null;
    target.mServiceTerms = null;
  }
}
