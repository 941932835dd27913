/*
 * Ranks leaderboard players and shows them in a ListView. The constructor sorts the given list in
 * place by score, highest first, gives each player a rank (tied scores share one), URL-decodes
 * each name, and writes the session player's rank into Dialog.mTxtRank. getView then binds rows
 * from that same list through a ViewHolder and alternates the colors by row position.
 */
package com.belrozo.games.slots.lucky.win.jackpot.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrozo.games.slots.lucky.win.jackpot.R;
import com.belrozo.games.slots.lucky.win.jackpot.sync.Player;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Dialog;
import com.belrozo.games.slots.lucky.win.jackpot.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {
	
	/**
	 * The caller's list, which the constructor sorts and rewrites in place; getView reads the
	 * ranks and decoded names from it.
	 */
	private List<Player> mPlayers;
	private NumberFormat mFormat;
	private Resources mRes;
	private LayoutInflater mInflater;
	
	public LeaderBoardAdapter(Activity activity, List<Player> players) {
		mPlayers = players;
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRes = activity.getResources();
		// The US locale fixes the grouping separator, so a score of 12345 shows as 12,345 on any
		// device locale.
		mFormat = DecimalFormat.getInstance(Locale.US);
		
		// Sort players by score, highest first
		Collections.sort(mPlayers, new Comparator<Player>() {

			@Override
			public int compare(Player lhs, Player rhs) {
				return (int) (rhs.score - lhs.score);
			}
		});
		
		int preScore = 0;
		int playerRank = 0;
		
		// After sorting, scores 500, 300, 300, 200 get ranks 1, 2, 2, 4, because a tie copies the
		// previous rank and a new score takes its position i + 1.
		for (int i = 0; i < mPlayers.size(); i++) {
			Player player = mPlayers.get(i);
			Player playerPrevious = null;
			
			// At i = 0, get(-1) throws and is caught, so playerPrevious stays null and the first
			// player takes the else branch with rank 1.
			try {
				playerPrevious = mPlayers.get(i - 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			int currentScore = (int) player.score;
			
			try {
				preScore = (int) playerPrevious.score;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Equal scores share the previous player's rank
			if (playerPrevious != null && preScore == currentScore) {
				try {
					mPlayers.get(i).rank = playerPrevious.rank;
				} catch (Exception e) {}
			} else {
				mPlayers.get(i).rank = i + 1;
			}				
			
			// Decode name
			try {
				mPlayers.get(i).name = URLDecoder.decode( mPlayers.get(i).name, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// The match uses the decoded name and ignores case; if several players match, the last
			// one in sorted order sets the rank.
			if (mPlayers.get(i).name.equalsIgnoreCase(Session.getName())) {
				playerRank = mPlayers.get(i).rank;
			}			
		}		
		
		// A rank of 0 means no name matched the session, so the dialog text is left as it was.
		if (playerRank != 0) {
			Dialog.mTxtRank.setText("" + playerRank);
		}
	}
	
	@Override
	public int getCount() {
		return mPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlayers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Player player;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_player, null);
			
			holder = new ViewHolder();
			holder.txtName = convertView.findViewById(R.id.txt_name);
			holder.txtScore = convertView.findViewById(R.id.txt_score);
			holder.txtRank = convertView.findViewById(R.id.txt_rank);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		player = mPlayers.get(position);
		
		holder.txtName.setText(player.name);
		holder.txtScore.setText(mFormat.format(player.score));
		holder.txtRank.setText("" + player.rank);
		
		// Both branches set every color and the background because a recycled row keeps the
		// styling of its previous position: even rows get blue text on light blue, odd rows white
		// text on dark blue.
		if (position%2 == 0) {
			holder.txtName.setTextColor(mRes.getColor(R.color.blue));
			holder.txtScore.setTextColor(mRes.getColor(R.color.blue));
			holder.txtRank.setTextColor(mRes.getColor(R.color.blue));
			convertView.setBackgroundResource(R.drawable.list_lightblue);
		} else {
			holder.txtName.setTextColor(mRes.getColor(R.color.white));
			holder.txtScore.setTextColor(mRes.getColor(R.color.white));
			holder.txtRank.setTextColor(mRes.getColor(R.color.white));
			convertView.setBackgroundResource(R.drawable.list_darkblue);
		}		
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView txtName;
		TextView txtScore;
		TextView txtRank;
	}
}
