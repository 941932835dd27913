package com.belrozo.games.slots.lucky.win.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.belrozo.games.slots.lucky.win.jackpot.gold.GoldType;
import com.belrozo.games.slots.lucky.win.jackpot.gold.Item;
import com.belrozo.games.slots.lucky.win.jackpot.gold.Winnings;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Constants;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Random;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /** Gives the reels the symbols asked for, by drawable. */
    static void fixReels(int... drawables) {
        Deque<Integer> indices = new ArrayDeque<>();
        for (int drawable : drawables) {
            indices.add(index(drawable));
        }
        Random.random = new java.util.Random() {
            @Override
            public int nextInt(int bound) {
                return indices.remove();
            }
        };
    }

    static int index(int drawable) {
        for (int i = 0; i < Constants.items.length; i++) {
            if (Constants.items[i] == drawable) return i;
        }
        throw new AssertionError(drawable);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartGivesCreditsAndRestartKeepsThem() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("100", text(first.get(), R.id.txt_credits));
        assertEquals("1", text(first.get(), R.id.txt_bet));
        assertEquals("0", text(first.get(), R.id.txt_win));
        Session.setCredits(42);
        first.get().findViewById(R.id.btn_bet).performClick();
        first.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("42", text(again, R.id.txt_credits));
        assertEquals("2", text(again, R.id.txt_bet));
    }

    @Test
    public void restoresThisDevicesPlayerOnAFreshStart() throws Exception {
        post(DEVICE, "Ann", 7);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !Session.getId().equals(""));
        assertEquals(serverPlayer(DEVICE).getString("_id"), Session.getId());
        assertEquals("Ann", Session.getName());
    }

    @Test
    public void spinTakesTheBetAndALosingSpinWinsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fixReels(R.drawable.char_1, R.drawable.char_2, R.drawable.char_3);
        activity.findViewById(R.id.btn_spin).performClick();
        assertEquals("99", text(activity, R.id.txt_credits));
        assertEquals("0", text(activity, R.id.txt_win));
        assertEquals(99, Session.getCredits());
    }

    @Test
    public void winningSpinPaysAndCountsUpOnScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fixReels(R.drawable.char_4, R.drawable.char_1, R.drawable.char_2);
        activity.findViewById(R.id.btn_spin).performClick();
        assertEquals(101, Session.getCredits());
        waitFor(() -> text(activity, R.id.txt_credits).equals("101") && text(activity, R.id.txt_win).equals("2"));
        assertEquals("101", text(activity, R.id.txt_credits));
        assertEquals("2", text(activity, R.id.txt_win));
    }

    @Test
    public void spinWithTooFewCreditsChangesNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Session.setCredits(0);
        fixReels(R.drawable.char_1, R.drawable.char_1, R.drawable.char_1);
        activity.findViewById(R.id.btn_spin).performClick();
        assertEquals(0, Session.getCredits());
        assertEquals("0", text(activity, R.id.txt_win));
        assertEquals("Not enough credits", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void betCyclesOneTwoThree() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btn_bet).performClick();
            shown[i] = text(activity, R.id.txt_bet);
        }
        assertEquals(Arrays.asList("2", "3", "1"), Arrays.asList(shown));
    }

    @Test
    public void winKindsAndPayouts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Winnings winnings = new Winnings(activity);
        int[] symbols = {R.drawable.char_1, R.drawable.char_2, R.drawable.char_3, R.drawable.char_4,
                R.drawable.char_5, R.drawable.char_6};
        GoldType[] kinds = {GoldType.JACKPOT, GoldType.SEVEN, GoldType.DOLLAR, GoldType.CHERRY, GoldType.BELL,
                GoldType.BAR};
        for (int i = 0; i < symbols.length; i++) {
            int at = index(symbols[i]);
            assertEquals(kinds[i], winnings.getGold(at, at, at));
        }
        int cherry = index(R.drawable.char_4);
        int bell = index(R.drawable.char_5);
        int bar = index(R.drawable.char_6);
        assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(bell, cherry, cherry));
        assertEquals(GoldType.ANY_ONE_CHERRY, winnings.getGold(bar, bell, cherry));
        assertNull(winnings.getGold(bar, bell, bell));

        Item item = new Item(activity);
        Runnable[] setters = {item::setJackpot, item::setSeven, item::setDollar, item::setCherry, item::setBell,
                item::setBar, item::setAnyTwoCherry, item::setAnyOneCherry};
        int[] payouts = {800, 80, 40, 25, 10, 5, 5, 2};
        for (int bet = 1; bet <= 3; bet++) {
            Session.setBet(bet);
            for (int i = 0; i < setters.length; i++) {
                Session.setCredits(1000);
                setters[i].run();
                int expected = bet == 3 && i == 0 ? 2500 : payouts[i] * bet;
                assertEquals(expected, Session.getWinnings());
                assertEquals(1000 + expected, Session.getCredits());
            }
        }
    }
}
