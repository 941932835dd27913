package com.belrozo.games.slots.lucky.win.jackpot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.belrozo.games.slots.lucky.win.jackpot.sync.JSONParser;
import com.belrozo.games.slots.lucky.win.jackpot.sync.Player;
import com.belrozo.games.slots.lucky.win.jackpot.sync.UrlSync;
import com.belrozo.games.slots.lucky.win.jackpot.sync.Urls;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import stubs.PlayersServer;

/** Starts the players server stand-in and gives this device an id. */
public abstract class AppTestBase {

    protected static final String DEVICE = "device-1";

    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = PlayersServer.start(0);
        System.setProperty("players.url", "http://127.0.0.1:" + server.getAddress().getPort() + PlayersServer.PATH);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("players.url");
    }

    /** Puts a player on the server as the app does. */
    protected static void post(String device, String name, int score) throws Exception {
        new UrlSync().getUrlResponse(Urls.getAllPlayersUrl(), new Player().mapPlayer(name, "" + score, device));
    }

    protected static JSONObject serverPlayer(String device) throws Exception {
        return ((JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl() + "/" + device,
                JSONParser.Type.GET)).getJSONObject(0);
    }

    /** Runs the main looper until done holds, for work on background threads. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
