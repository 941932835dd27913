/*
 * Restores this device's player id and name from the server by looking them up under the IMEI
 * value from Utils; it updates Session only, and every failure is printed and ignored.
 */
package com.belrozo.games.slots.lucky.win.jackpot.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void> {

    private Utils mUtils;

    public RestoreAsync(Context context) {
        mUtils = new Utils(context);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // A reply that is not an array throws on the cast and is caught below.
            JSONArray jsonArray = (JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl() +
                    "/" + mUtils.getIMEINo(), JSONParser.Type.GET);
            if (jsonArray != null) {
                // Only the first match is used; an empty array throws here and nothing is stored.
                String id = jsonArray.getJSONObject(0).getString(AllPlayers.ID);
                String name = jsonArray.getJSONObject(0).getString(AllPlayers.NAME);
                Session.setName(name);
                Session.setId(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
