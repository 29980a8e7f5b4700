/*
 * Reports a chat message: finds the tapped row in the list and shares its sender id and message.
 */
package allah.reza.gol;

import android.content.Intent;
import android.view.View;

public final class ReportClickListener implements View.OnClickListener {
	private final ChatListAdapter adapter;

	public ReportClickListener(ChatListAdapter adapter) {this.adapter = adapter;}

	@Override
	public void onClick(View v) {
		_02_chat activity = adapter.activity;
		int position = activity.getListView().getPositionForView(v);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "گزارش " + activity.ids[position] + " : " + activity.messages[position]);
		activity.startActivity(Intent.createChooser(send, "گزارش"));
	}
}
