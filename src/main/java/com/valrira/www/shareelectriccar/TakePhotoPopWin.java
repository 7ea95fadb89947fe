/*
 * Popup window built from the dial layout, with a cancel button, a confirm button and a two-option
 * radio group. Changes in the radio group are recorded in xuanze. A release on the area above the
 * pop_lay content dismisses the window, and so does a touch outside it.
 */
package com.valrira.www.shareelectriccar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class TakePhotoPopWin extends PopupWindow {

    public Button btn_pick_photo;
    private View view;
    public Button btn_yes;
    public Button btn_mov;
    RadioGroup Rad_grop;
    TextView yuezu_tex;
    RadioButton rb_yuezu;
    RadioButton rb_shizu;
    /**
     * True after rb_shizu is checked and false after rb_yuezu; it starts true until the group
     * reports a change.
     */
    boolean xuanze=true;
    private Context mContext;
    TextView shizu_tex;


    /**
     * Inflates the layout with no parent and wires the cancel, radio and touch listeners. It then
     * sets the window's content, size, focusability, translucent background and animation style.
     */
    @SuppressWarnings("deprecation")
    public TakePhotoPopWin(Context mContext, View.OnClickListener itemsOnClick) {

        view = LayoutInflater.from(mContext).inflate(R.layout.dial,
                null);
        btn_yes = (Button) view.findViewById(R.id.btn_yes);
        btn_mov = (Button) view.findViewById(R.id.btn_mov);
        rb_shizu=(RadioButton)view.findViewById(R.id.rb_shizu);
        rb_yuezu=(RadioButton)view.findViewById(R.id.rb_yuezu);
        Rad_grop=(RadioGroup)view.findViewById(R.id.Rad_grop);
        yuezu_tex=(TextView)view.findViewById(R.id.yuezu_tex);
        shizu_tex=(TextView)view.findViewById(R.id.shizu_tex);
        btn_yes=(Button)view.findViewById(R.id.btn_yes);
        //取消按钮
        btn_mov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        Rad_grop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any other checked id leaves xuanze unchanged.
                if(i==R.id.rb_shizu){
                    xuanze=true;
                }
                if(i==R.id.rb_yuezu){
                    xuanze=false;
                }

            }

        });
        // 点击窗体外部时可关闭
        this.setOutsideTouchable(true);
        // 点击内容区域上方时关闭弹出框
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_lay is read on each touch, so a y above it means the finger is on
                // the shaded area over the content. For example, with pop_lay at 400 px a release
                // at y 150 dismisses and one at y 500 does not.
                int height = view.findViewById(R.id.pop_lay).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so the root view consumes all touches it receives,
                // not only the one that dismisses.
                return true;
            }
        });
        // 设置SelectPicPopupWindow的View
        this.setContentView(view);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
    }


}
