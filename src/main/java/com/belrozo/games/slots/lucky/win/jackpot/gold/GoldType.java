/*
 * The winning outcomes Winnings.getGold can return, listed from the largest payout down.
 */
package com.belrozo.games.slots.lucky.win.jackpot.gold;

public enum GoldType {
	JACKPOT,
	SEVEN,
	DOLLAR,
	CHERRY,
	BELL,
	BAR,
	ANY_TWO_CHERRY,
	ANY_ONE_CHERRY
}
