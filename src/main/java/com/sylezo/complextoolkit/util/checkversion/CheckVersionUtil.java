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
		// Compared part by part as numbers (the leading digits of each part), so 1.10 is newer
		// than 1.9; a missing part counts as 0.
		String[] target = targerVersionName.split("\\."), local = getVersionName().split("\\.");
		int diff = 0;
		for (int i = 0; diff == 0 && i < Math.max(target.length, local.length); i++)
			diff = Integer.compare(versionPart(target, i), versionPart(local, i));
		boolean isUpdate = ((diff > 0) ? true : false);
		return isUpdate;
	}
	
	private static int versionPart(String[] parts, int i) {
		return i < parts.length ? Integer.parseInt("0" + parts[i].replaceAll("\\D.*", "")) : 0;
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
