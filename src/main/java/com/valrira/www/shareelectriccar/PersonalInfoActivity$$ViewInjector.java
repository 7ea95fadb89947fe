/*
 * Binds PersonalInfoActivity's view fields. inject looks each id up in source through the finder
 * and casts the view into the matching field of target, and reset drops those references again.
 * ButterKnife.inject(this) in initView calls inject, so the layout must already be set and must
 * contain every id.
 */
package com.valrira.www.shareelectriccar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PersonalInfoActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, rather
    // than leaving the field null; a view of another type fails at the cast.
    view = finder.findRequiredView(source, R.id.ivLeft, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_left_menu, "field 'ivLeftMenu'");
    target.ivLeftMenu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHead'");
    target.mHead = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_nick_name, "field 'mLLNickName'");
    target.mLLNickName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mNickName'");
    target.mNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
  }

  /**
   * Nulling the fields lets the views be collected once the screen is gone.
   */
  public static void reset(PersonalInfoActivity target) {
    target.ivLeft = null;
    target.ivLeftMenu = null;
    target.tvTitle = null;
    target.searchIcon = null;
    target.mHead = null;
    target.mLLNickName = null;
    target.mNickName = null;
    target.mPhone = null;
  }
}
