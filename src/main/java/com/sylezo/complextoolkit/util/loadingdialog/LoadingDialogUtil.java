package com.sylezo.complextoolkit.util.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**<pre>
 * 使用情境:
 *  在主執行緒建立一個private LoadingDialogUtil loading;
 *  開始時 loading.show();
 *  結束時 loading.dismiss();
 * </pre>
 */

public class LoadingDialogUtil {

    public Dialog dialog;                   // 建置Dialog

    private Context context;                // 承接原Activity的context

    protected LinearLayout layout;          // LinearLayout佈局預設容器
    protected ImageView imageView;          // 轉圈的Imageview

    protected Animation animation;          // 預設為漩渦

    public LoadingDialogUtil(Context context) {
        this.context = context;
        animation = setAnimation();
        init();
    }

    // 啟動Dialog
    private void init() {
        // Needs the Activity context, since a Dialog is attached to its window.
        dialog = new Dialog(context);           // 在原Activity新增所需小視窗
        // requestWindowFeature has to come before any content is set on the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent background, so only the spinner and text show, without a dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Back key and outside taps do not close it. Only dismiss() does.
        dialog.setCancelable(false);
    }

    // 整體的外部佈局，將一切加進這個LinearLayout中
    protected LinearLayout setLayout() {
        // textView, imageView and progressBar are reused, and a view can have only one parent, so
        // they leave the layout of an earlier show that was not dismissed.
        if (this.layout != null) {
            this.layout.removeAllViews();
        }
        LinearLayout layout = new LinearLayout(context);

        layout.setLayoutParams(getParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        return layout;
    }

    // 轉圈圈
    protected ImageView setImageView() {
        ImageView imageView = new ImageView(context);

        imageView.setLayoutParams(getParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        imageView.setImageResource(android.R.drawable.ic_popup_sync);

        return imageView;
    }

    // 轉圈的動畫
    private Animation setAnimation() {

        AnimationSet animation = new AnimationSet(false);           // 動畫集

        //　第一个动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        // 线性运动插补
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // 动画的重复模式
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // 开始时间 毫秒为单位,动画将延迟该指定时间后开始
        rotateAnimation.setStartOffset(-1L);

        // 动画播放次数,无限次
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        animation.addAnimation(rotateAnimation);

        return animation;
    }

    // Dialog和Message的合體
    public void show() {

        layout = setLayout();
        // A show while shown replaces the spinner, and dismiss stops only the newest one, so the
        // old one stops here.
        if (imageView != null) {
            imageView.clearAnimation();
        }
        // Always a new default ImageView, so an icon from the subclass's setIcon is not used here.
        imageView = setImageView();

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView);
        dialog.setContentView(layout);

        imageView.startAnimation(animation);
        dialog.show();
    }

    // 關閉Dialog
    public void dismiss() {
        if (dialog != null) {
            // Removing the views detaches them, so the reused textView and imageView can be added
            // to the next layout, because a view can only have one parent. Before any show there
            // is no layout yet.
            if (imageView != null) {
                imageView.clearAnimation();         // 停止轉圈
            }
            if (layout != null) {
                layout.removeAllViews();            // 清空layout裡面的東西
            }
            dialog.dismiss();
        }
    }

    // 回傳param
    protected LinearLayout.LayoutParams getParams(int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        return params;
    }

}
