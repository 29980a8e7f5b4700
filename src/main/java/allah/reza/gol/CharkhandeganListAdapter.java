/*
 * Builds each row of a leaderboard list from parallel arrays held by the charkhandegan activity,
 * reading the owner name, joke text and user code at the row's position. The rank label is shown
 * as position + 1. Positions 0 to 2 get larger name text, a prize image sized in pixels (200, 180
 * or 150), a colored card background and a prize line. Every other row gets size 20 name text,
 * black text and an empty 100×100 image. A fresh row view is inflated on every call, so the
 * recycled view argument is never reused.
 */
package allah.reza.gol;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CharkhandeganListAdapter extends ArrayAdapter {
	/**
	 * Supplies the item list whose length sets the row count, plus the owners, jokes and userCodes
	 * arrays that getView indexes by position.
	 */
	public final charkhandegan activity;


	public CharkhandeganListAdapter(charkhandegan act) {
		// The row count comes from act.items, so owners, jokes and userCodes each need an entry
		// for every index of items, or getView throws for the missing rows.
		super(act, R.layout.clv_charkhandegan, act.items);
		activity = act;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View simpleView;

		simpleView = activity.getLayoutInflater().inflate(R.layout.clv_charkhandegan, parent, false);
		TextView tvModir = simpleView.findViewById(R.id.bpmk);
		TextView tvEsm = simpleView.findViewById(R.id.tvmalek);
		TextView tvLatife = simpleView.findViewById(R.id.tv_latife);
		TextView tvNum = simpleView.findViewById(R.id.tv_num);
		TextView tvImg = simpleView.findViewById(R.id.tvimg);
		TextView tvId = simpleView.findViewById(R.id.tvid);
		LinearLayout l = simpleView.findViewById(R.id.l5);
		// Both fonts are loaded from assets again for every row; createFromAsset throws if a font
		// file is missing, and that fails the whole row.
		final Typeface typefaceF1 = Typeface.createFromAsset(activity.getAssets(), "Fonts/f1.ttf");
		Typeface typefaceF5 = Typeface.createFromAsset(activity.getAssets(), "Fonts/f5.ttf");
		tvLatife.setTypeface(typefaceF1);
		tvNum.setTypeface(typefaceF5);
		tvId.setTypeface(typefaceF5);
		tvModir.setTypeface(typefaceF5);
		tvEsm.setText(activity.owners[position]);
		tvLatife.setText(String.valueOf(activity.jokes[position]));
		tvNum.setText("کدکاربری : " + activity.userCodes[position]);
		// Positions are 0-based, so the first row is labeled rank 1 and the eleventh row rank 11.
		tvId.setText("رتبه : " + String.valueOf(position + 1));

		// The first three ranks are highlighted with their prize
		if (position == 0) {
			tvEsm.setTextSize(30);
			tvModir.setTextSize(18);
			tvModir.setTextColor(Color.BLACK);
			tvNum.setTextColor(Color.BLACK);
			tvEsm.setTextColor(Color.BLACK);
			tvLatife.setTextColor(Color.BLACK);
			tvId.setTextColor(Color.BLACK);
			l.setBackgroundResource(R.drawable.z_yellow);
			tvImg.setBackgroundResource(R.drawable.a5);
			// These sizes are raw pixels rather than dp, so the prize image takes a different
			// share of the row on screens of different density.
			tvImg.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
			tvModir.setText("نفر اول");
			tvModir.setText("جایزه : گوشی شیائومی Redmi A5");
		} else if (position == 1) {
			tvEsm.setTextSize(27);
			tvModir.setTextSize(16);
			tvModir.setTextColor(Color.WHITE);
			tvNum.setTextColor(Color.WHITE);
			tvEsm.setTextColor(Color.WHITE);
			tvLatife.setTextColor(Color.WHITE);
			tvId.setTextColor(Color.WHITE);
			tvImg.setBackgroundResource(R.drawable.kimei);
			tvImg.setLayoutParams(new LinearLayout.LayoutParams(180, 180));
			l.setBackgroundResource(R.drawable.z_banafsh);
			tvModir.setText("نفر دوم");
			tvModir.setText("جایزه : گوشی هانوفر 2023");
		} else if (position == 2) {
			tvEsm.setTextSize(24);
			tvModir.setTextSize(14);
			tvModir.setTextColor(Color.WHITE);
			tvNum.setTextColor(Color.WHITE);
			tvEsm.setTextColor(Color.WHITE);
			tvLatife.setTextColor(Color.WHITE);
			tvId.setTextColor(Color.WHITE);
			tvImg.setBackgroundResource(R.drawable.nokia);
			tvImg.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
			l.setBackgroundResource(R.drawable.z_blue);
			tvModir.setText("نفر سوم");
			tvModir.setText("جایزه : گوشی NOKIA مینی");
		}else{
			// For ordinary rows the card background l is not set here, so it keeps whatever the
			// inflated layout gives it.
			tvEsm.setTextSize(20);
			tvImg.setBackgroundResource(R.drawable.empty);
			tvModir.setText("");
			tvModir.setTextColor(Color.BLACK);
			tvNum.setTextColor(Color.BLACK);
			tvEsm.setTextColor(Color.BLACK);
			tvLatife.setTextColor(Color.BLACK);
			tvId.setTextColor(Color.BLACK);
			tvImg.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
		}


		return simpleView;
	}
}
