/*
 * Drives the lottery screens through Robolectric the way a user reaches them: the others tab
 * (tab_5) lists of running, upcoming, ended and joined activities, and a special page's lottery
 * button in tab_2. Each test starts the app and posts commands straight to the action endpoint
 * under this device's user id to set up joins. It then taps views and waits with idleUntil until a
 * page matches what the same endpoint returns. The private helpers chain together: lottery opens a
 * row's page and waits for its title, tapStatus and wonForm reach the status button or the winner
 * form, answer fills the quiz dialog, and shared reads the subject of the last share chooser.
 */
package com.prinofen.mooktravel01.lottery;

import static com.prinofen.mooktravel01.StartApp.AT;
import static com.prinofen.mooktravel01.StartApp.idleUntil;
import static com.prinofen.mooktravel01.StartApp.server;
import static com.prinofen.mooktravel01.StartApp.texts;
import static com.prinofen.mooktravel01.StartApp.values;
import static com.prinofen.mooktravel01.connnect.ConnectTestSupport.records;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.activity;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.click;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.count;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.row;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.start;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.text;
import static com.prinofen.mooktravel01.lottery.LocationLotteryTestUtil.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.detail.BannerActivity;
import com.sylezo.complextoolkit.uuid.DeviceUuidFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The lottery screens as the app reaches them (others tab lists, a special page's lottery button)
 * against the stand-in server, which records each user's joins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LotteryTest {
    /**
     * Endpoint that every lottery command in this class is posted to, either through ask or by
     * calling server directly.
     */
    private static final String ACTION = "http://api.travel-guide.example/api/action.php";

    /**
     * Takes the user id from the device UUID of the shared activity, so joins posted here count
     * for the same user whose lists the screens load.
     */
    private static String user() {
        return new DeviceUuidFactory(activity).getUuid().toString();
    }

    /**
     * Appends the user fields to a form so that commands such as joinGrab or joinWinner act for
     * this user; cmd=joinGrab&actID=3 is sent as cmd=joinGrab&actID=3&userSystem=2&userID=
     * followed by the uuid.
     */
    private static String ask(String form) throws Exception {
        return server(ACTION, form + "&userSystem=2&userID=" + user());
    }

    /** The list holds these activities, by their titles. */
    private static boolean shows(RecyclerView list, List<String> titles) {
        // Compares the count and only the first row's title, so callers check further rows
        // themselves; while the list has not laid out, the first holder is null and the && stops
        // before text is read.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        return count(list) == titles.size() && first != null && text(first.itemView, R.id.title).equals(titles.get(0));
    }

    /** Taps a row of a lottery list and waits for the lottery page to show its activity. */
    private static LotteryFragment lottery(RecyclerView list, int position) throws Exception {
        // The title is read before the click so the wait below can tell that the new page has
        // loaded this row's activity.
        String title = text(row(list, position), R.id.title);
        row(list, position).performClick();
        LotteryFragment lottery = (LotteryFragment) top();
        idleUntil(() -> lottery.title.getText().toString().equals(title));
        return lottery;
    }

    private static int statusPicture(LotteryFragment lottery) {
        // Identifies the button's state by the drawable resource it was created from, e.g.
        // ic_lottery_join before joining or ic_lottery_see_result after a win.
        return shadowOf(lottery.statusBtn.getDrawable()).getCreatedFromResId();
    }

    /** What the last share offered, by its subject. */
    private static String shared() {
        // A share starts a chooser that wraps the actual send intent, and the subject sits on the
        // wrapped one; taking the next started intent consumes it, so a later call sees only the
        // following share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT);
    }

    private static EditText input(View view) {
        // Depth-first search for the first EditText under a view, returning null when there is
        // none; a view that is not a ViewGroup ends the loop at once.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Answers the open quiz dialog; returns the dialog's texts. */
    private static List<String> answer(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The texts are read before the answer is sent, because pressing the positive button acts
        // on this dialog.
        List<String> shown = texts(dialog.getWindow().getDecorView());
        input(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so a grab or a wrong-answer dialog follows before
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /** Opens this running activity's lottery page from the activities list and taps its status button. */
    private static void tapStatus(String actId) throws Exception {
        start(true, "tab_5");
        click(R.id.activities);
        RecyclerView list = ((ActivitiesFragment) top()).list;
        // actId must be among the ids of actStartList, since its index there is the row tapped.
        List<String> ids = values(server(ACTION, "cmd=actStartList"), "actId");
        // Waits for the whole list, not just its first row, because the tapped row may be at any
        // position.
        idleUntil(() -> count(list) == ids.size());
        lottery(list, ids.indexOf(actId));
        click(R.id.status_btn);
    }

    /** Wins this grab, then opens its winner form as a user does: my joined activities, its lottery page, see result. */
    private static LotteryUserInfoFragment wonForm(String actId) throws Exception {
        start(true, "tab_5");
        // Joins through the endpoint first, so the joined list holds exactly this one activity,
        // which the wait below relies on.
        ask("cmd=joinGrab&actID=" + actId);
        click(R.id.join_activities);
        RecyclerView list = ((JoinActivitiesFragment) top()).list;
        idleUntil(() -> count(list) == 1);
        LotteryFragment lottery = lottery(list, 0);
        // After a win the status button shows see-result, and tapping it opens the winner form.
        assertEquals(R.drawable.ic_lottery_see_result, statusPicture(lottery));
        click(R.id.status_btn);
        idleUntil(() -> top() instanceof LotteryUserInfoFragment);
        return (LotteryUserInfoFragment) top();
    }

    @Test
    public void activitiesListRunningNotStartedAndEndedOnesAndOpenTheirLotteryPage() throws Exception {
        start(true, "tab_5");
        click(R.id.activities);
        ActivitiesFragment acts = (ActivitiesFragment) top();
        assertEquals("抽獎活動", acts.title.getText().toString());
        // The expected titles come from the same three list commands that the tabs display.
        List<String> running = values(server(ACTION, "cmd=actStartList"), "title");
        List<String> soon = values(server(ACTION, "cmd=actSoonList"), "title");
        List<String> ended = values(server(ACTION, "cmd=actEndList"), "title");
        idleUntil(() -> shows(acts.list, running));
        // Running is selected on opening, and the size check makes sure the data has a second row
        // for later taps.
        assertTrue(acts.running.isSelected() && running.size() > 1);
        acts.notStart.performClick();
        idleUntil(() -> shows(acts.list, soon));
        // The second row is checked here because shows compares only the first title.
        assertEquals(soon.get(1), text(row(acts.list, 1), R.id.title));
        acts.end.performClick();
        idleUntil(() -> shows(acts.list, ended));
        assertTrue(acts.end.isSelected() && !acts.running.isSelected());

        LotteryFragment lottery = lottery(acts.list, 1);
        // The page of an ended activity receives its id as the actID argument and shows the ended
        // status.
        assertEquals(values(server(ACTION, "cmd=actEndList"), "actId").get(1), lottery.getArguments().getString("actID"));
        assertEquals(R.drawable.ic_lottery_activity_end, statusPicture(lottery));
    }

    @Test
    public void joinedActivitiesListWonNotWonAndNotDrawnOnes() throws Exception {
        start(true, "tab_5");
        // Activity 3 first: it gives nothing to who has won another activity.
        ask("cmd=joinGrab&actID=3");
        ask("cmd=joinGrab&actID=2");
        // Box activity 5 is not drawn yet, so it is expected under the not-drawn tab instead of
        // the won one.
        ask("cmd=joinBox&actID=5");
        click(R.id.join_activities);
        JoinActivitiesFragment joined = (JoinActivitiesFragment) top();
        assertEquals("我參加的活動", joined.title.getText().toString());
        // Activities 3 and 2 are both won, since 3 was joined before any other win.
        List<String> won = values(ask("cmd=joinWinner"), "title");
        assertEquals(2, won.size());
        idleUntil(() -> shows(joined.list, won));
        // Nothing lost: the empty list is hidden.
        joined.notWining.performClick();
        // With no lost activities, the list is hidden rather than shown empty.
        idleUntil(() -> joined.list.getVisibility() == View.GONE);
        joined.notStart.performClick();
        idleUntil(() -> shows(joined.list, values(ask("cmd=joinUnknow"), "title")));
        joined.wining.performClick();
        idleUntil(() -> shows(joined.list, won));
        // Row 1 of the won list opens activity 3, the one joined first.
        assertEquals("3", lottery(joined.list, 1).getArguments().getString("actID"));
    }

    @Test
    public void lotteryPageOfASpecialPageShowsItsDetailAndAsksItsQuizBeforeTheGrab() throws Exception {
        start(true, "tab_2");
        ((TabLayout) top().getView().findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView plays = null;
        for (Fragment f : top().getChildFragmentManager().getFragments())
            if (f instanceof com.prinofen.mooktravel01.location.LocationPlayFragment) plays = f.getView().findViewById(R.id.list);
        // Copied into an effectively final local so the lambda below can read it.
        RecyclerView list = plays;
        idleUntil(() -> count(list) > 1);
        // Taps the page whose id is 1 at whatever row specNearby puts it in, using the same AT
        // parameters.
        row(list, values(server("http://travel-api.example/api/spec_v2.php", "cmd=specNearby&pageNo=1&" + AT), "id").indexOf("1")).performClick();
        // The page's view is created after the click, so the wait covers both the view and its
        // lottery button.
        idleUntil(() -> top().getView() != null && top().getView().findViewById(R.id.lottery_btn) != null);
        click(R.id.lottery_btn);
        LotteryFragment lottery = (LotteryFragment) top();
        // The detail of activity 1 supplies every expected value below.
        JSONObject detail = new JSONObject(ask("cmd=actDetail&actID=1"));
        idleUntil(() -> lottery.title.getText().toString().equals(detail.getString("title")));
        assertEquals(2, count(lottery.list));
        // The time shows the start, a tilde, and the end on a new line.
        assertEquals(detail.getString("aSTime") + " ~\n" + detail.getString("aETime"), lottery.time.getText().toString());
        assertEquals(detail.getString("deadline"), lottery.receive.getText().toString());
        // Quantity is what remains: a maxQuota of 10 with a usedQuota of 3 shows 7.
        assertEquals(String.valueOf(detail.getInt("maxQuota") - detail.getInt("usedQuota")), lottery.quantity.getText().toString());
        assertEquals(detail.getString("description"), lottery.description.getText().toString());
        assertEquals(detail.getString("rules"), lottery.precautions.getText().toString());
        assertEquals(R.drawable.ic_lottery_join, statusPicture(lottery));

        // Tapping a picture opens BannerActivity with both of the page's pictures under the
        // lottery extra.
        row(lottery.list, 1).performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(2, pictures.getParcelableArrayListExtra("lottery").size());
        click(R.id.right_btn);
        assertEquals(detail.getString("title"), shared());

        // Activity 1 asks its quiz before the grab; a wrong answer opens a further dialog holding
        // the wrong-answer text.
        click(R.id.status_btn);
        assertTrue(answer("100").contains("活動問答"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("答案錯誤"));
    }

    @Test
    public void wonBoxAndNotWonPagesAndTheMissedToast() throws Exception {
        start(true, "tab_5");
        click(R.id.activities);
        RecyclerView list = ((ActivitiesFragment) top()).list;
        List<String> running = values(server(ACTION, "cmd=actStartList"), "title");
        idleUntil(() -> shows(list, running));

        // Activity 2 shows its web page first; its enter button grabs, and this user wins.
        LotteryFragment lottery = lottery(list, 1);
        click(R.id.status_btn);
        // The web layout shows at once, but its bar appears only after the page loads.
        assertEquals(View.VISIBLE, lottery.webLayout.getVisibility());
        idleUntil(() -> lottery.webBar.getVisibility() == View.VISIBLE);
        assertEquals(running.get(1), lottery.webTitle.getText().toString());
        click(R.id.web_enter);
        idleUntil(() -> top() instanceof WiningFragment);
        // The won prize name is the actPrize of the same row in actStartList.
        assertEquals(values(server(ACTION, "cmd=actStartList"), "actPrize").get(1), ((WiningFragment) top()).productName.getText().toString());
        click(R.id.right_btn);
        assertEquals(running.get(1), shared());
        click(R.id.done);
        // done returns to the lottery page, and back then leaves it for the list.
        assertTrue(top() instanceof LotteryFragment);
        activity.onBackPressed();

        // Activity 5 is a box: joining it shows when it is drawn.
        click(R.id.running);
        idleUntil(() -> shows(list, running));
        lottery(list, 4);
        click(R.id.status_btn);
        idleUntil(() -> top() instanceof LotteryBoxFragment);
        // The result date shown is the first ten characters of the activity's aETime.
        String end = values(server(ACTION, "cmd=actStartList"), "aETime").get(4).substring(0, 10);
        assertEquals("抽獎結果將於" + end + "公布", ((LotteryBoxFragment) top()).deadLine.getText().toString());
        click(R.id.right_btn);
        assertEquals(running.get(4), shared());
        click(R.id.done);
        activity.onBackPressed();

        // Activity 3 gives nothing to who has won another activity.
        click(R.id.running);
        idleUntil(() -> shows(list, running));
        lottery(list, 2);
        click(R.id.status_btn);
        idleUntil(() -> top() instanceof NotWiningFragment);
        assertEquals(running.get(2), ((NotWiningFragment) top()).title.getText().toString());
        click(R.id.right_btn);
        assertEquals(running.get(2), shared());
        // This page closes with exit rather than done, which also returns to the lottery page.
        click(R.id.exit);
        assertTrue(top() instanceof LotteryFragment);
        activity.onBackPressed();

        // Activity 4 has no prize left.
        click(R.id.running);
        idleUntil(() -> shows(list, running));
        lottery(list, 3);
        click(R.id.status_btn);
        // A missed grab only shows a toast and stays on the lottery page.
        idleUntil(() -> "沒搶到".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof LotteryFragment);
    }

    /** Won on the lottery page (quiz answered), the form is sent at once under the id the page loaded before the grab. */
    @Test
    public void winnerFormRightAfterAWinRefusesMissingOrBadFieldsThenSendsAndShowsTheDoneStep() throws Exception {
        // Activity 1 asks a quiz, so the right answer taken from its detail lets the grab go
        // through and win.
        tapStatus("1");
        JSONObject detail = new JSONObject(ask("cmd=actDetail&actID=1"));
        answer(detail.getString("answer"));
        idleUntil(() -> top() instanceof LotteryUserInfoFragment);
        LotteryUserInfoFragment form = (LotteryUserInfoFragment) top();
        // This prize goes by post: the address part shows, the mail part is hidden, and no timeout
        // is shown.
        assertEquals(View.GONE, form.mailLayout.getVisibility());
        assertEquals(View.VISIBLE, form.addressLayout.getVisibility());
        assertEquals(View.GONE, form.timeout.getVisibility());

        // An empty step one is refused with the incomplete-data toast, before consent is checked.
        click(R.id.next_step2);
        assertEquals("請填寫完整且正確的資料", ShadowToast.getTextOfLatestToast());
        form.userName.setText("王小明");
        form.userCode.setText("110");
        form.userAddress.setText("台北市信義路五段7號");
        // A two-digit phone passes step one; its format is refused only when step three is sent,
        // as a toast shown after the reply, hence the wait.
        form.userTel.setText("12");
        click(R.id.next_step2);
        assertEquals("請先勾選同意提供資料", ShadowToast.getTextOfLatestToast());
        form.allowMook.setChecked(true);
        click(R.id.next_step2);
        assertEquals(View.VISIBLE, form.step2Layout.getVisibility());
        // Step two shows the postcode and the address joined with no space between them.
        assertEquals("110台北市信義路五段7號", form.userAddress2.getText().toString());
        click(R.id.next_step3);
        idleUntil(() -> "電話格式錯誤".equals(ShadowToast.getTextOfLatestToast()));

        click(R.id.modify);
        // modify returns to step one with the fields kept, so only the phone needs changing.
        assertEquals(View.VISIBLE, form.step1Layout.getVisibility());
        form.userTel.setText("0281018800");
        click(R.id.next_step2);
        click(R.id.next_step3);
        idleUntil(() -> form.step3Layout.getVisibility() == View.VISIBLE);
        assertEquals(detail.getString("actPrize"), form.productName2.getText().toString());
        assertEquals("獎品將於" + detail.getString("deadline").substring(0, 10) + "前寄出", form.time.getText().toString());
        // The sent form is in the recorded winners, under the winnerID from the detail and with
        // the joined address.
        String kept = records().getJSONArray("winners").toString();
        assertTrue(kept.contains(detail.getString("winnerID")) && kept.contains("110台北市信義路五段7號"));
        click(R.id.right_btn);
        assertEquals(detail.getString("title"), shared());
        click(R.id.done);
        assertTrue(top() instanceof LotteryFragment);
    }

    @Test
    public void winnerFormOfAnEmailPrizeAsksForNameAndAValidEmail() throws Exception {
        // Activity 3's prize goes by email, so the address part is hidden and a mail field is
        // asked for instead.
        LotteryUserInfoFragment form = wonForm("3");
        assertEquals(View.GONE, form.addressLayout.getVisibility());
        form.userName.setText("王小明");
        // wang@ has no domain, so step one refuses it even with a name and consent.
        form.userMail.setText("wang@");
        form.allowMook.setChecked(true);
        click(R.id.next_step2);
        assertEquals("請填寫完整且正確的資料", ShadowToast.getTextOfLatestToast());
        form.userMail.setText("wang@example.com");
        click(R.id.next_step2);
        assertEquals("wang@example.com", form.userMail2.getText().toString());
        click(R.id.next_step3);
        idleUntil(() -> form.step3Layout.getVisibility() == View.VISIBLE);
        // The valid address reaches the recorded winners once step three shows.
        assertTrue(records().getJSONArray("winners").toString().contains("wang@example.com"));
    }

    @Test
    public void winnerFormPastItsDeadlineShowsTheTimeoutAndGoesNoFurther() throws Exception {
        // Activity 10 still runs, but its deadline to claim a prize has passed.
        tapStatus("10");
        idleUntil(() -> top() instanceof LotteryUserInfoFragment);
        LotteryUserInfoFragment form = (LotteryUserInfoFragment) top();
        // The timeout text is shown as soon as the form opens.
        assertEquals(View.VISIBLE, form.timeout.getVisibility());
        assertEquals("已超過領獎期限", form.timeout.getText().toString());

        form.userName.setText("王小明");
        form.userCode.setText("110");
        form.userAddress.setText("台北市信義路五段7號");
        form.userTel.setText("0281018800");
        form.allowMook.setChecked(true);
        // Even a complete form with consent stops at step one, and the timeout text is shown again
        // as a toast.
        click(R.id.next_step2);
        assertEquals("已超過領獎期限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, form.step1Layout.getVisibility());
        assertEquals(View.GONE, form.step2Layout.getVisibility());
    }
}
