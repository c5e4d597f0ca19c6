/*
 * Drives LotteryConnect through its activity lists, a box join and a grab, and each kind of answer
 * is posted as an event of its own type. The ids helper waits for an ActivitiesData post of the
 * given type and keeps its activity ids. Joins are kept per user, so a second join of box 5 is
 * refused. sendUserInfo answers with a status string: "1" accepted, "0" when the user is not a
 * winner, "-2" or "-3" when the address or the phone is refused.
 */
package com.prinofen.mooktravel01.connnect.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinofen.mooktravel01.connnect.ConnectTestSupport;
import com.prinofen.mooktravel01.lottery.model.ActivitiesData;
import com.prinofen.mooktravel01.lottery.model.LotteryDetail;
import com.prinofen.mooktravel01.lottery.model.LotteryResult;
import com.prinofen.mooktravel01.lottery.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LotteryConnectTest extends ConnectTestSupport {

    /**
     * Each call takes one list post, so a load and its ids call must come in pairs.
     */
    private List<String> ids(int type) throws Exception {
        List<String> ids = new ArrayList<>();
        for (ActivitiesData.ActListBean act : ((ActivitiesData) event(type)).getActList()) {
            ids.add(act.getActId());
        }
        return ids;
    }

    /**
     * Builds the form sent by sendUserInfo; between calls only the id, the address and the phone
     * change.
     */
    private UserInfo winner(String id, String address, String tel) {
        UserInfo info = new UserInfo();
        info.setId(id);
        info.setName("王小明");
        info.setAddress(address);
        info.setTel(tel);
        info.setEmail("ming@example.com");
        return info;
    }

    @Test
    public void runningSoonAndEndedListsAndADetail() throws Exception {
        LotteryConnect connect = new LotteryConnect(context);
        connect.loadOngoingActivities();
        List<String> running = ids(1101);
        connect.loadNotStartActivities();
        List<String> soon = ids(1102);
        connect.loadEndActivities();
        List<String> ended = ids(1103);
        assertTrue(running.size() > 1 && soon.size() > 1 && ended.size() > 1);
        // These ids are fixed by the server's data: 1 is running, 6 has not started, 8 has ended.
        assertTrue(running.contains("1") && soon.contains("6") && ended.contains("8"));

        connect.loadLotteryDetail("1");
        LotteryDetail detail = event(1100);
        // Activity 1 reports act status 2 and join status 0 before any join, and its system time
        // is after its start time.
        assertEquals(2, detail.getActStatus());
        assertEquals(0, detail.getJoinStatus());
        assertTrue(detail.getPicList().size() > 1);
        assertTrue(detail.getSystemTime().compareTo(detail.getASTime()) > 0);
    }

    @Test
    public void boxJoinIsKeptPerUserUntilDrawn() throws Exception {
        LotteryConnect connect = new LotteryConnect(context);
        connect.loadBoxActivities("5");
        // The first join gives result 1 and a second join of the same box gives -99.
        assertEquals(1, ((LotteryResult) event(1107)).getResult());
        connect.loadBoxActivities("5");
        assertEquals(-99, ((LotteryResult) event(1107)).getResult());
        connect.loadUserNotStart();
        // After the join, box 5 shows in the user's not-started list as type 1106, and its detail
        // reports join status 1.
        assertTrue(ids(1106).contains("5"));
        connect.loadLotteryDetail("5");
        LotteryDetail detail = event(1100);
        assertEquals(1, detail.getJoinStatus());
        // Joined but not drawn: not a winner, so the winner data is refused.
        connect.sendUserInfo(winner(detail.getWinnerID(), "110台北市信義路五段7號", "0281018800"));
        assertEquals("0", event(1109));
    }

    @Test
    public void grabResultShowsInTheUserListsAndAWinnerSendsTheForm() throws Exception {
        LotteryConnect connect = new LotteryConnect(context);
        // The detail gives the winner id before the grab; it is refused until its user has won.
        connect.loadLotteryDetail("1");
        // The winner id is given before any grab, but sending the form with it gives "0" until its
        // user has won.
        String winnerId = ((LotteryDetail) event(1100)).getWinnerID();
        connect.sendUserInfo(winner(winnerId, "110台北市信義路五段7號", "0281018800"));
        assertEquals("0", event(1109));
        connect.loadFinishActivities("1");
        // The grab result is not fixed, so the list checks follow it: 1 puts activity 1 in the
        // winning list, -99 in the not-won list, and -1 in neither.
        int result = ((LotteryResult) event(1108)).getResult();
        connect.loadUserWinning();
        assertEquals(result == 1, ids(1104).contains("1"));
        connect.loadUserNotWon();
        assertEquals(result == -99, ids(1105).contains("1"));
        assertTrue(result == 1 || result == -99 || result == -1);
        if (result == 1) {
            // Without the leading 110 the address is refused with "-2"; the phone "12" is refused
            // with "-3"; with both valid the form is accepted with "1".
            connect.sendUserInfo(winner(winnerId, "台北市信義路五段7號", "0281018800"));
            assertEquals("-2", event(1109));
            connect.sendUserInfo(winner(winnerId, "110台北市信義路五段7號", "12"));
            assertEquals("-3", event(1109));
            connect.sendUserInfo(winner(winnerId, "110台北市信義路五段7號", "0281018800"));
            assertEquals("1", event(1109));
        }
    }
}
