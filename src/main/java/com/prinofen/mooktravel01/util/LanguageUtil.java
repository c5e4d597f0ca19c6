package com.prinofen.mooktravel01.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.loopj.android.http.RequestParams;

import java.util.Locale;

/**
 * Applies the app language ("chs" Simplified, "cht" Traditional Chinese) to the resources and
 * keeps it, so that every request can carry it.
 */
public class LanguageUtil {
    private static String nowLanguage = "cht";
    private Context context;

    public LanguageUtil(Context context) {
        this.context = context;
    }

    public void changeLanguage(String language) {
        nowLanguage = "chs".equals(language) ? "chs" : "cht";
        Locale locale = nowLanguage.equals("chs") ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE;
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Adds the current language as "lang".
     */
    public static void getNowLanguage(RequestParams params) {
        params.put("lang", nowLanguage);
    }
}
