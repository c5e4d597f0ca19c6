/*
 * Fills the dialog inherited from LoadingDialogUtil with one of three layouts: a spinning image
 * above a message, the field progress bar beside a percentage text, or a caller's own bar beside
 * that text. The text view, image view, progress bar and animation are fields kept across shows,
 * and the chained setters replace them. Setters therefore take effect at the next show, and
 * setProgress then updates both the field bar and its text.
 */
package com.sylezo.complextoolkit.util.loadingdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**<pre>
 * 預設 LoadingDialog 管理員。
 *
 * setTextColor(int):預設為白色
 * setIcon(int):預設為圓形中有兩個三角形在兩端
 * setAnimation(int):預設為漩渦
 *
 * 中介參數
 * showProgressbar(ProgressBar):可客製化ProgressBar
 *
 * 三種LoadingDialog:
 * show(String)
 * showProgressbar()
 * showProgressbar(ProgressBar)
 * </pre>
 */
public class LoadingDialogManager extends LoadingDialogUtil {

    protected ProgressBar progressBar;
    protected TextView textView;
    private Context context;

    /**
     * The superclass builds the dialog and the default rotation. Its context is private, so it is
     * kept again here.
     */
    public LoadingDialogManager(Context context) {
        super(context);
        this.context = context;
    }

    // 載入訊息
    protected TextView setTextView() {
        TextView textView = new TextView(context);
        // Layout params are sized in pixels. Text is white at size 20 unless setTextColor replaces
        // this view.
        textView.setLayoutParams(getParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(20);
        return textView;
    }

    // 滾動條
    protected ProgressBar setProgressBar() {
        // Horizontal style, 200 by 50 pixels, with a maximum of 100 that setProgressMax can
        // change.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(getParams(200, 50));
        progressBar.setMax(100);
        progressBar.setPadding(5, 5, 5, 5);
        return progressBar;
    }

    // Dialog和Message的合體
    public void show(String message) {
        // setLayout empties the previous layout, so the reused image and text views can join this
        // new one.
        layout = setLayout();
        havaTextView();
        textView.setText(message);

        // No view exists yet on the first show unless setIcon made one.
        if (imageView == null) {
            imageView = setImageView();
        }

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView);              // 加入轉圈的 ImageView
        layout.addView(textView);
        dialog.setContentView(layout);

        // The animation starts only after the image is in the dialog's content.
        imageView.startAnimation(animation);    // 啟動轉圈

        dialog.show();
    }

    // 顯示滾動條
    public void showProgressbar() {
        layout = setLayout();
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // A bar made by setProgressMax is kept, so its maximum survives.
        if (progressBar == null) {
            progressBar = setProgressBar();
        }
        havaTextView();

        layout.addView(progressBar);
        layout.addView(textView);
        dialog.setContentView(layout);

        dialog.show();
    }

    /**
     * The bar passed in is not stored in the progressBar field, so setProgress changes the field's
     * bar and the text, not this one.
     */
    public void showProgressbar(ProgressBar progressBar) {
        layout = setLayout();
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        havaTextView();

        layout.addView(progressBar);
        layout.addView(textView);
        dialog.setContentView(layout);

        dialog.show();
    }

    // 設定滾動條進度
    public void setProgress(int progress) {
        if (progressBar != null) {

            progressBar.setProgress(progress);

            // The percentage is computed against the bar's maximum. For example, progress 30 with
            // max 200 gives 15%, and 1 of 3 shows 33% because the cast cuts off the fraction.
            float max = progressBar.getMax();
            if (progress != 0 && textView != null) {
                float p = (float) progress / max * 100;

                textView.setText((int) p + "%");
            } else if (textView != null) {
                textView.setText("0%");

            }
        }
    }

    public LoadingDialogManager setTextColor(int color) {
        // Builds a new text view, so a message or percentage already set on the old one is lost.
        textView = setTextView();
        textView.setTextColor(color);
        return this;
    }

    public LoadingDialogManager setIcon(int icon) {
        imageView = setImageView();
        imageView.setImageResource(icon);
        return this;
    }

    public LoadingDialogManager setAnimation(Animation animation) {
        this.animation = animation;
        return this;
    }

    public LoadingDialogManager setAnimation(int resource) {
        animation = AnimationUtils.loadAnimation(context, resource);
        return this;
    }

    public LoadingDialogManager setProgressMax(int max) {
        // Each call replaces the bar with a fresh one, keeping only the new maximum.
        progressBar = setProgressBar();
        progressBar.setMax(max);
        return this;
    }

    private void havaTextView() {
        if (textView == null) {
            textView = setTextView();
        }
    }
}
