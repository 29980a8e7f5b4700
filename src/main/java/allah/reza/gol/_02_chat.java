/*
 * The chat room screen. It opens activity.db, reads the messages of the room named by the "table"
 * extra newest first into positions 1..n of its per-message arrays (position 0 stays empty, since
 * ChatListAdapter hides row 0) and lists them with ChatListAdapter, which also reads and overwrites
 * the shared state below.
 */
package allah.reza.gol;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class _02_chat extends ListActivity {
	public SQLiteDatabase db;
	public Cursor cursor;
	public int rowOffset, textSize, rankIndex, screenWidth;
	public String imageSizeMode, messageTable, accentColor, textColor, currentUserId;
	/** The id whose user sees the phone field; the rows also crown it king. */
	public final String ownerId = "1";
	public LinearLayout.LayoutParams layoutParams;
	public LinearLayout adminLayout;
	public ImageView sendButton;
	public Typeface typeface;
	public String[] messages, ids, names, serialNumbers, sims, links, coins, ranks, levels, gradientStartColors;
	private String[] nos, times, phones, androidVersions, gradientEndColors, textColors, profileImageIndexes, badgeIndexes;
	public final int[] profileImages = {R.drawable.p1, R.drawable.p2, R.drawable.p3};
	public final int[] badgeImages = {R.drawable.b1, R.drawable.b2, R.drawable.b3};
	public final String[] badges = {"b1", "b2", "b3"};

	/**
	 * Opens activity.db, creating its tables where missing, and seeds the 27 settings rows of
	 * TABLE_ATAN once: text size 16 at row 3, the closed admin switch "sh1f" at row 12 and the
	 * image size mode "small" at row 26.
	 */
	public static SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase("activity.db", MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_ATAN (id INTEGER PRIMARY KEY, c1 TEXT, c2 TEXT, c3 TEXT, c4 TEXT, c5 TEXT, c6 TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_DARAJE (id INTEGER PRIMARY KEY, title TEXT, c2 TEXT, c3 TEXT, color TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS TABLE_CHARKHANDEGAN (owner TEXT, joke TEXT, usercode TEXT)");
		for (String room : new String[]{"table_payam", "table_payam2", "table_payam3", "table_payam4"}) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + room + " (message TEXT, nos TEXT, time TEXT, id TEXT, name TEXT, phone TEXT,"
					+ " sn TEXT, sim TEXT, android TEXT, link TEXT, coin TEXT, rank TEXT, level TEXT, color1 TEXT, color2 TEXT,"
					+ " textcolor TEXT, profile TEXT, badge TEXT)");
		}
		if (DatabaseUtils.queryNumEntries(db, "TABLE_ATAN") == 0) {
			for (int i = 0; i < 27; i++) {
				db.execSQL("INSERT INTO TABLE_ATAN (c1, c2, c6) VALUES (?, ?, ?)",
						new Object[]{i == 3 ? "16" : "", i == 12 ? "sh1f" : "", i == 26 ? "small" : ""});
			}
		}
		return db;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);
		sendButton = findViewById(R.id.sendButton);
		String table = getIntent().getStringExtra("table");
		messageTable = table == null ? "table_payam" : table;
		currentUserId = getIntent().getStringExtra("id");
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		db = openDatabase(this);
		load();
	}

	/** Reads the room's rows newest first into positions 1..n and sets a fresh adapter. */
	public void load() {
		Cursor c = db.rawQuery("SELECT * FROM " + messageTable + " ORDER BY rowid DESC", null);
		String[][] col = new String[18][c.getCount() + 1];
		while (c.moveToNext()) {
			for (int i = 0; i < 18; i++) col[i][c.getPosition() + 1] = c.getString(i);
		}
		c.close();
		messages = col[0]; nos = col[1]; times = col[2]; ids = col[3]; names = col[4]; phones = col[5];
		serialNumbers = col[6]; sims = col[7]; androidVersions = col[8]; links = col[9]; coins = col[10]; ranks = col[11];
		levels = col[12]; gradientStartColors = col[13]; gradientEndColors = col[14]; textColors = col[15];
		profileImageIndexes = col[16]; badgeIndexes = col[17];
		setListAdapter(new ChatListAdapter(this));
	}

	public static String[] getNos(_02_chat a) {return a.nos;}
	public static String[] getTimes(_02_chat a) {return a.times;}
	public static String[] getPhones(_02_chat a) {return a.phones;}
	public static String[] getAndroidVersions(_02_chat a) {return a.androidVersions;}
	public static String[] getGradientEndColors(_02_chat a) {return a.gradientEndColors;}
	public static String[] getTextColors(_02_chat a) {return a.textColors;}
	public static String[] getProfileImageIndexes(_02_chat a) {return a.profileImageIndexes;}
	public static String[] getBadgeIndexes(_02_chat a) {return a.badgeIndexes;}
}
