/*
 * Runs the form in which a lottery winner gives contact details, in three steps: step 1 takes
 * input, step 2 shows it back for confirmation, and step 3 shows the prize with a deadline text.
 * init reads a LotteryDetail from the arguments and either jumps straight to step 3 or opens step
 * 1, fitting the fields to the feedback mode and checking the deadline. onViewClicked moves
 * between the steps. The confirm step copies input into read-only views, and sendUserInfo builds
 * its request from those views. The reply comes back as an EventBus map that checkUserStatus turns
 * into step 3 or a toast, and it is only received between onResume and onPause.
 */
package com.prinofen.mooktravel01.lottery;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.connnect.lottery.LotteryConnect;
import com.prinofen.mooktravel01.lottery.model.LotteryDetail;
import com.prinofen.mooktravel01.lottery.model.UserInfo;
import com.prinofen.mooktravel01.util.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LotteryUserInfoFragment extends BaseFragment {

    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_code)
    EditText userCode;
    @BindView(R.id.user_address)
    EditText userAddress;
    @BindView(R.id.user_mail)
    EditText userMail;
    @BindView(R.id.user_tel)
    EditText userTel;
    @BindView(R.id.step1_layout)
    RelativeLayout step1Layout;
    @BindView(R.id.user_name2)
    TextView userName2;
    @BindView(R.id.user_address2)
    TextView userAddress2;
    @BindView(R.id.user_mail2)
    TextView userMail2;
    @BindView(R.id.user_tel2)
    TextView userTel2;
    @BindView(R.id.step2_layout)
    RelativeLayout step2Layout;
    @BindView(R.id.product_name2)
    TextView productName2;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.step3_layout)
    LinearLayout step3Layout;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.allow_mook)
    CheckBox allowMook;
    @BindView(R.id.timeout)
    TextView timeout;
    @BindView(R.id.name_layout)
    LinearLayout nameLayout;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.mail_layout)
    LinearLayout mailLayout;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.name2_layout)
    LinearLayout name2Layout;
    @BindView(R.id.address2_layout)
    LinearLayout address2Layout;
    @BindView(R.id.mail2_layout)
    LinearLayout mail2Layout;
    @BindView(R.id.phone2_layout)
    LinearLayout phone2Layout;

    /**
     * Set to true by checkTimeout when the system time is past the deadline, and it then blocks
     * the move from step 1 to step 2. It stays false when either time fails to parse.
     */
    private boolean isTimeout = false;
    /**
     * Created in init for the host activity and used only by sendUserInfo.
     */
    private LotteryConnect connect;
    /**
     * The lottery record passed in by the caller. The view setup, the validation and the submit
     * code all read it, so init must run first.
     */
    private LotteryDetail detail;

    @Override
    protected void init() {
        // The layout is set before any bound view below is used.
        setView(R.layout.fragment_wining_info);

        connect = new LotteryConnect(activity);
        // The caller must put a LotteryDetail under "data", because detail is dereferenced a few
        // lines below.
        detail = getArguments().getParcelable("data");
        leftBtn.setVisibility(View.VISIBLE);
        title.setText(getArguments().getString("activitiesName"));
        rightBtn.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.share));

        // A feedback status of 1 skips the form: step 1 is hidden, and step 3 is shown with the
        // prize and the deadline text. Any other value opens step 1.
        if (detail.getFeedbackStatus() == 1) {
            step1Layout.setVisibility(View.GONE);
            step3Layout.setVisibility(View.VISIBLE);
            productName2.setText(detail.getActPrize());
            setWiningView();
        } else {
            productName.setText(detail.getActPrize());

            // The title is set first, then fields are hidden for the mode, then the timeout notice
            // is shown if it applies.
            changeTitle(1);
            checkFeedbackMode();
            checkTimeout();
        }
    }

    /**
     * 根據回傳資料，區分回饋資料
     */
    private void checkFeedbackMode() {
        // Feedback "1" is the email-only form: name and email stay, and the address, phone and
        // postal code rows are hidden on both steps. Step 2 has no code row, because the code is
        // merged into its address text. Any other value hides the two email rows instead.
        if (detail.getFeedback().equals("1")) {
            addressLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
            address2Layout.setVisibility(View.GONE);
            phone2Layout.setVisibility(View.GONE);

        } else {
            mail2Layout.setVisibility(View.GONE);
            mailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 判斷時間超時
     */
    private void checkTimeout() {
        try {
            // Both times use the same pattern and are compared with each other, not with the
            // device clock.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date deadline = sdf.parse(detail.getDeadline().trim());
            Date sys = sdf.parse(detail.getSystemTime().trim());

            // The test is strict: a system time equal to the deadline is not a timeout, while one
            // second later is.
            if (sys.getTime() > deadline.getTime()) {
                timeout.setVisibility(View.VISIBLE);
                isTimeout = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            isTimeout = false;
        }
    }

    /**
     * Receives every Map posted on EventBus while the fragment is registered. Each map is expected
     * to carry an Integer "type", and only type 1109, with a String result code under "data", is
     * handled here.
     */
    @Subscribe
    public void onConnectSuccess(Map<String, Object> data) {
        if ((Integer) data.get("type") == 1109) {
            checkUserStatus((String) data.get("data"));
            // The deadline text is refreshed after every 1109 reply, whatever the result code.
            setWiningView();
        }
    }

    /**
     * 設定中獎文字內容
     */
    private void setWiningView() {
        // The deadline is parsed with the full date-time pattern and printed again with the
        // date-only pattern, so a deadline with a time part keeps only its year-month-day part.
        // That part is placed into the lottery_wining_info_checkbox format string. If parsing
        // fails, the text is left as it was.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            time.setText(String.format(getString(R.string.lottery_wining_info_checkbox)
                    , sdf2.format(sdf.parse(detail.getDeadline()))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更換Title文字
     *
     * @param step 目前步驟
     */
    private void changeTitle(int step) {
        String str;

        // Steps 1 to 3 each have their own title, and any other number falls back to the step 1
        // title.
        switch (step) {
            case 1:
                str = getString(R.string.lottery_wining_info_title);
                break;
            case 2:
                str = getString(R.string.lottery_wining_info_step2_title);
                break;
            case 3:
                str = getString(R.string.lottery_wining_info_step3_title);
                break;
            default:
                str = getString(R.string.lottery_wining_info_title);
        }

        contentTitle.setText(str);
    }

    /**
     * 根據使用者的填寫狀況用Toast告知
     *
     * @param result 使用者的填寫狀況
     */
    private void checkUserStatus(String result) {
        String str = "";

        // "1" moves from step 2 to step 3 and leaves str empty, so success shows no toast. Codes
        // -1 to -4 each have their own message, and any other code asks the user to try again.
        switch (result) {
            case "1":
                step2Layout.setVisibility(View.GONE);
                step3Layout.setVisibility(View.VISIBLE);
                productName2.setText(detail.getActPrize());
                changeTitle(3);
                break;
            case "-1":
                str = getString(R.string.user_address_not_write);
                break;
            case "-2":
                str = getString(R.string.user_address_error);
                break;
            case "-3":
                str = getString(R.string.user_tel_error);
                break;
            case "-4":
                str = getString(R.string.user_name_not_write);
                break;
            default:
                str = getString(R.string.user_again);
        }

        if (str.length() > 0)
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregistration in onPause, so a reply posted while the
        // fragment is paused is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * One handler serves all six ids, and the view id chooses the action.
     */
    @OnClick({R.id.left_btn, R.id.right_btn, R.id.modify, R.id.next_step3, R.id.next_step2, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                closeKeyboard();
                onBack();
                break;

            case R.id.right_btn:
                shareUrl(detail.getTitle());
                break;

            // Three checks run in order: the fields are filled, allowMook is checked, and the
            // deadline has not passed. The first one that fails shows its own toast and stops. The
            // keyboard is closed before the layouts are swapped.
            case R.id.next_step2:
                if (checkUserInfo()) {
                    if (allowMook.isChecked()) {    // 同意
                        if (!isTimeout) {
                            closeKeyboard();
                            step1Layout.setVisibility(View.GONE);
                            step2Layout.setVisibility(View.VISIBLE);
                            setStep2Data();
                            changeTitle(2);
                        } else
                            Toast.makeText(activity, getString(R.string.lottery_timeout), Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(activity, getString(R.string.lottery_not_allow), Toast.LENGTH_SHORT).show();
                }
                break;

            // Returns to step 1. The EditTexts still hold what was typed, so the user only edits
            // what is wrong.
            case R.id.modify:
                step2Layout.setVisibility(View.GONE);
                step1Layout.setVisibility(View.VISIBLE);
                changeTitle(1);
                break;

            // The step does not change here. Step 3 appears only when the reply handled in
            // onConnectSuccess carries "1".
            case R.id.next_step3:
                sendUserInfo();
                break;

            case R.id.done:
                onBack();
                break;
        }
    }

    public void closeKeyboard() {
        // Does nothing when no view has focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 檢查使用者是否都填資料
     *
     * @return 檢查結果
     */
    private boolean checkUserInfo() {
        boolean result = true;
        // Email mode needs a valid email and a non-empty name. The other mode needs address, name,
        // phone and postal code to be non-empty, with no format check, so a single space counts as
        // filled.
        if (detail.getFeedback().equals("1")) {
            if (!isValidEmail(userMail.getText().toString()) ||
                    userName.getText().length() <= 0)            //姓名
                result = false;
        } else {
            if (userAddress.getText().length() <= 0 ||   //地址
                    userName.getText().length() <= 0 ||   //姓名
                    userTel.getText().length() <= 0 ||   //電話
                    userCode.getText().length() <= 0) {  //郵遞區號
                result = false;
            }
        }

        // Any failed field shows the same single toast.
        if (!result)
            Toast.makeText(activity, getString(R.string.lottery_wining_info_check_info), Toast.LENGTH_SHORT).show();

        return result;
    }

    /**
     * 第二步開始時設置資料
     */
    private void setStep2Data() {
        // Copies the step 1 input into the read-only step 2 views. All four values are copied in
        // both modes, even into rows that are hidden.
        userName2.setText(userName.getText().toString());
        // Postal code and address are joined with no separator: code "100" and address "Main St 1"
        // give "100Main St 1".
        userAddress2.setText(userCode.getText().toString() + userAddress.getText().toString());
        userMail2.setText(userMail.getText().toString());
        userTel2.setText(userTel.getText().toString());
    }

    /**
     * 送出使用者填寫資料
     */
    private void sendUserInfo() {
        // The request is built from the step 2 views, not the EditTexts, so what is sent is
        // exactly what was shown for confirmation. Fields hidden in the current mode carry
        // whatever their input held.
        UserInfo info = new UserInfo();

        info.setTel(userTel2.getText().toString());
        // userAddress2 already holds the postal code followed by the address
        info.setAddress(userAddress2.getText().toString());
        info.setEmail(userMail2.getText().toString());
        info.setName(userName2.getText().toString());
        // The record's winner id ties the submission to this win.
        info.setId(detail.getWinnerID());

        connect.sendUserInfo(info);
    }
}
