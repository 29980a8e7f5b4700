/*
 * A tap on a chat row's badge: n 1 shows the tapped image enlarged in a dialog.
 */
package allah.reza.gol;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

public final class BadgeClickListener implements View.OnClickListener {
	private final int n;

	public BadgeClickListener(int n) {this.n = n;}

	@Override
	public void onClick(View v) {
		if (n == 1) {
			ImageView big = new ImageView(v.getContext());
			big.setImageDrawable(((ImageView) v).getDrawable().getConstantState().newDrawable());
			// The dialog gives the view its full width; the image is scaled up to fill it.
			big.setAdjustViewBounds(true);
			new AlertDialog.Builder(v.getContext()).setView(big).show();
		}
	}
}
