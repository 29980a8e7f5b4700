/*
 * A tap on a chat row's sender: n 0 (the shot button) deletes the sender's messages from the room
 * and reloads the list; n 1 and 2 (profile image, name) show the sender's profile in a dialog.
 */
package allah.reza.gol;

import android.app.AlertDialog;
import android.view.View;

public final class SenderClickListener implements View.OnClickListener {
	private final ChatListAdapter adapter;
	private final int position, n;

	public SenderClickListener(ChatListAdapter adapter, int position, int n) {this.adapter = adapter; this.position = position; this.n = n;}

	@Override
	public void onClick(View v) {
		_02_chat activity = adapter.activity;
		if (n == 0) {
			activity.db.delete(activity.messageTable, "id = ?", new String[]{activity.ids[position]});
			activity.load();
			return;
		}
		AlertDialog.Builder profile = new AlertDialog.Builder(activity).setTitle(activity.names[position]).setMessage(activity.ids[position]);
		// Profile indexes are 1-based, as in the adapter; a bad one shows the dialog without the image.
		try{profile.setIcon(activity.profileImages[Integer.parseInt(_02_chat.getProfileImageIndexes(activity)[position]) - 1]);
		}catch(Exception e){}
		profile.show();
	}
}
