/*
 * Plain player record for the leaderboard, plus a helper that builds the form fields sent when a
 * player is recorded.
 */
package com.belrozo.games.slots.lucky.win.jackpot.sync;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Player {

    public String id;
    public String name;
    public double score;
    public int rank;

    public Player() {

    }

    public Player(String id, String name, double score) {
        this.id = id;
        this.name = name;
        this.score = score;
    }

    /**
     * Builds the pairs from its arguments only, not from this object's fields; the keys are IMEI,
     * name and score, in that order.
     */
    public List<NameValuePair> mapPlayer(String name, String score, String IMEI) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("IMEI", IMEI));
        pairs.add(new BasicNameValuePair(AllPlayers.NAME, name));
        pairs.add(new BasicNameValuePair(AllPlayers.SCORE, score));
        return pairs;
    }
}
