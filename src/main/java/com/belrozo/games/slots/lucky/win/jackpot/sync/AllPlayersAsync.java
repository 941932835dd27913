/*
 * Loads the leaderboard off the UI thread: doInBackground fetches through LeaderBoard and converts
 * the reply with AllPlayers, then onPostExecute, on the UI thread, fills the list and closes the
 * progress dialog the caller already showed.
 */
package com.belrozo.games.slots.lucky.win.jackpot.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import com.belrozo.games.slots.lucky.win.jackpot.adapters.LeaderBoardAdapter;

import java.util.List;

import org.json.JSONArray;

public class AllPlayersAsync extends AsyncTask<Void, Void, List<Player>> {

    private Activity mActivity;
    private ListView mListView;
    private ProgressDialog mProgressDialog;

    public AllPlayersAsync(Activity activity, ListView listView, ProgressDialog progressDialog) {
        mActivity = activity;
        mListView = listView;
        mProgressDialog = progressDialog;
    }

    @Override
    protected List<Player> doInBackground(Void... params) {

        try {
            LeaderBoard leaderBoard = new LeaderBoard();
            JSONArray result = leaderBoard.getAllPlayers();
            AllPlayers allPlayers = new AllPlayers(result);
            return allPlayers.getPlayers();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null stands for any fetch or parse failure, including a reply that is not an array.
        return null;
    }

    @Override
    protected void onPostExecute(List<Player> result) {
        super.onPostExecute(result);

        // Set list view
        if (result != null) {
            mListView.setAdapter(new LeaderBoardAdapter(mActivity, result));
        }

        // Runs whether or not data arrived, so the non-cancelable progress dialog from
        // showLeaderboard is always closed.
        mProgressDialog.dismiss();
    }
}
