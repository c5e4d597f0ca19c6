/*
 * Shows one lottery activity and routes the user to its result. On resume it subscribes to the
 * event bus and asks LotteryConnect for the detail of the activity whose id is in the arguments
 * under "actID"; the reply event fills the header, gift grid, info sections and status button.
 * Tapping the status button may first require a typed answer or a timed web page, then calls the
 * type-specific load. That load's result event leads to a toast or to the win, no-win, user-info
 * or box fragment. Nearly every method reads the loaded detail, so they rely on the detail event
 * having arrived first, and events are received only between onResume and onPause.
 */
package com.prinofen.mooktravel01.lottery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.lottery.LotteryConnect;
import com.prinofen.mooktravel01.detail.BannerActivity;
import com.prinofen.mooktravel01.lottery.adapter.GiftAdapter;
import com.prinofen.mooktravel01.lottery.model.LotteryDetail;
import com.prinofen.mooktravel01.lottery.model.LotteryResult;
import com.prinofen.mooktravel01.theme.adapter.ThemeAdapter;
import com.prinofen.mooktravel01.util.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ThemeAdapter.OnItemClickListener so the gift grid can report taps back here; setData
 * registers this fragment on the GiftAdapter.
 */
public class LotteryFragment extends BaseFragment implements ThemeAdapter.OnItemClickListener {
    @BindView(R.id.action_bar_layout)
    RelativeLayout actionBarLayout;
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.left_ic)
    ImageView leftIc;
    @BindView(R.id.left_txt)
    TextView leftTxt;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status_btn)
    ImageButton statusBtn;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.web_layout)
    RelativeLayout webLayout;
    @BindView(R.id.web_bar)
    LinearLayout webBar;
    @BindView(R.id.web_title)
    TextView webTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.receive)
    TextView receive;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.precautions)
    TextView precautions;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.receive_layout)
    LinearLayout receiveLayout;
    @BindView(R.id.quantity_layout)
    LinearLayout quantityLayout;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.precautions_layout)
    LinearLayout precautionsLayout;

    private GiftAdapter giftAdapter;
    /**
     * Countdown length for the web page step in milliseconds: 5 * 1000 = 5000, ticking every 1000,
     * so onTick runs about five times before onFinish.
     */
    private final int  defaultTime = 5 * 1000;
    private LotteryConnect connect;
    /**
     * Filled by the type 1100 event and read by almost every other method, so those methods need
     * it to be set first.
     */
    private LotteryDetail detail;

    /**
     * Written by setTypeStatus and read by setStartAction. Only the join branch sets it true and
     * only the result branch sets it false, so any other status keeps the value left by the
     * previous load.
     */
    boolean isJoinActivities = true; //true = join, false = see result

    @Override
    protected void init() {
        // Inflates the layout and shows the left and right action bar buttons, labelling the right
        // one as share.
        setView(R.layout.fragment_lottery);
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.share));
    }

    @Subscribe
    public void onConnectSuccess(final Map<String, Object> data) {
        // The map must hold an Integer under "type", because the casts unbox it and a missing
        // value throws. 1100 carries a LotteryDetail; 1108 and 1107 carry a LotteryResult for the
        // two result flows; any other type is ignored.
        if ((int) data.get("type") == 1100) {
            detail = (LotteryDetail) data.get("data");
            setData();
        } else if ((int) data.get("type") == 1108) {
            checkIsWining((LotteryResult) data.get("data"));
        }else if ((int) data.get("type") == 1107) {
            checkBoxIsWining((LotteryResult) data.get("data"));
        }
    }

    private void setData() {
        title.setText(detail.getTitle());
        // Without pictures no adapter or layout manager is set, so the grid stays empty; with them
        // the grid uses two columns.
        if (detail.getPicList().size() > 0) {
            giftAdapter = new GiftAdapter(activity, detail);
            giftAdapter.setOnItemClickListener(this);
            list.setAdapter(giftAdapter);
            list.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        }
        // Each section below is hidden when its data is empty. Nothing here makes a section
        // visible again, so a later load with fuller data leaves it hidden.
        if (detail.getASTime().length() > 0 && detail.getAETime().length() > 0) {
            time.setText(detail.getASTime() + " ~\n" + detail.getAETime());
        } else timeLayout.setVisibility(View.GONE);
        // The deadline row also requires feedback other than "0".
        if (detail.getDeadline().length() > 0 && !detail.getFeedback().equals("0")) {
            receive.setText(detail.getDeadline());
        } else receiveLayout.setVisibility(View.GONE);
        if (detail.getMaxQuota().length() > 0 && detail.getShowQuota() == 1) {
            // Type "2" shows the maximum quota as is; other types show what remains, for example
            // max "10" and used "3" give 7.
            int gift = 0;
            try {
                if (detail.getType().equals("2")) gift =  Integer.valueOf(detail.getMaxQuota());
                else gift = Integer.valueOf(detail.getMaxQuota()) - Integer.valueOf(detail.getUsedQuota());
            } catch (Exception e) {
                e.printStackTrace();
                quantityLayout.setVisibility(View.GONE);
            }
            quantity.setText(String.valueOf(gift));
        } else quantityLayout.setVisibility(View.GONE);
        if (detail.getDescription().length() > 0) {
            description.setText(detail.getDescription());
        } else descriptionLayout.setVisibility(View.GONE);
        if (detail.getRules().length() > 0) {
            precautions.setText(detail.getRules());
        } else precautionsLayout.setVisibility(View.GONE);
        // Runs last because it derives the status button from the detail just stored.
        setTypeStatus();
    }

    private void checkIsWining(LotteryResult result) {
        // Result codes decide the next screen. -99 and any unknown code open NotWiningFragment; -1
        // shows a short toast and stays here; 1 and 2 count as a win.
        switch (result.getResult()) {
            case -99:
                //not join
                goToNetPage(new NotWiningFragment());
                break;
            case -1:
                //end , not send to next page
                Toast.makeText(activity, "沒搶到", Toast.LENGTH_SHORT).show();
                break;
            case 1:
            case 2:
                // A win with feedback "1" or "2" goes to LotteryUserInfoFragment, and any other
                // feedback goes to WiningFragment.
                if (detail.getFeedback().equals("2") || detail.getFeedback().equals("1")) {
                    goToNetPage(new LotteryUserInfoFragment());
                } else goToNetPage(new WiningFragment());
                break;
            default:
                goToNetPage(new NotWiningFragment());
                break;
        }
    }
    private void checkBoxIsWining(LotteryResult result) {
        // Same codes as checkIsWining, but -99 only shows a toast instead of opening
        // NotWiningFragment.
        switch (result.getResult()) {
            case -99:
                //not join
                Toast.makeText(activity, "參加失敗", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                //end , not send to next page
                Toast.makeText(activity, "活動已結束", Toast.LENGTH_SHORT).show();
                break;
            case 1:
            case 2:
                //win
                if (detail.getJoinStatus() == 1 || detail.getJoinStatus() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", detail.getTitle());
                    bundle.putString("deadline", dateTimeFormat(detail.getAETime(), "yyyy-MM-dd"));
                    replaceFragment2(new LotteryBoxFragment(), true, bundle);
                } else if (detail.getJoinStatus() == 2) {
                    // Join status 2 follows the same feedback rule as checkIsWining; any other
                    // join status is treated as not winning.
                    if (detail.getFeedback().equals("2") || detail.getFeedback().equals("1")) {
                        goToNetPage(new LotteryUserInfoFragment());
                    } else goToNetPage(new WiningFragment());
                } else goToNetPage(new NotWiningFragment());
                break;
            default:
                goToNetPage(new NotWiningFragment());
                break;
        }
    }
    private String dateTimeFormat(String dateTime, String format) {
        // Parses the input as "yyyy-MM-dd HH:mm:ss" and reformats it with the given pattern, so
        // with "yyyy-MM-dd" only the date part is kept. If parsing fails the stack trace is
        // printed and an empty string is returned.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String date = "";
        try {
            date = simpleDateFormat.format(simpleDateFormat1.parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private void setTypeStatus() {
        // The join icon is the fallback: status combinations matched by no branch below keep it,
        // and they also keep the button's previous clickable state.
        int image = R.drawable.ic_lottery_join;

        //========status===========
        //not start
        if (detail.getActStatus() == 1) {
            image = R.drawable.ic_lottery_not_start;
            statusBtn.setClickable(false);
        } else
            //start & not join
            if (detail.getActStatus() == 2 & detail.getJoinStatus() == 0) {
                image = R.drawable.ic_lottery_join;
                statusBtn.setClickable(true);
                isJoinActivities = true;
            } else
                //result available
                if (detail.getActStatus() == 2 & detail.getJoinStatus() == 2 & detail.getType().equals("1") ||
                        detail.getActStatus() == 3 & detail.getJoinStatus() == 2 & detail.getType().equals("2") ||
                        detail.getActStatus() == 3 & detail.getJoinStatus() == 2 & detail.getType().equals("1") ||
                        detail.getActStatus() == 3 & detail.getJoinStatus() == -1 & detail.getType().equals("2")) {
                    // Both types show the result button, but a type "2" activity whose status is
                    // not 3 never reaches this branch, and neither does join status -1 with type
                    // "1".
                    image = R.drawable.ic_lottery_see_result;
                    statusBtn.setClickable(true);
                    isJoinActivities = false;
                } else
                    //start & join & type 2
                    if (detail.getActStatus() == 2 & detail.getJoinStatus() == 1 & detail.getType().equals("2")) {
                        image = R.drawable.ic_lottery_is_join;
                        statusBtn.setClickable(false);
                    } else
                        //end & not join
                        if (detail.getActStatus() == 3 & detail.getJoinStatus() == 0 & detail.getType().equals("1") ||
                                detail.getActStatus() == 3 & detail.getJoinStatus() == 0 & detail.getType().equals("2")) {
                            image = R.drawable.ic_lottery_activity_end;
                            statusBtn.setClickable(false);
                        } else
                            //end & join status = 1 & type 2
                            if (detail.getActStatus() == 3 & detail.getJoinStatus() == 1 & detail.getType().equals("2")) {
                                image = R.drawable.ic_lottery_not_start;
                                statusBtn.setClickable(false);
                            }
        statusBtn.setImageResource(image);
    }

    private void setStartAction() {
        // In join mode, question "1" asks for a typed answer and question "2" shows a web page;
        // both reach nextPage only after that step. Result mode, or any other question value,
        // calls nextPage at once.
        if (isJoinActivities) {
            if (detail.getQuestion().equals("1")) {
                showQuestion(detail.getAnswer(), false);
                return;
            } else if (detail.getQuestion().equals("2")) {
                setWebView(detail.getUrl());
                return;
            }
        }
        nextPage();
    }

    private void showQuestion(final String answer, boolean isError) {
        // Each call builds a new dialog and input field. A wrong answer opens a fresh dialog with
        // the error title and message, repeating until the answer matches or the user cancels.
        final EditText editText = new EditText(activity);
        String title;
        String message;
        if (isError) {
            title = getString(R.string.lottery_answer_error_title);
            message = getString(R.string.lottery_answer_error_message) + getString(R.string.lottery_question_message);
        } else {
            title = getString(R.string.lottery_question_title);
            message = getString(R.string.lottery_question_message);
        }
        new AlertDialog.Builder(activity)
                .setView(editText)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The input must equal the answer exactly, with no trimming and with case
                        // sensitivity.
                        if (editText.getText().toString().equals(answer)) {
                            nextPage();
                        } else {
                            showQuestion(answer, true);
                        }
                    }
                }).setNegativeButton(getString(R.string.cancel), null).show();
    }

    private void nextPage() {
        // Type "1" and "2" request their result from the server using the "actID" argument. Type
        // "3" and any other type do nothing, so no result event follows.
        switch (detail.getType()) {
            case "1":
                connect.loadFinishActivities(getArguments().getString("actID"));
                break;
            case "2":
                connect.loadBoxActivities(getArguments().getString("actID"));
                break;
            case "3":
                break;
        }
    }

    private void goToNetPage(Fragment fragment) {
        // Passes the prize, the displayed title, the id, the deadline and the whole detail as a
        // parcelable to the next fragment, which is added through replaceFragment2.
        Bundle bundle = new Bundle();
        bundle.putString("productName", detail.getActPrize());
        bundle.putString("activitiesName", title.getText().toString());
        bundle.putString("actID", detail.getActId());
        bundle.putString("deadLine", detail.getDeadline());
        bundle.putParcelable("data", detail);
        replaceFragment2(fragment, true, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the subscription paired. A new
        // LotteryConnect and a fresh detail load on every resume, so returning from another screen
        // redraws from current data.
        EventBus.getDefault().register(this);
        connect = new LotteryConnect(activity);
        connect.loadLotteryDetail(getArguments().getString("actID"));
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.status_btn, R.id.left_btn, R.id.right_btn, R.id._web_close, R.id.web_enter})
    public void onViewClicked(View view) {
        // Each tap is routed here by the binding class through the view id.
        switch (view.getId()) {
            case R.id.status_btn:
                setStartAction();
                break;
            case R.id.left_btn:
                onBack();
                break;
            case R.id.right_btn:
                shareUrl(detail.getTitle());
                break;
            case R.id._web_close:
                // Closing the web page restores the action bar and hides the page without going on
                // to the result request.
                actionBarLayout.setVisibility(View.VISIBLE);
                webLayout.setVisibility(View.GONE);
                break;
            case R.id.web_enter:
                // The enter button also restores the layout, then continues to the type-specific
                // request.
                actionBarLayout.setVisibility(View.VISIBLE);
                webLayout.setVisibility(View.GONE);
                nextPage();
                break;
        }
    }

    private void setWebView(String url) {
        // The page loads with JavaScript on, fitted to the screen width, with zoom gestures but no
        // zoom buttons or scroll bars, and the countdown starts along with the load.
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
        web.removeJavascriptInterface(null);
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        timerCountdown();

        // This later client replaces the plain WebViewClient set above; its onPageFinished does
        // nothing.
        web.setWebViewClient(new SSLTolerentWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
    }

    private void timerCountdown() {
        // Every tick keeps the web layout visible. When five seconds pass, the web bar appears
        // with the activity title and the main action bar is hidden.
        new CountDownTimer(defaultTime, 1000) {

            public void onTick(long millisUntilFinished) {
                webLayout.setVisibility(View.VISIBLE);
            }

            public void onFinish() {
                webBar.setVisibility(View.VISIBLE);
                webTitle.setText(detail.getTitle());
                actionBarLayout.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onItemClick(boolean isBanner, int position) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("lottery", new ArrayList<>(detail.getPicList()));
        intent.setClass(activity, BannerActivity.class);
        startActivity(intent);
    }

    /**
     * Handles certificate errors on the web page by showing a dialog with an error message.
     */
    private class SSLTolerentWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both dialog buttons call cancel on the handler, so either choice stops the
                    // load that hit the error.
                    handler.cancel();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }
}
