/*
 * Static typed accessors for the player's saved state, all routed through one shared Utils. init
 * must run before any other call, since mUtils is null until then; Dialog's constructor does this.
 */
package com.belrozo.games.slots.lucky.win.jackpot.utils;

import android.app.Activity;
import android.widget.TextView;

public class Session {

    private static Utils mUtils;

    public static void init(Activity activity) {
        mUtils = new Utils(activity);
    }

    // ---------- Credits ---------- //
    public static void setCredits(int credits) {
        mUtils.setPreference(Constants.CREDITS, credits);
    }

    public static int getCredits() {
        return mUtils.getPreference(Constants.CREDITS, 0);
    }

    // ---------- Winnings ---------- //
    public static void setWinnings(int winnings) {
        mUtils.setPreference(Constants.WINNINGS, winnings);
    }

    public static int getWinnings() {
        return mUtils.getPreference(Constants.WINNINGS, 0);
    }

    // ---------- Bet ---------- //
    public static void setBet(int bet) {
        mUtils.setPreference(Constants.BET, bet);
    }

    public static int getBet() {
        // A stored or missing bet of 0 is reported as 1, so callers see 1 rather than 0.
        int result = mUtils.getPreference(Constants.BET, 0);
        if (result == 0) result++;
        return result;
    }

    // ---------- High score ---------- //
    public static void setHighScore(int highScore) {
        mUtils.setPreference(Constants.HIGHSCORE, highScore);
    }

    public static int getHighScore() {
        return mUtils.getPreference(Constants.HIGHSCORE, 0);
    }

    // ---------- Max flag ---------- //
    public static void setMax(boolean isMax) {
        mUtils.setPreference(Constants.MAX, isMax);
    }

    public static boolean isMax() {
        return mUtils.getPreference(Constants.MAX, false);
    }

    // ---------- App count ---------- //
    public static int getAppCount() {
        // Defaults to 1, not 0, when no count has been saved.
        return mUtils.getPreference(Constants.APP_COUNT, 1);
    }

    public static void setAppCount(int count) {
        mUtils.setPreference(Constants.APP_COUNT, count);
    }

    // ---------- Player name ---------- //
    public static String getName() {
        // An empty string means no name is set; Dialog shows a tap-to-enter prompt in that case.
        return mUtils.getPreference(Constants.NAME, "");
    }

    public static void setName(String name) {
        mUtils.setPreference(Constants.NAME, name);
    }

    // ---------- Player id ---------- //
    public static String getId() {
        return mUtils.getPreference(Constants.ID, "");
    }

    public static void setId(String id) {
        mUtils.setPreference(Constants.ID, id);
    }

    /**
     * Cycles the bet 1, 2, 3 and back to 1, then shows the new value; an unset bet reads as 1 and
     * so becomes 2.
     */
    public static void setBet(TextView txtBet) {
        int bet = Session.getBet();
        // Any bet of 3 or more resets to 1, so a stored 7 also becomes 1.
        if (bet >= 3) {
            Session.setBet(1);
        } else {
            bet++;
            Session.setBet(bet);
        }
        txtBet.setText(Session.getBet() + "");
    }
}
