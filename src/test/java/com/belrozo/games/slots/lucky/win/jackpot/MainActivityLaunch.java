package com.belrozo.games.slots.lucky.win.jackpot;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belrozo.games.slots.lucky.win.jackpot.sync.Urls;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MainActivity under Robolectric against the players server that players.url
 * names (see the README); not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestBase.waitFor(() -> !Session.getId().equals(""));
        for (int id : new int[]{R.id.img_slot1, R.id.img_slot2, R.id.img_slot3, R.id.btn_spin, R.id.btn_bet,
                R.id.btn_leaderboard}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        System.out.println("MainActivity started, players server " + Urls.getAllPlayersUrl()
                + ": credits " + MainActivityTest.text(activity, R.id.txt_credits)
                + ", bet " + MainActivityTest.text(activity, R.id.txt_bet)
                + ", win " + MainActivityTest.text(activity, R.id.txt_win)
                + ", player '" + Session.getName() + "'");
    }
}
