package com.sylezo.complextoolkit.util.checkversion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CheckVersionUtil {
	private Context mContext;
	private PackageInfo pkgInfo;
	
	public CheckVersionUtil(Context context) {
		mContext = context;
		init();
	}
	
	private void init() {
		try {
			pkgInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 檢查版本名稱是否需要更新
	 * @param targerVersionName : the string of target version name
	 * @return true is update, false is latest
	 */
	protected boolean checkVersionName(String targerVersionName) {
		boolean isUpdate = ((targerVersionName.compareTo(getVersionName()) > 0) ? true : false);
		return isUpdate;
	}
	
	/**
	 * 檢查版本號碼是否需要更新
	 * @param targetVersionCode : the int of target version code
	 * @return true is update, false is latest
	 */
	protected boolean checkVersionCode(int targetVersionCode) {
		boolean isUpdate = ((targetVersionCode > getVersionCode()) ? true : false);
		return isUpdate;
	}
	
	/**
	 * Load local version name
	 * @return local version name
	 */
	public String getVersionName() {
		String strVersionName = pkgInfo.versionName;
		return strVersionName;
	}
	
	/**
	 * Load local version code
	 * @return local version code
	 */
	public int getVersionCode() {
		int versionCode = pkgInfo.versionCode;
		return versionCode;
	}
}
