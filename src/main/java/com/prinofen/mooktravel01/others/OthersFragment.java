/*
 * Builds the Others tab from a set of fixed menu rows and a RecyclerView of extra service links
 * that arrive asynchronously. init runs from onCreateView after ButterKnife binds the views. It
 * asks OtherConnect to load the links and sets up OtherAdapter over the shared others list. The
 * result comes back as an EventBus map of type 600, which onConnectSuccess receives only between
 * onResume and onPause. A menu tap opens a page in a WebFragment, swaps in a lottery fragment, or
 * shows the language or push-setting dialog. Tapping a loaded link both opens it and reports a
 * hit.
 */
package com.prinofen.mooktravel01.others;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinofen.mooktravel01.MainActivity;
import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.fcm.FCMRegisteredConnect;
import com.prinofen.mooktravel01.connnect.hit.HitConnect;
import com.prinofen.mooktravel01.connnect.other.OtherConnect;
import com.prinofen.mooktravel01.lottery.ActivitiesFragment;
import com.prinofen.mooktravel01.lottery.JoinActivitiesFragment;
import com.prinofen.mooktravel01.news.model.AdvancedNews;
import com.prinofen.mooktravel01.others.adapter.OtherAdapter;
import com.prinofen.mooktravel01.util.LocationUtil;
import com.prinofen.mooktravel01.util.RecycleViewOnItemClickListener;
import com.prinofen.mooktravel01.util.SharedPreferenceUtil;
import com.prinofen.mooktravel01.util.WebFragment;
import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OthersFragment extends BaseContainerFragment implements RecycleViewOnItemClickListener {

    /**
     * These views are filled by ButterKnife.bind in onCreateView. The booking row is hidden once
     * any service link has loaded.
     */
    @BindView(R.id.online_booking)
    RelativeLayout booking;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.title)
    TextView title;

    /**
     * Set in onAttach. The cast requires the host to be MainActivity, and any other host throws
     * ClassCastException at attach time.
     */
    private MainActivity activity;
    private ImageLoader imageLoader;
    private SharedPreferenceUtil sp;
    private OtherConnect connect;

    /**
     * OtherAdapter shares this same list object. onConnectSuccess appends to it and then notifies
     * the adapter, so assigning a new list here would leave the adapter showing the old one.
     */
    private List<AdvancedNews> others;
    private OtherAdapter adapter;

    /**
     * These are the modes handed to FCMRegisteredConnect.changeGcmSetting: 1 when the user picks
     * open and 0 for close.
     */
    private final int GCM_OPEN = 1;
    private final int GCM_CLOSE = 0;

    public OthersFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other, container, false);
        // Binding has to happen before init, which uses title and list.
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        connect = new OtherConnect(activity);
        // The answer does not come back as a return value. It arrives later as an event of type
        // 600 in onConnectSuccess.
        connect.loadOther();

        title.setText(getString(R.string.tab_others));

        sp = new SharedPreferenceUtil(getActivity());
        imageLoader = ImageLoader.getInstance();

        others = new ArrayList<>();
        adapter = new OtherAdapter(others);
        adapter.setOnItemClickListener(this);

        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * One handler serves all twelve menu views, and each id has its own case in the switch.
     */
    @OnClick({R.id.activities, R.id.join_activities, R.id.language, R.id.clear_data, R.id.push_notification,
            R.id.mook, R.id.facebook, R.id.mail, R.id.contact_tel, R.id.online_booking, R.id.use_info, R.id.more_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.online_booking:
                // Records a hit of kind ROOM with empty extra fields before the booking page
                // opens.
                HitConnect.hitCount(HitConnect.ROOM, "", "", "");
                openWebView(getString(R.string.online_booking), "http://www.agoda.com/zh-tw?cid=1749437");
                break;

            case R.id.activities:
                replaceFragment2(new ActivitiesFragment(), true);
                break;

            case R.id.join_activities:
                replaceFragment2(new JoinActivitiesFragment(), true);
                break;

            case R.id.language:
                showLanguageDialog();
                break;

            case R.id.clear_data:
                // Clears both the disk and memory caches of the shared ImageLoader instance, then
                // confirms with a toast.
                imageLoader.clearDiskCache();
                imageLoader.clearMemoryCache();
                Toast.makeText(getActivity(), getString(R.string.clear_data_complete), Toast.LENGTH_SHORT).show();
                break;

            case R.id.push_notification:
                showGcmSettingDialog();
                break;

            case R.id.mook:
                openWebView(getString(R.string.mook_official), "http://www.travel-publisher.example");
                break;

            case R.id.facebook:
                openWebView(getString(R.string.facebook), "https://www.facebook.com/examplepage");
                break;

            case R.id.mail:
                sendMail();
                break;

            case R.id.contact_tel:
                callPhone();
                break;

            case R.id.use_info:
                openWebView(getString(R.string.use_info), "http://app.media-group.example/file/terms.html");
                break;

            case R.id.more_app:
                openWebView(getString(R.string.more_app), "https://play.google.com/store/apps/developer?id=Example+Publisher");
                break;
        }
    }

    private void showLanguageDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.language_setting_title));
        dialog.setMessage(getString(R.string.language_setting_message));
        // The chosen code, cht or chs, is stored through SharedPreferenceUtil before reopenApp
        // runs, so the new MainActivity starts after the setting is saved.
        dialog.setNegativeButton(getText(R.string.language_cht), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sp.setLanguage("cht");
                reopenApp();
            }
        });

        dialog.setPositiveButton(getText(R.string.language_chs), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sp.setLanguage("chs");
                reopenApp();
            }
        });

        dialog.show();
    }

    /**
     * Backs out, finishes the current activity and starts a new MainActivity, so the whole screen
     * is rebuilt rather than just this fragment.
     */
    private void reopenApp() {
        getActivity().onBackPressed();
        getActivity().finish();

        Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        startActivity(intent);
    }

    private void showGcmSettingDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(getString(R.string.gcm_setting_title));
        dialog.setMessage(getString(R.string.gcm_setting_message));
        // The negative button carries the open label and maps to GCM_OPEN. The positive button
        // carries close and maps to GCM_CLOSE.
        dialog.setNegativeButton(getText(R.string.open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setChangeFCMSetting(GCM_OPEN);
            }
        });

        dialog.setPositiveButton(getText(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setChangeFCMSetting(GCM_CLOSE);
            }
        });

        dialog.show();
    }

    /**
     * Nothing is sent until LocationUtil reports a location through onConnect. The chosen mode is
     * then passed on together with that location.
     */
    private void setChangeFCMSetting(final int mode) {
        LocationUtil util = new LocationUtil(activity);
        util.setLocationConnectListener(new LocationUtil.LocationConnectListener() {
            @Override
            public void onConnect(final Location userLocation) {
                // The background thread only posts back to the UI thread, so FCMRegisteredConnect
                // is created and called on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FCMRegisteredConnect connect = new FCMRegisteredConnect(activity);
                                connect.changeGcmSetting(mode, userLocation);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // new-task flag starts the dialer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:+15555550100"));
        startActivity(intent);
    }

    private void sendMail() {
        // ACTION_SENDTO with a mailto Uri limits the choices to mail apps. The subject and body
        // are prefilled as a form for the user to complete.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@travel-publisher.example", null));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "feedback@travel-publisher.example");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "《TRAVELBOOK隨身玩世界》APP意見回饋／合作事宜");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "感謝您喜歡《TRAVELBOOK隨身玩世界》APP，若您有任何意見或、合作或提供景點資料，請您填寫以下資訊與我們聯絡，我們將儘速為您服務。\n\n" +
                "★姓名／公司：\n" +
                "★聯絡電話：\n" +
                "★您的需求／意見：\n\n\n" +
                "★客服信箱受理時間：平日上班時間，週一至週五10:00~18:00");
        // The chooser asks the user to pick a mail app each time.
        startActivity(Intent.createChooser(emailIntent, "Report error"));
    }

    /**
     * Passes title and url as WebFragment arguments under the keys title and url, the same keys
     * onItemClick uses.
     */
    private void openWebView(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        replaceFragment2(new WebFragment(), true, bundle);
    }

    /**
     * position indexes the shared others list, so 0 opens the first loaded link. The hit is then
     * counted as OTHER_SERVICE with that item's id.
     */
    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("url", others.get(position).getUrl());
        bundle.putString("title", others.get(position).getTitle());
        replaceFragment2(new WebFragment(), true, bundle);

        HitConnect.hitCount(HitConnect.OTHER_SERVICE, null, null, null, others.get(position).getId());
    }

    @Subscribe
    public void onConnectSuccess(Map<String, Object> success) {
        // Every event must carry an int under the key type. Any type other than 600 falls through
        // the switch and is ignored.
        int type = (int) success.get("type");
        switch (type) {
            // result of OtherConnect.loadOther()
            case 600:
                // Items are appended rather than replaced, so each 600 event adds to those already
                // shown. If the list is still empty after this, the booking row stays visible.
                others.addAll((List<AdvancedNews>) success.get("data"));
                if (others.size() > 0)
                    booking.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment is registered here and unregistered in onPause, so results that arrive
        // while it is paused are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
