/*
 * Resolves the players endpoint, letting the players.url system property replace the built-in
 * address.
 */
package com.belrozo.games.slots.lucky.win.jackpot.sync;

public class Urls {

    private static final String ALL_PLAYERS = "http://games-server.example:3006/api/players";

    public static String getAllPlayersUrl() {
        return System.getProperty("players.url", ALL_PLAYERS);
    }
}
