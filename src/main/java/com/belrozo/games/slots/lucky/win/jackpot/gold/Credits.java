/*
 * Deducts the Session bet from the Session credit balance, then saves and returns the new balance
 * as text, so 10 credits with bet 3 give "7".
 */
package com.belrozo.games.slots.lucky.win.jackpot.gold;

import android.app.Activity;

import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;

public class Credits {	
	
	public Credits(Activity activity) {
		Session.init(activity);
	}
	
	public String reduceCredits() {
		int bet = Session.getBet();
		int credits = Session.getCredits();		
		credits -= bet;
		Session.setCredits(credits);
		return "" + Session.getCredits();
	}
}
