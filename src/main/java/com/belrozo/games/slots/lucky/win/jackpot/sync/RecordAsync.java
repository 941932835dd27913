/*
 * Sends the player's name, current credits and the IMEI value from Utils to the players endpoint,
 * then stores the returned id and name in Session. When built with a TextView and EditText, the
 * result switches the leaderboard dialog from editing back to showing the name, or flags the edit
 * box with an error.
 */
package com.belrozo.games.slots.lucky.win.jackpot.sync;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Utils;

import org.json.JSONObject;

public class RecordAsync extends AsyncTask<String, Void, Boolean> {

    private Activity mActivity;
    private TextView mTextView;
    private EditText mEditText;

    public RecordAsync(Activity activity) {
        mActivity = activity;
    }

    public RecordAsync(Activity activity, TextView textView, EditText editText) {
        mActivity = activity;
        mTextView = textView;
        mEditText = editText;
    }

    @Override
    protected Boolean doInBackground(String... params) {

        boolean success = false;
        String strName = null;
        try {
            // With no argument this index throws, strName stays null, and the stored Session name
            // is sent instead.
            strName = params[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject jsonObject = null;

        try {

            UrlSync urlSync = new UrlSync();
            Player player = new Player();

            String response = urlSync.getUrlResponse(Urls.getAllPlayersUrl(),
                    player.mapPlayer(strName == null ? Session.getName() : strName,
                            "" + Session.getCredits(), new Utils(mActivity).getIMEINo()));

            try {
                // A reply that is not a JSON object leaves jsonObject null, which makes the next
                // block throw and fall back to comparing the raw reply with "1".
                jsonObject = new JSONObject(response);
                // Any reply carrying an _id counts as success, whatever its message says.
                String playerId = jsonObject.getString(AllPlayers.ID);
                Session.setId(playerId);
                Session.setName(strName);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A message containing "1" also counts as success, but only when a name was passed
                // in explicitly.
                if (jsonObject.getString("message").contains("1") && strName != null) {
                    Session.setName(strName);
                    success = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (response.equals("1") && strName != null) {
                    Session.setName(strName);
                    success = true;
                }
            }

            System.out.println("add player: " + response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // With the single-argument constructor there are no views, so nothing is shown.
        if (mTextView != null) {
            // Any false result, including a network or parse failure, is reported as a name clash.
            if (!result) {
                mEditText.setError("Name already taken!");
                mEditText.requestFocus();
            } else {
                Toast.makeText(mActivity, "Player name updated!", Toast.LENGTH_LONG).show();
                mEditText.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(Session.getName());
            }
        }
    }
}
