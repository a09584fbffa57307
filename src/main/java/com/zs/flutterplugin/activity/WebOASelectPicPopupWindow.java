/*
 * Builds a full-width popup menu from a layout that holds five buttons, all wired to the caller's
 * one click listener, so the caller must tell the buttons apart by view id. The constructor
 * inflates the view, attaches the listener, then sets size, focus and background before any caller
 * shows the popup. A touch listener on the root view dismisses the popup when a tap is released
 * above the inner content layout.
 */
package com.zs.flutterplugin.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zs.flutter_zs_plugin.R;

public class WebOASelectPicPopupWindow extends PopupWindow {

    /**
     * 弹窗视图
     */
    private View mMenuView;
    /**
     * 取消按钮
     */
    private Button mCancelBtn;
    /**
     * 拍照按钮
     */
    private Button mTakePhotoBtn;
    /**
     * 选择相册图片按钮
     */
    private Button mPickPhotoBtn;
    /**
     * 选择QQ按钮
     */
    private Button mPickQQBtn;
    /**
     * 选择微信按钮
     */
    private Button mPickWeixinBtn;

    /**
     * 事件监听
     */
    public interface SelectPicPopupWindowListner {
    }

    /**
     * Cancel shares the caller's listener, so closing the popup on cancel is left to that
     * listener; the popup closes on its own only through the tap-above rule below.
     */
    public WebOASelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's XML layout params, which is why width and
        // height are set on the popup further down.
        mMenuView = inflater.inflate(R.layout.widget_weboa_selectpic_menu, null);
        mTakePhotoBtn = mMenuView.findViewById(R.id.selectpic_take_photo_btn);
        mPickPhotoBtn = mMenuView.findViewById(R.id.selectpic_pick_photo_btn);
        mPickQQBtn = mMenuView.findViewById(R.id.selectpic_pick_qq_btn);
        mPickWeixinBtn = mMenuView.findViewById(R.id.selectpic_pick_weixin_btn);
        mCancelBtn = mMenuView.findViewById(R.id.selectpic_cancel_btn);

        //取消按钮
        mCancelBtn.setOnClickListener(itemsOnClick);

        //设置按钮监听
        mTakePhotoBtn.setOnClickListener(itemsOnClick);
        mPickPhotoBtn.setOnClickListener(itemsOnClick);
        mPickQQBtn.setOnClickListener(itemsOnClick);
        mPickWeixinBtn.setOnClickListener(itemsOnClick);

        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        // The translucent drawable fills whatever part of the popup the inner layout does not
        // cover.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 点击弹窗内容区域上方时关闭弹窗
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // Both values are relative to the root view: with the content layout starting at
                // 300 px, a release at y 120 dismisses, and one at y 450 does not.
                int height = mMenuView.findViewById(R.id.selectpic_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Clickable buttons take their own touches first, so this consumes only touches on
                // the bare root, including the down and move events it ignores.
                return true;
            }
        });

    }

}
