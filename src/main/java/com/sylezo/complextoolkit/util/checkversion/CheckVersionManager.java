/*
 * Checks whether a newer build of the running app exists and, if so, prompts the user through a
 * shared CustomDialog. Two sources lead to the same end step. checkGooglePlay registers a network
 * listener that later scrapes a version name from a web page, while checkCustomUrl fetches JSON
 * with an integer version and a download link. Both store the outcome in mCheckUpdateFlag and call
 * getVersionFinish, which either shows the update dialog or calls onLatestListener.
 * mFromWebServer, set by whichever check ran last, decides in setUpdate whether the update button
 * opens the store or mDownloadUrl.
 */
package com.sylezo.complextoolkit.util.checkversion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.sylezo.complextoolkit.http.HttpControl;
import com.sylezo.complextoolkit.http.HttpMode;
import com.sylezo.complextoolkit.http.JsonHandler;
import com.sylezo.complextoolkit.http.NetworkMode;
import com.sylezo.complextoolkit.util.HttpLoader;
import com.sylezo.complextoolkit.util.customdialog.CustomDialog;
import com.sylezo.complextoolkit.util.customdialog.CustomDialogListener;
import com.sylezo.complextoolkit.util.loadingdialog.LoadingDialogManager;
import com.sylezo.complextoolkit.util.net.NetworkChecker;
import com.sylezo.complextoolkit.util.net.OnNetworkListener;

