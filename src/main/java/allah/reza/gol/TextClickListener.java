/*
 * A tap on a chat row's text: n 3 opens the text as a link, n 0, 1, 2 and 4 (phone, id, serial,
 * message) copy it to the clipboard and toast it.
 */
package allah.reza.gol;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class TextClickListener implements View.OnClickListener {
	private final ChatListAdapter adapter;
	private final TextView textView;
	private final int n;

	public TextClickListener(ChatListAdapter adapter, TextView textView, int n) {this.adapter = adapter; this.textView = textView; this.n = n;}

	@Override
	public void onClick(View v) {
		Context context = adapter.activity;
		String text = String.valueOf(textView.getText());
		if (n == 3) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
		} else {
			((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("gol", text));
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}
