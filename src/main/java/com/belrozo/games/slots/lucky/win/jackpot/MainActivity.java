package com.belrozo.games.slots.lucky.win.jackpot;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrozo.games.slots.lucky.win.jackpot.gold.Credits;
import com.belrozo.games.slots.lucky.win.jackpot.gold.GoldType;
import com.belrozo.games.slots.lucky.win.jackpot.gold.Item;
import com.belrozo.games.slots.lucky.win.jackpot.gold.Winnings;
import com.belrozo.games.slots.lucky.win.jackpot.sync.NetworkManager;
import com.belrozo.games.slots.lucky.win.jackpot.sync.RecordAsync;
import com.belrozo.games.slots.lucky.win.jackpot.sync.RestoreAsync;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Constants;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Dialog;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Random;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;

public class MainActivity extends Activity {

    private static final int STARTING_CREDITS = 100;

    private Credits mCredits;
    private Item mItem;
    private Winnings mWinnings;
    private MediaPlayer mPlayer;

    private ImageView[] mSlots;
    private TextView mTxtCredits;
    private TextView mTxtBet;
    private TextView mTxtWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mCredits = new Credits(this);
        mItem = new Item(this);
        mWinnings = new Winnings(this);
        Constants.shuffleItems();
        mPlayer = MediaPlayer.create(this, R.raw.win);

        int count = Session.getAppCount();
        if (count == 1) {
            Session.setCredits(STARTING_CREDITS);
        }
        Session.setAppCount(count + 1);

        mSlots = new ImageView[]{findViewById(R.id.img_slot1), findViewById(R.id.img_slot2),
                findViewById(R.id.img_slot3)};
        mTxtCredits = findViewById(R.id.txt_credits);
        mTxtBet = findViewById(R.id.txt_bet);
        mTxtWin = findViewById(R.id.txt_win);

        mTxtCredits.setText("" + Session.getCredits());
        mTxtBet.setText("" + Session.getBet());
        mTxtWin.setText("0");

        findViewById(R.id.btn_spin).setOnClickListener(v -> spin());
        findViewById(R.id.btn_bet).setOnClickListener(v -> Session.setBet(mTxtBet));
        findViewById(R.id.btn_leaderboard).setOnClickListener(v -> new Dialog(this).showLeaderboard());

        if (NetworkManager.isConnected(this) && Session.getId().equals("")) {
            new RestoreAsync(this).execute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Upload the credits as the player's score
        if (NetworkManager.isConnected(this) && !Session.getName().equals("")) {
            new RecordAsync(this).execute(Session.getName());
        }
    }

    private void spin() {
        if (Session.getCredits() < Session.getBet()) {
            Toast.makeText(this, "Not enough credits", Toast.LENGTH_SHORT).show();
            return;
        }

        mTxtCredits.setText(mCredits.reduceCredits());

        int[] slots = new int[mSlots.length];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = Random.random.nextInt(Constants.items.length);
            mSlots[i].setImageResource(Constants.items[slots[i]]);
        }

        GoldType gold = mWinnings.getGold(slots[0], slots[1], slots[2]);
        if (gold == null) {
            mTxtWin.setText("0");
            return;
        }

        mWinnings.oldCredits = Session.getCredits();
        switch (gold) {
            case JACKPOT:
                mItem.setJackpot();
                break;
            case SEVEN:
                mItem.setSeven();
                break;
            case DOLLAR:
                mItem.setDollar();
                break;
            case CHERRY:
                mItem.setCherry();
                break;
            case BELL:
                mItem.setBell();
                break;
            case BAR:
                mItem.setBar();
                break;
            case ANY_TWO_CHERRY:
                mItem.setAnyTwoCherry();
                break;
            case ANY_ONE_CHERRY:
                mItem.setAnyOneCherry();
                break;
        }
        mWinnings.playSound(mPlayer, mTxtWin);
        mWinnings.updateCredits(mTxtCredits);
    }
}
