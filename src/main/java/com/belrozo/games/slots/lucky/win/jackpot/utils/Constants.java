/*
 * Shared preference keys, messages and the reel symbol table; shuffleItems reorders items in
 * place, so every reader of the static array sees the new order.
 */
package com.belrozo.games.slots.lucky.win.jackpot.utils;

import com.belrozo.games.slots.lucky.win.jackpot.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {

    public static final String NUMBER_FORMAT = "#,##,###";
    public static final CharSequence PLEASE_WAIT = "Please Wait...";
    public static final String INTERNET = "No Internet Connection Found";
    public static final String RATE_APP = "Would you like to rate our app?";

    public static final String APP_COUNT = "count";
    public static final String BET = "bet";
    public static final String CREDITS = "credits";
    public static final String WINNINGS = "winnings";
    public static final String HIGHSCORE = "highScore";
    public static final String MAX = "max";
    public static final String NAME = "name";
    public static final String ID = "id";

    public static int[] items = {
            R.drawable.char_1,
            R.drawable.char_2,
            R.drawable.char_3,
            R.drawable.char_5,
            R.drawable.char_6,
            R.drawable.char_4
    };

    /**
     * Shuffle symbols
     */
    public static void shuffleItems() {

        java.util.Random random = new java.util.Random();
        Set<Integer> pickedIndices = new LinkedHashSet<>();

        // The loop ends only once every index has been drawn at least once, and each draw swaps
        // the drawn slot with the slot at the current count of distinct draws, so repeated draws
        // keep swapping. For six items, drawing 2 and then 2 again swaps slots 2 and 0, then slots
        // 2 and 1.
        while (pickedIndices.size() < items.length) {
            Integer index = random.nextInt(items.length);
            // Simple swap
            int temp = items[index];
            items[index] = items[pickedIndices.size()];
            items[pickedIndices.size()] = temp;
            pickedIndices.add(index);
        }
    }
}
