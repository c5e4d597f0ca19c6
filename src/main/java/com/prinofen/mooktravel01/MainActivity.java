/*
 * Hosts five tabs in a FragmentTabHost and sets up the session around them. On creation it binds
 * views, picks a default language on first start, applies the saved language and builds one tab
 * per container fragment. It then arranges for the push token to be sent with or without the
 * user's location, depending on location permission. Permission results go through
 * MainActivityPermissionsDispatcher and then to a static one-shot listener. Back pops the current
 * tab's own fragments before closing, and each tab switch is counted through HitConnect.
 */
package com.prinofen.mooktravel01;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.prinofen.mooktravel01.connnect.ConnectInfo;
import com.prinofen.mooktravel01.connnect.fcm.FCMRegisteredConnect;
import com.prinofen.mooktravel01.connnect.hit.HitConnect;
import com.prinofen.mooktravel01.location.LocationContainerFragment;
import com.prinofen.mooktravel01.my.MyContainerFragment;
import com.prinofen.mooktravel01.news.NewsContainerFragment;
import com.prinofen.mooktravel01.others.OthersContainerFragment;
import com.prinofen.mooktravel01.theme.ThemeContainerFragment;
import com.prinofen.mooktravel01.util.LanguageUtil;
import com.prinofen.mooktravel01.util.LocationUtil;
import com.prinofen.mooktravel01.util.SharedPreferenceUtil;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends FragmentActivity implements TabHost.OnTabChangeListener {
    /**
     * Filled by ButterKnife.bind in onCreate, which must run after setContentView so the tab host
     * is in the view tree.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;

    /**
     * Callback for the next permission result; it receives the request code of any request, not
     * only the location one.
     */
    public interface OnPermissionListener {
        void listener(int requestCode);
    }

    public static final String TAB_1_TAG = "tab_1";
    public static final String TAB_2_TAG = "tab_2";
    public static final String TAB_3_TAG = "tab_3";
    public static final String TAB_4_TAG = "tab_4";
    public static final String TAB_5_TAG = "tab_5";
    /**
     * Static, so it is shared by every instance of this activity; init clears it so a listener
     * left by an earlier instance does not fire.
     */
    public static OnPermissionListener permissionListener;
    private View indicator;
    private SharedPreferenceUtil sp;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Hands the results to the permissions dispatcher, then forwards the request code to whichever
     * listener is currently registered in the static field, if one is set.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (permissionListener != null) {
            permissionListener.listener(requestCode);
        }
    }

    /**
     * Returns the country code of the current locale, not its language, for example "CN" for the
     * zh_CN locale or "TW" for zh_TW.
     */
    public String getSystemLanguage() {
        return getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Picks a default language only on first start: country "CN" gives "chs", and any other
     * country, such as "TW" or "US", gives "cht". The first-start flag is then cleared, so later
     * launches keep whatever language was saved since.
     */
    private void checkLanguage() {
        if (this.sp.isFirstStart()) {
            if (getSystemLanguage().equals("CN")) {
                this.sp.setLanguage("chs");
            } else {
                this.sp.setLanguage("cht");
            }
            this.sp.setFirstStart(false);
        }
    }

    private void init() {
        this.sp = new SharedPreferenceUtil(this);
        checkLanguage();
        checkForUpdates();
        // Reads the language back from preferences after checkLanguage may have stored it, and
        // applies it before the tab labels below are looked up with getString.
        new LanguageUtil(getApplicationContext()).changeLanguage(new SharedPreferenceUtil(getApplicationContext()).getLanguage());
        this.tabhost.setup(this, getSupportFragmentManager(), R.id.body);
        // The indicator field is reused for each tab; it only carries the view just built until
        // addTab takes it.
        this.indicator = getIndicatorView(getString(R.string.tab_theme), R.layout.tab_theme);
        this.tabhost.addTab(this.tabhost.newTabSpec(TAB_1_TAG).setIndicator(this.indicator), ThemeContainerFragment.class, null);
        this.indicator = getIndicatorView(getString(R.string.tab_location), R.layout.tab_location);
        this.tabhost.addTab(this.tabhost.newTabSpec(TAB_2_TAG).setIndicator(this.indicator), LocationContainerFragment.class, null);
        this.indicator = getIndicatorView(getString(R.string.tab_my), R.layout.tab_search);
        this.tabhost.addTab(this.tabhost.newTabSpec(TAB_3_TAG).setIndicator(this.indicator), MyContainerFragment.class, null);
        this.indicator = getIndicatorView(getString(R.string.tab_news), R.layout.tab_news);
        this.tabhost.addTab(this.tabhost.newTabSpec(TAB_4_TAG).setIndicator(this.indicator), NewsContainerFragment.class, null);
        this.indicator = getIndicatorView(getString(R.string.tab_others), R.layout.tab_others);
        this.tabhost.addTab(this.tabhost.newTabSpec(TAB_5_TAG).setIndicator(this.indicator), OthersContainerFragment.class, null);
        this.tabhost.getTabWidget().setDividerDrawable(null);
        // Registered only after all tabs are added, so the first tab's initial selection is not
        // counted as a hit.
        this.tabhost.setOnTabChangedListener(this);
        // The theme tab asks for location at the start, and a second request made meanwhile would be
        // answered at once as denied; so without the permission the token waits for that answer.
        permissionListener = null;
        // With permission already held, the dispatcher calls starLocationService straight away and
        // no request is made.
        if (PermissionUtils.hasSelfPermissions(this, MainActivityPermissionsDispatcher.PERMISSION_STARLOCATIONSERVICE)) {
            MainActivityPermissionsDispatcher.starLocationServiceWithCheck(this);
        } else {
            // Without permission, nothing is requested here; the listener waits for this
            // activity's next permission result, whatever its request code.
            permissionListener = new OnPermissionListener() {
                @Override
                public void listener(int requestCode) {
                    // Cleared first so the listener runs only once, even if more results arrive
                    // later.
                    permissionListener = null;
                    // Checks the permission itself rather than grant results, since the result may
                    // belong to a request for other permissions.
                    if (PermissionUtils.hasSelfPermissions(MainActivity.this, MainActivityPermissionsDispatcher.PERMISSION_STARLOCATIONSERVICE)) {
                        starLocationService();
                    } else {
                        showDeniedForLocationPermission();
                    }
                }
            };
        }
    }

    /**
     * Inflates a tab indicator layout and sets its label; each layout passed in must contain a
     * TextView with id tab_text.
     */
    private View getIndicatorView(String name, int layoutId) {
        View v = getLayoutInflater().inflate(layoutId, null);
        ((TextView) v.findViewById(R.id.tab_text)).setText(name);
        return v;
    }

    public void onBackPressed() {
        // Stays false when the tag matches no tab, so back then closes the activity.
        boolean isPopFragment = false;
        String currentTabTag = this.tabhost.getCurrentTabTag();
        if (currentTabTag.equals(TAB_1_TAG)) {
            // FragmentTabHost adds each tab's fragment under the tab's tag, so this finds the
            // current tab's container; the cast assumes every tab class extends
            // BaseContainerFragment.
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_1_TAG)).popFragment();
        } else if (currentTabTag.equals(TAB_2_TAG)) {
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_2_TAG)).popFragment();
        } else if (currentTabTag.equals(TAB_3_TAG)) {
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_3_TAG)).popFragment();
        } else if (currentTabTag.equals(TAB_4_TAG)) {
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_4_TAG)).popFragment();
        } else if (currentTabTag.equals(TAB_5_TAG)) {
            isPopFragment = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_5_TAG)).popFragment();
        }
        // Finishes only when the current tab's container popped nothing, so back first walks
        // through that tab's own history.
        if (!isPopFragment) {
            finish();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        unregisterManagers();
    }

    public void onTabChanged(String tabId) {
        // -1 is left for a tag that matches none of the five tabs, and the check below then skips
        // the hit.
        int type = -1;
        switch (tabId) {
            case TAB_1_TAG:
                type = HitConnect.THEME;
                break;
            case TAB_2_TAG:
                type = HitConnect.NOW;
                break;
            case TAB_3_TAG:
                type = HitConnect.MY_TRAVEL;
                break;
            case TAB_4_TAG:
                type = HitConnect.NEWS;
                break;
            case TAB_5_TAG:
                type = HitConnect.OTHER;
                break;
        }
        if (type > 0) {
            HitConnect.hitCount(type, "", "", "");
        }
    }

    /**
     * Without location permission, the token is sent at once with the default location. With
     * permission, it is sent once a location arrives. Either way it is sent from a new thread, and
     * it is skipped when the token is null.
     */
    private void getGCMToken(boolean isAllow) {
        if (!isAllow) {
            new Thread(new Runnable() {
                public void run() {
                    String token = FirebaseInstanceId.getInstance().getToken();
                    if (token != null) {
                        // ConnectInfo.DEFAULT_LOCATION takes the place of a user location when
                        // none may be read.
                        new FCMRegisteredConnect(MainActivity.this).addTokenToServer(token, ConnectInfo.DEFAULT_LOCATION);
                    }
                }
            }).start();
            return;
        }
        // The LocationUtil holds the listener; the token is sent from onConnect when it reports a
        // location.
        LocationUtil util = new LocationUtil(this);
        util.setLocationConnectListener(new LocationUtil.LocationConnectListener() {
            public void onConnect(final Location userLocation) {
                new Thread(new Runnable() {
                    public void run() {
                        String token = FirebaseInstanceId.getInstance().getToken();
                        if (token != null) {
                            new FCMRegisteredConnect(MainActivity.this).addTokenToServer(token, userLocation);
                        }
                    }
                }).start();
            }
        });
    }

    public void onResume() {
        super.onResume();
        checkForCrashes();
    }

    public void onPause() {
        super.onPause();
        unregisterManagers();
    }

    private void checkForCrashes() {
    }

    private void checkForUpdates() {
    }

    private void unregisterManagers() {
    }

    /**
     * Runs with location permission held, called through MainActivityPermissionsDispatcher or the
     * one-shot listener in init.
     */
    @NeedsPermission({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void starLocationService() {
        getGCMToken(true);
    }

    /**
     * Runs when the location request is refused, so the token still goes out, just with the
     * default location.
     */
    @OnPermissionDenied({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void showDeniedForLocationPermission() {
        getGCMToken(false);
    }

    @OnShowRationale({"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"})
    void showRationaleForLocationPermission(PermissionRequest request) {
        // Requests the permissions again at once, with no explanation shown to the user.
        request.proceed();
    }
}
