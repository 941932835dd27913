/*
 * Sorts a spin from three reel indices into a GoldType and animates the winnings and credit
 * counters. getGold looks each index up in Constants.items and compares the drawable ids.
 * playSound and updateCredits each start a worker thread. The thread sleeps 100 ms per step and
 * posts the running count to a Handler, which sets the TextView on the thread that created the
 * Handler. The Handler binds to the calling thread's Looper, so both methods must be called from a
 * thread that has one, such as the UI thread.
 */
package com.belrozo.games.slots.lucky.win.jackpot.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.belrozo.games.slots.lucky.win.jackpot.R;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Constants;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;

public class Winnings {
	
	private Handler mWinHandler;
	private Runnable mWinRunnable;
	private Thread mWinThread;
	
	private Handler mCreditHandler;
	private Runnable mCreditRunnable;
	private Thread mCreditThread;
	
	/**
	 * The starting value for the updateCredits count. The worker reads it when it runs, so it must
	 * be set before that call.
	 */
	public int oldCredits;
		
	public Winnings(Activity activity) {
		// Initialize Session
		Session.init(activity);
	}
	
	public GoldType getGold(int slotOne, int slotTwo, int slotThree) {
		int slot1 = Constants.items[slotOne];
		int slot2 = Constants.items[slotTwo];
		int slot3 = Constants.items[slotThree];		
		
		// Three matching symbols win by their symbol. Any other spin goes to the cherry checks,
		// and two cherries are tested first so that case is not reported as one cherry. A triple
		// of an unlisted drawable, or a spin with no cherry, returns null.
		if (slot1 == slot2 && slot1 == slot3) {
			switch (slot1) {
				case R.drawable.char_1:
					return GoldType.JACKPOT;
				case R.drawable.char_2:
					return GoldType.SEVEN;
				case R.drawable.char_3:
					return GoldType.DOLLAR;
				case R.drawable.char_4:
					return GoldType.CHERRY;
				case R.drawable.char_5:
					return GoldType.BELL;
				case R.drawable.char_6:
					return GoldType.BAR;
			}
		} else {
			if (isAnyTwoCherry(slot1, slot2, slot3)) {
				return GoldType.ANY_TWO_CHERRY;
			} else if (isAnyOneCherry(slot1, slot2, slot3)) {
				return GoldType.ANY_ONE_CHERRY;
			}
		}
		return null;
	}
	
	private boolean isAnyOneCherry(int s1, int s2, int s3) {
		if (s1 == R.drawable.char_4 || s2 == R.drawable.char_4 || s3 == R.drawable.char_4)
			return true;
		return false;
	}

	/**
	 * Checks each pair of reels for two char_4 symbols; getGold calls it only when not all three
	 * reels match.
	 */
	private boolean isAnyTwoCherry(int s1, int s2, int s3) {		
		boolean twoCherries = false;
		
		if ((s1 == s2) && (s1 == R.drawable.char_4)) {
			twoCherries = true;
		} else if ((s1 == s3) && (s1 == R.drawable.char_4)) {
			twoCherries = true;
		} else if ((s2 == s3) && (s2 == R.drawable.char_4)) {
			twoCherries = true;
		}

		return twoCherries;
	}

	/**
	 * True only when every reel shows char_3, char_5 or char_6, the symbols getGold maps to
	 * DOLLAR, BELL and BAR.
	 */
	private boolean anyBar(int slot1, int slot2, int slot3) {
		boolean bar1 = false;
		boolean bar2 = false;
		boolean bar3 = false;
		
		if (slot1 == R.drawable.char_3 || (slot1 == R.drawable.char_5) || (slot1 == R.drawable.char_6)) {
			bar1 = true;
		}
		if (slot2 == R.drawable.char_3 || (slot2 == R.drawable.char_5) || (slot2 == R.drawable.char_6)) {
			bar2 = true;
		}
		if (slot3 == R.drawable.char_3 || (slot3 == R.drawable.char_5) || (slot3 == R.drawable.char_6)) {
			bar3 = true;
		}
		
		if (bar1 && bar2 && bar3) {
			return true;
		} else {
			return false;
		}
	}

	// Counts the winnings up on screen and pauses the sound once the total is shown
	@SuppressLint("HandlerLeak")
	public void playSound(final MediaPlayer player, final TextView textView) {
		final int win = Session.getWinnings();
		player.start();		
		
		mWinHandler = new Handler() {			
			
			@Override
			public void handleMessage(Message msg) {
				try {
					Bundle b = msg.getData();
					textView.setText("" + b.getInt("i"));
					
					// The text is parsed back to catch the final count. With a win of 25, the
					// sound pauses on the 26th message, about 2.6 seconds after the start.
					int currentWin = Integer.parseInt(textView.getText().toString());
					if (win == currentWin) {
						player.pause();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		mWinRunnable = new Runnable() {
			
			public void run() {
				try {
					for (int i = 0; i <= win; i++) {
						Thread.sleep(100);
						
						Bundle b = new Bundle();
						b.putInt("i", i);
						
						Message m = mWinHandler.obtainMessage();
						m.setData(b);
						
						mWinHandler.sendMessage(m);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		mWinThread = new Thread(mWinRunnable);
		
		mWinThread.start();
	}

	
	// Counts the credits display up from oldCredits to the current credits
	@SuppressLint("HandlerLeak")
	public void updateCredits(final TextView textView) {		
		
		mCreditHandler = new Handler() {			
			
			@Override
			public void handleMessage(Message msg) {
				try {
					Bundle b = msg.getData();
					textView.setText("" + b.getInt("i"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		mCreditRunnable = new Runnable() {
			
			public void run() {
				try {
					// The bound calls Session.getCredits on every pass, so a balance change during
					// the count moves the end point. If oldCredits is above the balance, the loop
					// never runs. Counting from 100 to 125 posts 26 values.
					for (int i = oldCredits; i <= Session.getCredits(); i++) {
						Thread.sleep(100);
												
						Bundle b = new Bundle();
						b.putInt("i", i);

						Message m = mCreditHandler.obtainMessage();
						m.setData(b);
						
						mCreditHandler.sendMessage(m);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		mCreditThread = new Thread(mCreditRunnable);
		
		mCreditThread.start();
	}

	/**
	 * Returns the thread from the latest playSound call, or null before any call.
	 */
	public Thread getWinThread() {
		return mWinThread;
	}
	
	public Thread getCreditThread() {
		return mCreditThread;
	}
	
}
