/*
 * Inserts messages into a room of activity.db, starts _02_chat with the "table" and "id" extras,
 * builds list rows through its adapter and checks their texts, backgrounds, colors and what taps
 * on row views do. Rows are numbered from 1, newest first, because the screen fills positions 1..n
 * in rowid DESC order and the count includes the hidden row 0.
 */
package allah.reza.gol;

import static allah.reza.gol.CharkhandeganTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
	// Columns of a room's table
	static final int MESSAGE = 0, ID = 3, NAME = 4, SIM = 7, LINK = 9, COIN = 10, RANK = 11, LEVEL = 12, COLOR1 = 13, TEXTCOLOR = 15, BADGE = 17;
	/**
	 * Opened on the same file the screen opens, so rows inserted here are what the screen reads.
	 */
	SQLiteDatabase db;

	@Before
	public void openDatabase() {
		db = _02_chat.openDatabase(RuntimeEnvironment.getApplication());
		// The rank column picks a TABLE_DARAJE row: rank "0" expects "novice (0)", the default
		// rank "1" expects "soldier (1)".
		db.execSQL("INSERT INTO TABLE_DARAJE (id, title, color) VALUES (?, ?, ?), (?, ?, ?)", new Object[]{0, "novice", "9E9E9E", 1, "soldier", "CD7F32"});
	}

	/** A message of Maryam (id 7) on a light gradient, with the given column, value pairs changed. */
	static Object[] message(Object... changes) {
		// Eighteen values in the room table's column order; the constants above name the indexes
		// the tests change.
		Object[] row = {"hello everybody", "2", "10:01", "7", "Maryam", "0935", "SN7", "0", "13", "", "0", "1", "1", "#FFFFFF", "#B3E5FC", "#000000", "2", "1"};
		// Changes come in index, value pairs; message(SIM, "5") sets index 7 to "5". An odd count
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < changes.length; i += 2) row[(int) changes[i]] = changes[i + 1];
		return row;
	}

	_02_chat start(String room, String userId, Object[]... messages) {
		// Messages are inserted in argument order, so the last one gets the highest rowid and
		// becomes row 1. With none given, the screen shows what earlier calls inserted.
		for (Object[] m : messages) db.execSQL("INSERT INTO " + room + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", m);
		Intent intent = new Intent().putExtra("table", room).putExtra("id", userId);
		return Robolectric.buildActivity(_02_chat.class, intent).setup().get();
	}

	/** Row n of the started screen's list, as its adapter builds it. */
	static View row(_02_chat chat, int n) {
		// A null convertView makes the adapter build a new row that is not attached to the
		// ListView.
		return chat.getListAdapter().getView(n, null, chat.getListView());
	}

	static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void chatRoomShowsMessagesNewestFirst() {
		// The second message is the newest, so it is row 1; three rows counts the hidden row 0.
		_02_chat chat = start("table_payam", null, message(), message(MESSAGE, "hi,ok", NAME, "Reza", ID, "9", RANK, "0"));
		assertEquals(3, chat.getListAdapter().getCount());
		View newest = row(chat, 1);
		// The comma in "hi,ok" is expected to come out as a blank line and an arrow.
		assertEquals("hi\n\n↲ok", text(newest, R.id.tvpayam));
		assertEquals("Reza", text(newest, R.id.tvesm));
		assertEquals("9", text(newest, R.id.tvid));
		assertEquals("novice (0)", text(newest, R.id.tvmodir));
		View older = row(chat, 2);
		assertEquals("hello everybody", text(older, R.id.tvpayam));
		assertEquals("soldier (1)", text(older, R.id.tvmodir));
		// The expected 16 matches the text size openDatabase seeds in settings.
		assertEquals(16f, ((TextView) older.findViewById(R.id.tvpayam)).getTextSize(), 0f);
	}

	@Test
	public void eachRoomHasItsTheme() {
		String[] rooms = {"table_payam", "table_payam2", "table_payam3", "table_payam4"};
		// The fourth room expects send1, so icon names do not follow room numbers.
		int[] sendIcons = {R.drawable.send, R.drawable.send2, R.drawable.send3, R.drawable.send1};
		int[] idCards = {R.drawable.z_blue, R.drawable.z_red, R.drawable.z_green, R.drawable.z_banafsh};
		for (int i = 0; i < rooms.length; i++) {
			_02_chat chat = start(rooms[i], null, message());
			View row = row(chat, 1);
			assertEquals(sendIcons[i], resourceOf(chat.sendButton.getDrawable()));
			assertEquals(idCards[i], resourceOf(row.findViewById(R.id.tvid).getBackground()));
		}
	}

	@Test
	public void cardFollowsSimOrGradientAndFallsBackOnBadColor() {
		// Newest first, row 1 has a bad text color, row 2 the defaults, row 3 the start color
		// "aaaaaa" without its '#', row 4 SIM 3 and row 5 SIM 5.
		_02_chat chat = start("table_payam", null, message(SIM, "5"), message(SIM, "3"), message(COLOR1, "aaaaaa"), message(), message(TEXTCOLOR, "bad"));
		int[] cards = {R.drawable.z_blue, R.drawable.z_green};
		// n 5 (SIM 5) expects z_blue and n 4 (SIM 3) z_green, both with white text.
		for (int n = 5; n >= 4; n--) {
			View row = row(chat, n);
			assertEquals(cards[5 - n], resourceOf(row.findViewById(R.id.lb).getBackground()));
			assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.tvpayam)).getCurrentTextColor());
		}
		int[][] gradients = {{Color.WHITE, Color.WHITE}, {Color.WHITE, Color.parseColor("#B3E5FC")}};
		// Only the gradient's end color is checked: row 3 expects white although its end column
		// holds "#B3E5FC", so a bad start color is expected to drop the whole gradient to white.
		for (int n = 3; n >= 2; n--) {
			View row = row(chat, n);
			assertEquals(gradients[3 - n][1], ((GradientDrawable) row.findViewById(R.id.lb).getBackground()).getColors()[1]);
			assertEquals(Color.BLACK, ((TextView) row.findViewById(R.id.tvpayam)).getCurrentTextColor());
		}
		// A bad text color is expected to fall back to white while the card keeps its gradient.
		View bad = row(chat, 1);
		assertEquals(Color.WHITE, ((TextView) bad.findViewById(R.id.tvpayam)).getCurrentTextColor());
		assertTrue(bad.findViewById(R.id.lb).getBackground() instanceof GradientDrawable);
	}

	@Test
	public void messageWithoutLevelStillShows() {
		_02_chat chat = start("table_payam", null, message(LEVEL, ""), message(LEVEL, "", COLOR1, "aaaaaa"));
		assertEquals("hello everybody", text(row(chat, 1), R.id.tvpayam));
		assertEquals("hello everybody", text(row(chat, 2), R.id.tvpayam));
	}

	@Test
	public void rowsCloseTheCursorsTheyReplace() {
		_02_chat chat = start("table_payam", null, message(), message(COLOR1, "aaaaaa"));
		List<Cursor> opened = new ArrayList<>();
		// Swaps in a connection whose CursorFactory records each cursor; the screen's own load ran
		// before, so only cursors opened while building rows are counted.
		chat.db = SQLiteDatabase.openDatabase(chat.getDatabasePath("activity.db").getPath(), (db, driver, table, query) -> {
			Cursor c = new SQLiteCursor(driver, table, query);
			opened.add(c);
			return c;
		}, SQLiteDatabase.OPEN_READWRITE);
		row(chat, 1);
		row(chat, 2);
		// Two rows open six cursors, and the first five must be closed; the sixth is not checked.
		assertEquals(6, opened.size());
		for (Cursor c : opened.subList(0, 5)) assertTrue(c.isClosed());
	}

	@Test
	public void adminAreaOpensOnSwitchAndPhoneShowsOnlyToOwner() {
		View row = row(start("table_payam", "5", message()), 1);
		assertEquals(0, row.findViewById(R.id.lmodir).getLayoutParams().height);
		assertEquals(0, row.findViewById(R.id.tvgoshi).getLayoutParams().width);
		// TABLE_ATAN ids start at 1, so id 13 is the row seeded with "sh1f"; "sh1t" opens the
		// admin area.
		db.execSQL("UPDATE TABLE_ATAN SET c2 = ? WHERE id = ?", new Object[]{"sh1t", 13});
		// User "1" equals ownerId, so the phone field is expected to get a width.
		row = row(start("table_payam", "1"), 1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, row.findViewById(R.id.lmodir).getLayoutParams().height);
		assertNotEquals(0, row.findViewById(R.id.tvgoshi).getLayoutParams().width);
	}

	@Test
	public void antiShotKingAndQueenLabels() {
		// Row 3 has coin "1", row 2 sender id 1 and row 1 sender id 60; each expects a different
		// label.
		_02_chat chat = start("table_payam", null, message(COIN, "1"), message(ID, "1"), message(ID, "60"));
		View shielded = row(chat, 3);
		assertEquals("(ضد شوت)", text(shielded, R.id.tvshld));
		assertEquals(View.INVISIBLE, shielded.findViewById(R.id.bshot).getVisibility());
		assertEquals("گزارش", text(shielded, R.id.tvgozaresh));
		assertEquals("(پادشاه)", text(row(chat, 2), R.id.tvgozaresh));
		assertEquals("(ملکه\u200c)", text(row(chat, 1), R.id.tvgozaresh));
	}

	@Test
	public void badgeIndexPicksImageEmptyOrAlmas() {
		_02_chat chat = start("table_payam", null, message(BADGE, "0"), message(BADGE, "x"), message(BADGE, "2"));
		// Row 1 (badge "2") expects b2, the second of badgeImages; row 2 ("x") expects almas; row
		// 3 ("0") expects empty.
		int[] badges = {R.drawable.b2, R.drawable.almas, R.drawable.empty};
		for (int n = 1; n <= 3; n++) {
			assertEquals(badges[n - 1], resourceOf(((ImageView) row(chat, n).findViewById(R.id.img)).getDrawable()));
		}
	}

	@Test
	public void shortSettingsTableToastsChat155() {
		// Leaves 20 of the 27 settings rows, and the screen is expected to toast "chat_155"
		// instead of failing.
		db.execSQL("DELETE FROM TABLE_ATAN WHERE id > ?", new Object[]{20});
		start("table_payam", null, message());
		assertTrue(ShadowToast.showedToast("chat_155"));
	}

	@Test
	public void tapCopiesPhoneIdSerialAndMessage() {
		_02_chat chat = start("table_payam", null, message());
		View row = row(chat, 1);
		ClipboardManager clipboard = chat.getSystemService(ClipboardManager.class);
		// Phone, id, serial and message; each click must copy that view's own text, and the phone
		// copies even at width 0.
		for (int id : new int[]{R.id.tvgoshi, R.id.tvid, R.id.tvsn, R.id.tvpayam}) {
			row.findViewById(id).performClick();
			assertEquals(text(row, id), String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
		}
		assertEquals("hello everybody", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOnLinkOpensIt() {
		_02_chat chat = start("table_payam", null, message(LINK, "https://example.org"));
		// Robolectric records the started intent instead of opening the link.
		row(chat, 1).findViewById(R.id.tvlink).performClick();
		Intent opened = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://example.org", opened.getDataString());
	}

	@Test
	public void shotRemovesSenderFromRoom() {
		// Two messages come from id 7 and one from id 9; shooting row 1 deletes both id 7 rows,
		// and the reload leaves one message plus row 0.
		_02_chat chat = start("table_payam", null, message(), message(ID, "9"), message());
		row(chat, 1).findViewById(R.id.bshot).performClick();
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "table_payam"));
		assertEquals(2, chat.getListAdapter().getCount());
		assertEquals("9", text(row(chat, 1), R.id.tvid));
	}

	@Test
	public void tapOnProfileImageShowsSenderProfile() {
		row(start("table_payam", null, message()), 1).findViewById(R.id.imgp).performClick();
		AlertDialog profile = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Maryam", shadowOf(profile).getTitle());
		assertEquals("7", shadowOf(profile).getMessage());
	}

	@Test
	public void tapOnBadgeShowsItEnlarged() {
		ImageView badge = row(start("table_payam", null, message()), 1).findViewById(R.id.img);
		badge.performClick();
		ImageView big = (ImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The dialog shows a new drawable made from the badge's constant state, so the bitmaps are
		// compared, not the drawable objects.
		assertTrue(((BitmapDrawable) big.getDrawable()).getBitmap().sameAs(((BitmapDrawable) badge.getDrawable()).getBitmap()));
	}

	@Test
	public void reportSharesSenderIdAndMessage() {
		_02_chat chat = start("table_payam", null, message());
		ListView list = chat.getListView();
		// ReportClickListener asks getPositionForView, which needs a view attached to the list, so
		// this takes the laid-out child for position 1 rather than a row built by row().
		list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.tvgozaresh).performClick();
		// createChooser wraps the share intent in EXTRA_INTENT.
		Intent share = shadowOf(chat).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("گزارش 7 : hello everybody", share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
