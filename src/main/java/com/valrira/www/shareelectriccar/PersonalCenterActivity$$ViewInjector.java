/*
 * Copies view references out of an inflated layout into the fields of the personal center
 * activity, and clears them again. inject looks up each id in the given source through the
 * ButterKnife finder and casts the view to the type of the field it fills. reset writes null into
 * the same eighteen fields. The two lists must stay in step, because a field assigned in inject
 * but left out of reset keeps its view referenced after reset.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;

import butterknife.ButterKnife;

public class PersonalCenterActivity$$ViewInjector {
  /**
   * The source is whatever object the finder searches, such as the activity itself or a view. All
   * lookups happen in this one pass, so the activity can use any of these fields only after this
   * method returns.
   */
  public static void inject(ButterKnife.Finder finder, final com.valrira.www.shareelectriccar.PersonalCenterActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent instead of returning null, and the quoted text
    // names the field in that failure. A view of a different class fails at the cast that follows.
    view = finder.findRequiredView(source, R.id.head, "field 'mHead'");
    target.mHead = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.main_fl_title, "field 'mainFlTitle'");
    target.mainFlTitle = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.main_tv_toolbar_title, "field 'mMainTvToolbarTitle'");
    target.mMainTvToolbarTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.main_abl_app_bar, "field 'mMainAblAppBar'");
    target.mMainAblAppBar = (android.support.design.widget.AppBarLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_PayDepo, "field 'llPayDepo'");
    target.llPayDepo = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_noPayDeposit, "field 'mIvNoPayDeposit'");
    target.mIvNoPayDeposit = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_myWalletMoney, "field 'mMyWalletMoney'");
    target.mMyWalletMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_myWallet, "field 'mMyWallet'");
    target.mMyWallet = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_myWallet, "field 'mLLMywallet'");
    target.mLLMywallet = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_Myprivilege, "field 'mMyprivilege'");
    target.mMyprivilege = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_user_guide, "field 'mUserGuide'");
    target.mUserGuide = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_invite_friends, "field 'mInviteFriends'");
    target.mInviteFriends = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_myMessage, "field 'mMyMessage'");
    target.mMyMessage = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'mSetting'");
    target.mSetting = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_myRout, "field 'mMyRout'");
    target.mMyRout = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, in the same order. Running it before inject only overwrites
   * nulls with nulls.
   */
  public static void reset(com.valrira.www.shareelectriccar.PersonalCenterActivity target) {
    target.mHead = null;
    target.mobile = null;
    target.mainFlTitle = null;
    target.mMainTvToolbarTitle = null;
    target.mToolbar = null;
    target.mMainAblAppBar = null;
    target.mIvBack = null;
    target.llPayDepo = null;
    target.mIvNoPayDeposit = null;
    target.mMyWalletMoney = null;
    target.mMyWallet = null;
    target.mLLMywallet = null;
    target.mMyprivilege = null;
    target.mUserGuide = null;
    target.mInviteFriends = null;
    target.mMyMessage = null;
    target.mSetting = null;
    target.mMyRout = null;
  }
}
