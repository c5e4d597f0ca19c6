/*
 * Builds a plain Android dialog in code with a title, a message, a divider and up to two buttons,
 * using factory methods inherited from CustomDialogUtil. Setters create each view lazily on first
 * use and return this for chaining. Nothing is laid out until showDialog, which assembles
 * mDefaultLayout through setView and setButtonView. A button click runs its listener, dismisses
 * the dialog and strips every child view, so the same instance can be shown again with freshly
 * added children.
 */
package com.sylezo.complextoolkit.util.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends CustomDialogUtil{
	private Context mContext;
	private LinearLayout mDefaultLayout;
	private LinearLayout mButtonLayout;
	private Dialog mDialog;
	private TextView mTitle;
	private TextView mMessage;
	private Button mPositive;
	private Button mNegative;
	/**
	 * Set only by setPositive and setNegative and never cleared, so a button once set appears in
	 * every later showDialog; the styling setters create the view without marking it for display.
	 */
	private boolean mHavePositive = false;
	private boolean mHaveNegative = false;
	private int mDividerColor = Color.GRAY;
	/**
	 * Pixel thickness shared by the horizontal line between title and message and the vertical
	 * line between the buttons.
	 */
	private int mDividerWidth = 2;
	
	public CustomDialog(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	private void init() {
		mDialog = new Dialog(mContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Not cancelable, so back presses and outside taps do not close it; within this class only
		// the button handlers dismiss it, and they also reset the layout.
		mDialog.setCancelable(false);
		mDefaultLayout = setLayout();
	}
	
	private LinearLayout setButtonView() {
		mButtonLayout = new LinearLayout(mContext);
		mButtonLayout.setLayoutParams(getParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mButtonLayout.setOrientation(LinearLayout.HORIZONTAL);

		// With both buttons the row is positive, divider, negative, each button weighted 1 so they
		// split the width; with neither, the row stays empty.
		if (mHavePositive && mHaveNegative) {
			mButtonLayout.addView(mPositive);
			View view = new View(mContext);
			view.setLayoutParams(getParams(mDividerWidth, LayoutParams.MATCH_PARENT));
			view.setBackgroundColor(mDividerColor);
			mButtonLayout.addView(view);
			mButtonLayout.addView(mNegative);
		} else if (!mHavePositive && mHaveNegative)
			mButtonLayout.addView(mNegative);
		else if (mHavePositive && !mHaveNegative)
			mButtonLayout.addView(mPositive);

		return mButtonLayout;
	}

	public CustomDialog setTitle(String title) {
		haveTitleView();
		mTitle.setText(title);
		return this;
	}
	public CustomDialog setTitleTextColor(int color) {
		haveTitleView();
		mTitle.setTextColor(color);
		return this;
	}
	public CustomDialog setTitleBackgroundColor(int color) {
		haveTitleView();
		mTitle.setBackgroundColor(color);
		return this;
	}
	public CustomDialog setTitleTextSize(float textSize) {
		haveTitleView();
		mTitle.setTextSize(textSize);
		return this;
	}

	public CustomDialog setMessage(String message) {
		havaMessageView();
		mMessage.setText(message);
		return this;
	}
	public CustomDialog setMessageTextColor(int color) {
		havaMessageView();
		mMessage.setTextColor(color);
		return this;
	}
	public CustomDialog setMessageBackgroundColor(int color) {
		havaMessageView();
		mMessage.setBackgroundColor(color);
		return this;
	}
	public CustomDialog setMessageTextSize(float textSize) {
		havaMessageView();
		mMessage.setTextSize(textSize);
		return this;
	}

	public CustomDialog setPositive(String buttonText, final CustomDialogListener listener) {
		// havePositiveView reuses an existing button, so calling setPositive again replaces only
		// its text and click handler.
		havePositiveView();
		mHavePositive = true;
		mPositive.setText(buttonText);
		mPositive.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.onClickListener();
				mDialog.dismiss();
				// removeView detaches every child so the next showDialog can add the title,
				// message and buttons again; a view still attached to a parent cannot be added to
				// another.
				removeView();
			}
		});
		return this;
	}
	public CustomDialog setPositiveTextColor(int color) {
		havePositiveView();
		mPositive.setTextColor(color);
		return this;
	}
	public CustomDialog setPositiveBackgroundColor(int color) {
		havePositiveView();
		mPositive.setBackgroundColor(color);
		return this;
	}
	public CustomDialog setPositiveTextSize(float textSize) {
		havePositiveView();
		mPositive.setTextSize(textSize);
		return this;
	}
	
	public CustomDialog setNegative(String buttonText, final CustomDialogListener listener) {
		haveNegativeView();
		mHaveNegative = true;
		mNegative.setText(buttonText);
		mNegative.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				listener.onClickListener();
				mDialog.dismiss();
				removeView();
			}
		});
		return this;
	}
	public CustomDialog setNegativeTextColor(int color) {
		haveNegativeView();
		mNegative.setTextColor(color);
		return this;
	}
	public CustomDialog setNegativeBackgroundColor(int color) {
		haveNegativeView();
		mNegative.setBackgroundColor(color);
		return this;
	}
	public CustomDialog setNegativeTextSize(float textSize) {
		haveNegativeView();
		mNegative.setTextSize(textSize);
		return this;
	}

	/**
	 * Takes effect at the next showDialog, since the dividers are new Views made in setView and
	 * setButtonView.
	 */
	public CustomDialog setDivider(int color) {
		mDividerColor = color;
		return this;
	}

	public CustomDialog setDividerWidth(int width) {
		mDividerWidth = width;
		return this;
	}

	/**
	 * Each call adds children to mDefaultLayout, so a second call before a button click would try
	 * to add views that are still attached; call it once per click cycle.
	 */
	public void showDialog() {
		setView();
		mDialog.setContentView(mDefaultLayout);
		mDialog.show();
	}
	
	private void removeView() {
		mButtonLayout.removeAllViews();
		mDefaultLayout.removeAllViews();
	}

	private void setView() {
		// mTitle and mMessage are added without a null check, so a title setter and a message
		// setter must run before showDialog.
		mDefaultLayout.addView(mTitle);
		View view = new View(mContext);
		view.setLayoutParams(getParams(LayoutParams.MATCH_PARENT, mDividerWidth));
		view.setBackgroundColor(mDividerColor);
		mDefaultLayout.addView(view);
		mDefaultLayout.addView(mMessage);
		mDefaultLayout.addView(setButtonView());
	}
	
	private void haveTitleView() {
		if (mTitle == null)
			mTitle = setTitleView();
	}
	
	private void havaMessageView() {
		if (mMessage == null)
			mMessage = setMessageView();
	}
	
	private void havePositiveView() {
		if (mPositive == null)
			mPositive = setPositiveView();
	}
	
	private void haveNegativeView() {
		if (mNegative == null)
			mNegative = setNegativeView();
	}
}