import cz.msebera.android.httpclient.Header;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckVersionManager extends CheckVersionUtil{
	private NetworkChecker mNetworkChecker;
	private HttpControl mHttpControl;
	private LoadingDialogManager mLoadingDialogManager;

	private boolean mCheckUpdateFlag; // 是否需要更新
	private String mTargetVersionName = ""; // 要更新的版本名稱
	private String mDownloadUrl;		// download url
	/**
	 * True selects the store path in setUpdate; checkGooglePlay sets it and both checkCustomUrl
	 * overloads clear it.
	 */
	private boolean mFromWebServer = false;	// Whether read the version from Google Play
	/**
	 * When true the dialog offers only the update button, and since CustomDialog makes its dialog
	 * non-cancelable the user cannot leave it any other way.
	 */
	private boolean mForceUpdate = true;	// by default is force update
	
	private Context mContext;
	public CustomDialog mCustomDialog;
	/**
	 * Read when getVersionFinish builds the buttons, so setDialogPositiveText and
	 * setDialogNegativeText must run before a check completes to take effect.
	 */
	private String mPositiveText = "更新";
	private String mNegativeText = "不更新";
	
	public CheckVersionManager(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	private void init() {
		mNetworkChecker = NetworkChecker.getInstance(mContext);
		mHttpControl = new HttpControl(mContext);
		mHttpControl.setNetworkMode(NetworkMode.LISTENER);
		mLoadingDialogManager = new LoadingDialogManager(mContext);
		mCustomDialog = new CustomDialog(mContext).setTitle("更新").setMessage("有新的應用程式可以更新");
	}
	
	/**
	 * Get version from Google Play
	 * @param url : the page to read the version from
	 */
	public void checkGooglePlay(final String url, final CheckUpdateActionListener listener) {
		// No request is sent here; getGooglePlayVersion runs only when the network checker calls
		// the listener's setAction.
		mFromWebServer = true;
		mNetworkChecker.setOnNetworkListener(new OnNetworkListener() {
			public void setAction() {
				getGooglePlayVersion(url, listener);
			}
		});
	}
	
	/**
	 * Setting custom url to server for check version
	 * @param url : custom server url
	 */
	public void checkCustomUrl(String url, CheckUpdateActionListener listener) {
		mFromWebServer = false;
		getCustomVersion(url, null, listener);
	}
	
	/**
	 * Setting custom url to server for check version
	 * @param url : custom server url
	 * @param downloadUrl : mDownloadUrl for update version
	 */
	public void checkCustomUrl(String url, String downloadUrl, CheckUpdateActionListener listener) {
		mFromWebServer = false;
		getCustomVersion(url, downloadUrl, listener);
	}
	
	/**
	 * Setting whether the update is forced
	 * @param value : boolean value, by default is true
	 */
	public void setForceUpdate(boolean value) {
		mForceUpdate = value;
	}
	
	// Get version from GooglePlay
	private void getGooglePlayVersion(String url, final CheckUpdateActionListener listener) {
		mLoadingDialogManager.show();
		HttpLoader.httpsGet(url, null, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				mLoadingDialogManager.dismiss();
				Toast.makeText(mContext, "讀取失敗", Toast.LENGTH_LONG).show();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				// Takes the first run of digits and dots after the softwareVersion key, skipping
				// non-word characters such as quotes, colon and spaces; for "softwareVersion":
				// "2.10.1" the group is 2.10.1.
				Pattern p = Pattern.compile("\"softwareVersion\"\\W*([\\d\\.]+)");
				Matcher match = p.matcher(responseString);
				if (match.find()) {
					Log.v("ids", "ver.: " + match.group(1));
					mTargetVersionName = match.group(1);
					// checkVersionName compares part by part as numbers against the local version
					// name, so 2.10.1 against a local 2.9 counts as an update.
					mCheckUpdateFlag = checkVersionName(mTargetVersionName);
					getVersionFinish(mCheckUpdateFlag, listener);
				} else {
					Log.d(getClass().getSimpleName(), "not find");
					Toast.makeText(mContext, "未搜尋到VersionName", Toast.LENGTH_LONG).show();
				}
				// Runs after either branch so the network listener and loading dialog are released
				// once the page has been read.
				mNetworkChecker.closeListener();
				mLoadingDialogManager.dismiss();
			}
		});
	}
	
	// Get version from Web Server
	private void getCustomVersion(String url, final String downloadUrl, final CheckUpdateActionListener listener) {
		if (url.toLowerCase().startsWith("https")) {
			mHttpControl.setHttpMode(HttpMode.HTTPS_GET);
		}
		mHttpControl.connect(url, null, new JsonHandler() {
			public void onSuccessForObject(int statusCode, Header[] headers, JSONObject response) {
				try {
					// The JSON must carry an int "version"; e.g. {"version": 12} against a local
					// versionCode of 10 gives 12 > 10, an update.
					mCheckUpdateFlag = checkVersionCode(response.getInt("version"));
					// An explicit downloadUrl wins; the server's "url" field is read only when
					// none was passed.
					if (downloadUrl == null)
						mDownloadUrl = response.getString("url");
					else
						mDownloadUrl = downloadUrl;
					getVersionFinish(mCheckUpdateFlag, listener);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	private void getVersionFinish(boolean isUpdate, final CheckUpdateActionListener listener) {
		// On the update path the dialog buttons stand in for the listener: only the negative
		// button reaches onCancelListener, and the update button calls setUpdate with no listener
		// call.
		if (isUpdate) {
			if (mForceUpdate)
				mCustomDialog.setPositive(mPositiveText, new CustomDialogListener() {
					public void onClickListener() {
						setUpdate();
					}
				}).showDialog();
			else
				mCustomDialog.setPositive(mPositiveText, new CustomDialogListener() {
					public void onClickListener() {
						setUpdate();
					}
				}).setNegative(mNegativeText, new CustomDialogListener() {
					public void onClickListener() {
						listener.onCancelListener();
					}
				}).showDialog();
		} else
			listener.onLatestListener();
	}
	
	/**
	 * Setting the Positive CustomDialog string text
	 * @param text : the Positive text
	 * @return CheckVersionManager object
	 */
	public CheckVersionManager setDialogPositiveText(String text) {
		mPositiveText = text;
		return this;
	}
	
	/**
	 * Setting the Negative CustomDialog string text
	 * @param text : the Negative text
	 * @return CheckVersionManager object
	 */
	public CheckVersionManager setDialogNegativeText(String text) {
		mNegativeText = text;
		return this;
	}
	
	/**
	 * Direct to download the latest version
	 */
	private void setUpdate() {
		if (mFromWebServer) {
			try {
				// Tries the store app's market scheme for this package first; if no activity
				// handles it, the catch opens the same details page over http.
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
			} catch (ActivityNotFoundException e) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
			}
		} else {
			// mDownloadUrl was filled by getCustomVersion from either the passed downloadUrl or
			// the server's url field.
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mDownloadUrl)));
		}
	}
}
