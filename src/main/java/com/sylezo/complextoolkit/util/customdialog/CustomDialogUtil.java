package com.sylezo.complextoolkit.util.customdialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialogUtil {
	private Context mContext;
	
	public CustomDialogUtil(Context context) {
		mContext = context;
	}
	
	/**
	 * Setting the LinearLayout view
	 * @return LinearLayout
	 */
	LinearLayout setLayout() {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(getParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}
	
	/**
	 * Setting the Title TextView
	 * @return Title TextView
	 */
	TextView setTitleView() {
		TextView tv = new TextView(mContext);
		tv.setLayoutParams(getParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		tv.setPadding(15, 5, 15, 5);
		tv.setMinHeight(100);
		tv.setMinWidth(500);
		tv.setTextSize(20);
		return tv;
	}
	
	/**
	 * Setting the Message TextView
	 * @return Message TextView
	 */
	TextView setMessageView() {
		TextView tv = new TextView(mContext);
		tv.setLayoutParams(getParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		tv.setPadding(15, 5, 15, 5);
		tv.setMinHeight(150);
		tv.setMinWidth(500);
		tv.setTextSize(20);
		return tv;
	}
	
	/**
	 * Setting the Positive button
	 * @return Positive Button
	 */
	Button setPositiveView() {
		Button bt = new Button(mContext);
		LinearLayout.LayoutParams params = getParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		bt.setLayoutParams(params);
		bt.setMinWidth(150);
		bt.setTextSize(20);
		return bt;
	}
	/**
	 * Setting the Negative button
	 * @return Negative Button
	 */
	Button setNegativeView() {
		Button bt = new Button(mContext);
		LinearLayout.LayoutParams params = getParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		bt.setLayoutParams(params);
		bt.setMinWidth(150);
		bt.setTextSize(20);
		return bt;
	}
	
	/**
	 * Get LinearLayout Params
	 * @param w : LinearLayout.LayoutParams.MATCH_PARENT or LayoutParams.WRAP_CONTENT or ...etc
	 * @param h : LinearLayout.LayoutParams.MATCH_PARENT or LayoutParams.WRAP_CONTENT or ...etc
	 * @return LinearLayout.LayoutParams
	 */
	LinearLayout.LayoutParams getParams(int w, int h) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		return params;
	}
}
