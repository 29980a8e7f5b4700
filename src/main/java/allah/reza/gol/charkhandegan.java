/*
 * The leaderboard screen: reads TABLE_CHARKHANDEGAN of activity.db in rank (rowid) order into its
 * parallel arrays and lists them with CharkhandeganListAdapter.
 */
package allah.reza.gol;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;

public class charkhandegan extends ListActivity {
	/** The rows handed to the ArrayAdapter; the owners serve. */
	public String[] items, owners, jokes, userCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cursor c = _02_chat.openDatabase(this).rawQuery("SELECT owner, joke, usercode FROM TABLE_CHARKHANDEGAN ORDER BY rowid", null);
		owners = new String[c.getCount()];
		jokes = new String[c.getCount()];
		userCodes = new String[c.getCount()];
		while (c.moveToNext()) {
			owners[c.getPosition()] = c.getString(0);
			jokes[c.getPosition()] = c.getString(1);
			userCodes[c.getPosition()] = c.getString(2);
		}
		c.close();
		items = owners;
		setListAdapter(new CharkhandeganListAdapter(this));
	}
}
