/*
 * Seeds four leaderboard rows into activity.db, starts the leaderboard screen through Robolectric
 * and checks the first and fourth rows its adapter builds. The text helper at the end is shared
 * with ChatTest.
 */
package allah.reza.gol;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CharkhandeganTest {
	@Test
	public void leaderboardShowsPrizeRowsThenPlainRows() {
		SQLiteDatabase db = _02_chat.openDatabase(RuntimeEnvironment.getApplication());
		for (String owner : new String[]{"Reza", "Maryam", "Sara", "Ali"}) {
			// The user code is bound as the owner name's length, so the first owner, four letters
			// long, expects the code 4.
			db.execSQL("INSERT INTO TABLE_CHARKHANDEGAN VALUES (?, ?, ?)", new Object[]{owner, owner + " joke", owner.length()});
		}
		// setup() runs onCreate, which reads the table in rowid order, so insertion order is rank
		// order.
		charkhandegan screen = Robolectric.buildActivity(charkhandegan.class).setup().get();
		ListView list = screen.getListView();
		assertEquals(4, list.getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Reza", text(first, R.id.tvmalek));
		assertEquals("Reza joke", text(first, R.id.tv_latife));
		assertEquals("کدکاربری : 4", text(first, R.id.tv_num));
		// Rank is 1-based: list position 0 expects rank 1.
		assertEquals("رتبه : 1", text(first, R.id.tvid));
		assertEquals("جایزه : گوشی شیائومی Redmi A5", text(first, R.id.bpmk));
		View fourth = list.getAdapter().getView(3, null, list);
		assertEquals("Ali", text(fourth, R.id.tvmalek));
		// The fourth row expects an empty prize field, unlike the first.
		assertEquals("", text(fourth, R.id.bpmk));
		assertEquals(20f, ((TextView) fourth.findViewById(R.id.tvmalek)).getTextSize(), 0f);
	}

	/**
	 * Turns any CharSequence a row's TextView holds into a String, so the assertions compare plain
	 * strings.
	 */
	static String text(View row, int id) {
		return String.valueOf(((TextView) row.findViewById(id)).getText());
	}
}
