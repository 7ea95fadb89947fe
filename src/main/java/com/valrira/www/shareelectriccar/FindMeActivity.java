/*
 * Shows the find_me layout and nothing more. Every setup hook is left empty.
 */
package com.valrira.www.shareelectriccar;

public class FindMeActivity extends BaseActivity{

    @Override
    public int getLayoutResID() {
        return R.layout.find_me;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

}
