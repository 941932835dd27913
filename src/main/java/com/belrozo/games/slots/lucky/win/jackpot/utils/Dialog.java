/*
 * Builds the leaderboard dialog: the player's name and credits at the top, an editable name, and a
 * player list filled from the network. Tapping the name swaps it for an edit box; pressing Done or
 * losing focus hides the keyboard and, when online, starts RecordAsync with the typed name, whose
 * result restores the name view. The list loads after a short delay through AllPlayersAsync, which
 * also closes the progress dialog shown here.
 */
package com.belrozo.games.slots.lucky.win.jackpot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrozo.games.slots.lucky.win.jackpot.R;
import com.belrozo.games.slots.lucky.win.jackpot.sync.AllPlayersAsync;
import com.belrozo.games.slots.lucky.win.jackpot.sync.NetworkManager;
import com.belrozo.games.slots.lucky.win.jackpot.sync.RecordAsync;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class Dialog {

    private Activity mActivity;

    /**
     * Static, so it points at the rank view of the most recently shown dialog.
     */
    public static TextView mTxtRank;

    public Dialog(Activity activity) {
        mActivity = activity;
        // The Session getters used below fail until this has run.
        Session.init(activity);
    }

    /**
     * Show leader board
     */
    public void showLeaderboard() {

        final ProgressDialog progressDialog = new ProgressDialog(mActivity);
        progressDialog.setMessage(Constants.PLEASE_WAIT);
        // Not cancelable, so only AllPlayersAsync's onPostExecute closes it; when offline it is
        // never shown.
        progressDialog.setCancelable(false);

        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // A transparent window background, so only the inflated layout's own drawing shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);

        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_leaderboard, null);
        final ListView listPlayer = view.findViewById(R.id.list_player);

        final TextView txtName = view.findViewById(R.id.txt_name);
        TextView txtScore = view.findViewById(R.id.txt_score);
        mTxtRank = view.findViewById(R.id.txt_rank);
        final EditText editName = view.findViewById(R.id.edit_name);

        // An empty saved name shows the tap-to-enter prompt instead.
        if (Session.getName().equals("")) {
            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
        } else {
            txtName.setText(Session.getName());
        }

        // Groups with US separators, so 1234567 credits reads 1,234,567.
        NumberFormat numberFormat = DecimalFormat.getInstance(Locale.US);
        txtScore.setText(numberFormat.format(Session.getCredits()));

        txtName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The edit box replaces the name and the keyboard is forced open on it.
                txtName.setVisibility(View.GONE);
                editName.setVisibility(View.VISIBLE);
                editName.requestFocus();
                imm.showSoftInput(editName, InputMethodManager.SHOW_FORCED);
            }
        });

        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // An empty or blank entry cancels editing and restores the saved name or the
                    // prompt, without contacting the server.
                    if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);
                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            txtName.setText(Session.getName());
                        }
                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                    } else {

                        // With no saved name the prompt stays shown even though text was typed;
                        // the name appears only after RecordAsync succeeds and sets it. The edit
                        // box stays visible until then, so when offline it remains open.
                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                                txtName.setText(editName.getText().toString().trim());
                            } else {
                                txtName.setText(Session.getName());
                            }
                        }

                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);

                        // Sync name
                        if (NetworkManager.isConnected(mActivity)) {
                            new RecordAsync(mActivity, txtName, editName)
                                    .execute(editName.getText().toString().trim());
                        }
                    }
                    // Returning true consumes Done, so the keyboard's own handling does not run.
                    return true;
                }
                return false;
            }
        });

        listPlayer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press outside the edit box while it has focus drops that focus, which runs the
                // focus listener below and so submits or cancels the edit.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (editName.isFocused()) {
                        Rect outRect = new Rect();
                        editName.getGlobalVisibleRect(outRect);
                        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            editName.clearFocus();
                            imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                        }
                    }
                }
                // Returns false so the list still scrolls and handles its own taps.
                return false;
            }
        });

        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the Done handler, but runs only when the edit box is showing and has
                // just lost focus.
                if (editName.getVisibility() == View.VISIBLE && !hasFocus) {
                    if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                        editName.setVisibility(View.GONE);
                        txtName.setVisibility(View.VISIBLE);

                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            txtName.setText(Session.getName());
                        }

                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
                    } else {

                        if (Session.getName().equals("")) {
                            txtName.setText(mActivity.getResources().getString(R.string.tap_to_enter));
                        } else {
                            if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                                txtName.setText(editName.getText().toString().trim());
                            } else {
                                txtName.setText(Session.getName());
                            }
                        }

                        imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);

                        // Sync name
                        if (NetworkManager.isConnected(mActivity)) {
                            // Sends the trimmed text; on success RecordAsync then updates txtName
                            // and hides editName, and otherwise it marks editName with an error.
                            new RecordAsync(mActivity, txtName, editName)
                                    .execute(editName.getText().toString().trim());
                        }
                    }
                }
            }
        });

        alertDialog.setView(view);
        // Shown before the network check, so the dialog opens even when offline, with no players
        // listed.
        alertDialog.show();

        if (!NetworkManager.isConnected(mActivity)) {
            // When offline only a toast is shown, and nothing is loaded.
            Toast.makeText(mActivity, Constants.INTERNET, Toast.LENGTH_LONG).show();
        } else {
            progressDialog.show();
            // Load from network
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The task starts 1500 ms after the progress dialog appears, posted through a
                    // Handler bound to the calling thread's looper.
                    new AllPlayersAsync(mActivity, listPlayer, progressDialog).execute();
                }
            }, 1500);
        }

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
}
