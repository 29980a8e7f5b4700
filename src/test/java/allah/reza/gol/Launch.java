/*
 * The app's start, with Robolectric as its host; the plain test run leaves it out. Run as
 *   mvn -q test -Dtest=Launch -Dscreen=_02_chat|charkhandegan -Dsql=FILE [-Dtable=ROOM] [-Did=USERID]
 * It runs FILE's SQL statements on activity.db, starts the screen with the extras given, prints
 * each list row's visible texts, one row a line, and writes the screen to target/SCREEN.png.
 */
package allah.reza.gol;

import android.app.ListActivity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		SQLiteDatabase db = _02_chat.openDatabase(RuntimeEnvironment.getApplication());
		for (String statement : Files.readString(Paths.get(System.getProperty("sql"))).split(";\\s*\\n")) {
			if (!statement.isBlank()) db.execSQL(statement);
		}
		String screen = System.getProperty("screen");
		Intent intent = new Intent();
		if (System.getProperty("table") != null) intent.putExtra("table", System.getProperty("table"));
		if (System.getProperty("id") != null) intent.putExtra("id", System.getProperty("id"));
		Class<? extends ListActivity> screenClass = screen.equals("charkhandegan") ? charkhandegan.class : _02_chat.class;
		ListActivity activity = Robolectric.buildActivity(screenClass, intent).setup().get();
		ListView list = activity.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			row.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
			row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
			StringBuilder line = new StringBuilder();
			visibleTexts(row, line);
			if (line.length() > 0) System.out.println(line.substring(3));
		}
		View screenView = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screenView.getWidth(), screenView.getHeight(), Bitmap.Config.ARGB_8888);
		screenView.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + screen + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Appends the texts that show: not hidden, not empty and not clipped away by a collapsed parent. */
	private static void visibleTexts(View view, StringBuilder line) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).length() > 0 && view.getGlobalVisibleRect(new Rect())) {
			line.append(" | ").append(String.valueOf(((TextView) view).getText()).replace("\n", " "));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), line);
		}
	}
}
