package com.belrozo.games.slots.lucky.win.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrozo.games.slots.lucky.win.jackpot.sync.Player;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest extends AppTestBase {

    private MainActivity mActivity;

    /** Starts the game, taps Leaderboard and returns the leaderboard dialog. */
    private AlertDialog openLeaderboard() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mActivity.findViewById(R.id.btn_leaderboard).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.findViewById(R.id.list_player) != null) {
                return (AlertDialog) dialog;
            }
        }
        throw new AssertionError("no leaderboard");
    }

    /** Lets the delayed load start and waits until the progress dialog goes. */
    private static void load() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
    }

    @Test
    public void listsPlayersHighestFirstWithSharedRanks() throws Exception {
        post("device-2", "Cat", 200);
        post("device-3", "Bob", 300);
        post(DEVICE, "Dan", 200);
        Session.setName("Dan");
        AlertDialog dialog = openLeaderboard();
        load();

        ListAdapter adapter = ((ListView) dialog.findViewById(R.id.list_player)).getAdapter();
        assertEquals(3, adapter.getCount());
        String[] names = {"Bob", "Cat", "Dan"};
        int[] ranks = {1, 2, 2};
        for (int i = 0; i < 3; i++) {
            Player player = (Player) adapter.getItem(i);
            assertEquals(names[i], player.name);
            assertEquals(ranks[i], player.rank);
        }
        View row = adapter.getView(0, null, null);
        assertEquals("300", ((TextView) row.findViewById(R.id.txt_score)).getText().toString());
        assertEquals("Dan", ((TextView) dialog.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.txt_rank)).getText().toString());
        assertEquals("100", ((TextView) dialog.findViewById(R.id.txt_score)).getText().toString());
    }

    @Test
    public void offlineShowsAToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        openLeaderboard();
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDownLeavesTheListEmpty() throws Exception {
        server.stop(0);
        AlertDialog dialog = openLeaderboard();
        load();
        assertNull(((ListView) dialog.findViewById(R.id.list_player)).getAdapter());
    }

    @Test
    public void newNameIsSentAndSaved() throws Exception {
        AlertDialog dialog = openLeaderboard();
        TextView txtName = dialog.findViewById(R.id.txt_name);
        EditText editName = dialog.findViewById(R.id.edit_name);
        assertEquals(mActivity.getString(R.string.tap_to_enter), txtName.getText().toString());

        txtName.performClick();
        assertEquals(View.VISIBLE, editName.getVisibility());
        editName.setText("Eve");
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> txtName.getVisibility() == View.VISIBLE);

        assertEquals("Eve", txtName.getText().toString());
        assertEquals("Eve", Session.getName());
        assertEquals("Eve", serverPlayer(DEVICE).getString("name"));
        assertEquals(serverPlayer(DEVICE).getString("_id"), Session.getId());
    }

    @Test
    public void takenNameIsRefused() throws Exception {
        post("device-2", "Zed", 10);
        AlertDialog dialog = openLeaderboard();
        EditText editName = dialog.findViewById(R.id.edit_name);
        dialog.findViewById(R.id.txt_name).performClick();
        editName.setText("Zed");
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> editName.getError() != null);

        assertEquals("Name already taken!", editName.getError().toString());
        assertEquals("", Session.getName());
    }

    @Test
    public void emptyNamePutsTheLabelBack() {
        AlertDialog dialog = openLeaderboard();
        TextView txtName = dialog.findViewById(R.id.txt_name);
        EditText editName = dialog.findViewById(R.id.edit_name);
        txtName.performClick();
        editName.setText("  ");
        editName.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals(View.GONE, editName.getVisibility());
        assertEquals(View.VISIBLE, txtName.getVisibility());
        assertEquals(mActivity.getString(R.string.tap_to_enter), txtName.getText().toString());
    }

    @Test
    public void pauseUploadsTheCreditsAsScore() throws Exception {
        post(DEVICE, "Ann", 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> Session.getName().equals("Ann"));
        MainActivityTest.fixReels(R.drawable.char_1, R.drawable.char_2, R.drawable.char_3);
        controller.get().findViewById(R.id.btn_spin).performClick();

        controller.pause();
        waitFor(() -> {
            try {
                return serverPlayer(DEVICE).getInt("score") == 99;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(99, serverPlayer(DEVICE).getInt("score"));
    }
}
