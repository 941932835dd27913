/*
 * Pays out a win by adding a fixed amount to the Session credit balance and recording that amount
 * as the Session winnings. The amount depends on the current bet of 1, 2 or 3. Each method reads,
 * switches and writes the same shared Session state in the same order, so the caller must call the
 * method that matches the spin's outcome.
 */
package com.belrozo.games.slots.lucky.win.jackpot.gold;

import android.app.Activity;

import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;

public class Item {
	
	/**
	 * Session must be initialised before any payout method reads the bet or the credits from it.
	 */
	public Item(Activity activity) {
		// Initialize Session
		Session.init(activity);
	}
	
	public void setJackpot() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		// The jackpot pays 800 per bet unit for bets 1 and 2, but 2500 rather than 2400 at bet 3,
		// so 100 credits at bet 3 become 2600.
		switch (bet) {
			case 1:
				credits += 800;
				Session.setWinnings(800);
				break;
			case 2:
				credits += 1600;
				Session.setWinnings(1600);
				break;
			case 3:
				credits += 2500;
				Session.setWinnings(2500);
				break;
		}
		
		// The credits are written back even when the bet is outside 1 to 3. In that case no case
		// matched, so the balance is unchanged and the earlier winnings value stays in Session.
		Session.setCredits(credits);
	}
	
	public void setSeven() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		// Sevens scale evenly with the bet: 80, 160, 240.
		switch (bet) {
			case 1:
				credits += 80;
				Session.setWinnings(80);
				break;
			case 2:
				credits += 160;
				Session.setWinnings(160);
				break;
			case 3:
				credits += 240;
				Session.setWinnings(240);
				break;
		}
		
		Session.setCredits(credits);
	}
	
	public void setDollar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) {
			case 1:
				credits += 40;
				Session.setWinnings(40);
				break;
			case 2:
				credits += 80;
				Session.setWinnings(80);
				break;
			case 3:
				credits += 120;
				Session.setWinnings(120);
				break;
		}
		
		Session.setCredits(credits);
	}
	
	public void setCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) {
			case 1:
				credits += 25;
				Session.setWinnings(25);
				break;
			case 2:
				credits += 50;
				Session.setWinnings(50);
				break;
			case 3:
				credits += 75;
				Session.setWinnings(75);
				break;
		}

		Session.setCredits(credits);
	}
	
	public void setBell() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) {
			case 1:
				credits += 10;
				Session.setWinnings(10);
				break;
			case 2:
				credits += 20;
				Session.setWinnings(20);
				break;
			case 3:
				credits += 30;
				Session.setWinnings(30);
				break;
		}

		Session.setCredits(credits);
	}
	
	public void setBar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) {
			case 1:
				credits += 5;
				Session.setWinnings(5);
				break;
			case 2:
				credits += 10;
				Session.setWinnings(10);
				break;
			case 3:
				credits += 15;
				Session.setWinnings(15);
				break;
		}

		Session.setCredits(credits);
	}
	
	/**
	 * Two cherries pay the same as three bars: 5, 10 or 15.
	 */
	public void setAnyTwoCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) {
			case 1:
				credits += 5;
				Session.setWinnings(5);
				break;
			case 2:
				credits += 10;
				Session.setWinnings(10);
				break;
			case 3:
				credits += 15;
				Session.setWinnings(15);
				break;
		}

		Session.setCredits(credits);
	}
	
	/**
	 * A single cherry pays 2 per bet unit, so bet 3 adds 6.
	 */
	public void setAnyOneCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		
		switch (bet) {
			case 1:
				credits += 2;
				Session.setWinnings(2);
				break;
			case 2:
				credits += 4;
				Session.setWinnings(4);
				break;
			case 3:
				credits += 6;
				Session.setWinnings(6);
				break;
		}

		Session.setCredits(credits);
	}
}
