/*
 * Builds each chat message row for the _02_chat activity from its parallel per-message arrays and
 * from settings rows in the TABLE_ATAN and TABLE_DARAJE tables of activity.db. Each call inflates
 * a fresh row and reads the text size and image size mode. It then applies a theme chosen by
 * messageTable, fills the texts, picks a card background from the sender's sims value or gradient
 * colors, and finally loads profile and badge images with Glide. Fields of the activity such as
 * cursor, textSize, imageSizeMode, layoutParams, adminLayout, textColor, accentColor and rankIndex
 * are overwritten here as shared working state, so the last row drawn leaves its values behind.
 * Most steps sit in their own try block and show a short coded toast on failure, so one bad value
 * does not stop the rest of the row.
 */
package allah.reza.gol;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Random;

public final class ChatListAdapter extends ArrayAdapter {
	/**
	 * Holds the per-message arrays, the database and the shared views and color state that getView
	 * reads and overwrites.
	 */
	public final _02_chat activity;
	/**
	 * The row count comes from act.messages, so every other per-message array must have at least
	 * as many entries, or the lookups below throw and fall into their catch blocks.
	 */
	public ChatListAdapter(_02_chat act) {super(act, R.layout.clv_chat, act.messages);activity = act;}
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View simpleView;
		simpleView = activity.getLayoutInflater().inflate(R.layout.clv_chat, parent, false);
		final TextView tvPayam = simpleView.findViewById(R.id.tvpayam);
		TextView tvNos = simpleView.findViewById(R.id.tvnos);
		final TextView tvId = simpleView.findViewById(R.id.tvid);
		TextView tvSaat = simpleView.findViewById(R.id.tvsaat);
		final TextView tvModir = simpleView.findViewById(R.id.tvmodir);
		final TextView tvEsm = simpleView.findViewById(R.id.tvesm);
		final TextView tvGoshi = simpleView.findViewById(R.id.tvgoshi);
		final TextView tvSn = simpleView.findViewById(R.id.tvsn);
		final TextView tvAndroid = simpleView.findViewById(R.id.tvandroid);
		final TextView tvSim = simpleView.findViewById(R.id.tvsim);
		final TextView tvLink = simpleView.findViewById(R.id.tvlink);
		final TextView tvShot = simpleView.findViewById(R.id.bshot);
		final TextView tvShld = simpleView.findViewById(R.id.tvshld);
		final TextView tvGozaresh = simpleView.findViewById(R.id.tvgozaresh);
		final TextView tvSeke = simpleView.findViewById(R.id.tvseke);
		final ImageView imgP = simpleView.findViewById(R.id.imgp);
		final ImageView img = simpleView.findViewById(R.id.img);
		// Reassigned on every call, so adminLayout always refers to the lmodir layout of the most
		// recently inflated row.
		activity.adminLayout = simpleView.findViewById(R.id.lmodir);
		final LinearLayout lb = simpleView.findViewById(R.id.lb);
		final LinearLayout ll = simpleView.findViewById(R.id.llink);
		final LinearLayout lclv = simpleView.findViewById(R.id.lclv);
		lclv.setRotation(180);
		
	// Chat settings are read from fixed rows of TABLE_ATAN
	try{
		activity.getListView();	
		// The content of row 0 is shrunk to 1×1 pixel, which hides the first message in the list.
		if(position==0){lclv.setLayoutParams(new LinearLayout.LayoutParams(1,1));}	
		if (activity.cursor != null) activity.cursor.close();
		activity.cursor=activity.db.rawQuery("SELECT * FROM TABLE_ATAN",null);
			// Settings rows are found by fixed index minus rowOffset; with rowOffset 0 the text
			// size comes from row 3 and the admin switch from row 12, while row 26 is read without
			// the offset. If the table is shorter, moveToPosition returns false and the next read
			// throws, so chat_155 is shown and textSize and imageSizeMode keep their earlier
			// values.
			activity.cursor.moveToPosition(1 - activity.rowOffset);
			activity.cursor.getString(1);
			activity.cursor.moveToPosition(15-activity.rowOffset);
			activity.cursor.getString(2);
			activity.cursor.moveToPosition(12 - activity.rowOffset);
			String adminSwitch=activity.cursor.getString(2);
			activity.cursor.moveToPosition(3-activity.rowOffset);
			activity.textSize=activity.cursor.getInt(1);
			activity.cursor.moveToPosition(26);
			activity.imageSizeMode=activity.cursor.getString(6);
			// The admin area and the link area are first collapsed to height 0; only the admin
			// area can be reopened just below, and the link area stays closed unless the message
			// has a link.
			activity.layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
			activity.adminLayout.setLayoutParams(activity.layoutParams);
			ll.setLayoutParams(activity.layoutParams);
			if(adminSwitch.equals("sh1t")){
			activity.layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			}else{
			activity.layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0);
			}
			activity.adminLayout.setLayoutParams(activity.layoutParams);
	}catch(Exception e){
		 
		Toast.makeText(activity,"chat_155",Toast.LENGTH_LONG).show();
	}
		// The table name picks the send icon, accent color, link color and id background, while
		// text color is the same dark gray for all four; any other name leaves the colors from the
		// previously drawn row.
		if (activity.messageTable.equals("table_payam")) {
			activity.sendButton.setImageResource(R.drawable.send);
			activity.accentColor = "#1A8D00";
			activity.textColor = "#323232";
			tvLink.setTextColor(Color.parseColor("#1A8D00"));
			tvId.setBackgroundResource(R.drawable.z_blue);
	} else if (activity.messageTable.equals("table_payam2")) {
			activity.sendButton.setImageResource(R.drawable.send2);
			activity.accentColor = "#00A8AA";
			activity.textColor = "#323232";
			tvLink.setTextColor(Color.parseColor("#00A8AA"));
			tvId.setBackgroundResource(R.drawable.z_red);
	} else if (activity.messageTable.equals("table_payam3")) {
			activity.sendButton.setImageResource(R.drawable.send3);
			activity.accentColor = "#0096FF";
			activity.textColor = "#323232";
			tvLink.setTextColor(Color.parseColor("#0096FF"));
			tvId.setBackgroundResource(R.drawable.z_green);
	} else if (activity.messageTable.equals("table_payam4")) {	
			activity.sendButton.setImageResource(R.drawable.send1);
			activity.accentColor = "#0096FF";
			activity.textColor = "#323232";
			tvLink.setTextColor(Color.parseColor("#0096FF"));
			tvId.setBackgroundResource(R.drawable.z_banafsh);
		}
	// With textSize 16, link text is 16 - 4 = 12, and the coin, rank, time and id texts are 16 - 5
	// = 11, because 16 / 3 is integer division.
	try{	tvPayam.setTextSize(activity.textSize);
			tvEsm.setTextSize(activity.textSize);
			tvLink.setTextSize(activity.textSize-(activity.textSize/4));
			tvSeke.setTextSize(activity.textSize-(activity.textSize/3));
			tvModir.setTextSize(activity.textSize-(activity.textSize/3));
			tvSaat.setTextSize(activity.textSize-(activity.textSize/3));
			tvId.setTextSize(activity.textSize-(activity.textSize/3));
			activity.typeface= Typeface.createFromAsset(activity.getAssets(),"Fonts/f1.ttf");
	}catch(Exception e){Toast.makeText(activity,"chat_16",Toast.LENGTH_LONG).show();}
		// Each clickable view gets its own listener, built from this adapter and either that view
		// with a distinct number or the row position.
		tvGozaresh.setOnClickListener(new ReportClickListener(this));
		tvGoshi.setOnClickListener(new TextClickListener(this, tvGoshi, 0));
		tvId.setOnClickListener(new TextClickListener(this, tvId, 1));
		tvSn.setOnClickListener(new TextClickListener(this, tvSn, 2));
		tvLink.setOnClickListener(new TextClickListener(this, tvLink, 3));
		imgP.setOnClickListener(new SenderClickListener(this, position, 1));
		img.setOnClickListener(new BadgeClickListener(1));
		tvEsm.setOnClickListener(new SenderClickListener(this, position, 2));
		tvPayam.setOnClickListener(new TextClickListener(this, tvPayam, 4));
		tvShot.setOnClickListener(new SenderClickListener(this, position, 0));
				
		try{		
			String link = activity.links[position];
			// A null or empty link leaves the link area at the height 0 set earlier; any other
			// value opens it to full size.
			if (link != null && !link.equals("")) {
				ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
			}
		} catch (Exception e0){
					        				Toast.makeText(activity,   "CLV_1", Toast.LENGTH_LONG).show();
					        				}

		try{		
				tvPayam.setText(String.valueOf(activity.messages[position]));
				tvNos.setText(String.valueOf(_02_chat.getNos(activity)[position]));
				tvSaat.setText(String.valueOf(_02_chat.getTimes(activity)[position]));
				tvId.setText(String.valueOf(activity.ids[position]));
				tvEsm.setText(String.valueOf(activity.names[position]));
				tvGoshi.setText(String.valueOf(_02_chat.getPhones(activity)[position]));
				tvSn.setText(String.valueOf(activity.serialNumbers[position]));
				tvSim.setText(String.valueOf(activity.sims[position]));
				tvAndroid.setText(String.valueOf(_02_chat.getAndroidVersions(activity)[position]));
				tvLink.setText(String.valueOf(activity.links[position]));
				tvSeke.setText(String.valueOf(activity.coins[position]));
		} catch(Exception e){Toast.makeText(activity,"CLV_2",Toast.LENGTH_LONG).show();}

		// A message of the form "quote,reply" shows the quote in italics above the reply
		try{
			// A message "hi,ok" becomes italic "hi", a blank line, then "↲ok", and newlines are
			// turned into <br> because HTML ignores them. Text with no comma throws on parts[1] and
			// silently keeps the plain text set above, and text after a second comma is dropped.
			String[] parts = activity.messages[position].split(",");
			String html = ("&#32;<i>" + parts[0] + "</i>"+"<br><br>"+"↲"+parts[1]+"").replace("\n", "<br>");
			tvPayam.setText(Html.fromHtml(html));
		}catch(Exception e){
			
		}
			
		try{
			// Short messages under 10 characters that are not quote replies, such as one word, are
			// shown at 30sp and override the stored text size.
			if (String.valueOf(tvPayam.getText()).length() < 10 && !(String.valueOf(tvPayam.getText()).contains("↲"))) {tvPayam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);}
		} catch(Exception e){Toast.makeText(activity,"CLV_4",Toast.LENGTH_LONG).show();}


		try{	LinearLayout.LayoutParams params;
				// On a 1080-pixel-wide screen the badge and profile images are 154 pixels square
				// in "small" mode and 216 otherwise; a null mode throws, toasts CLV_5 and keeps
				// the inflated size.
				if (activity.imageSizeMode.equals("small")) {
						params = new LinearLayout.LayoutParams(activity.screenWidth / 7, activity.screenWidth / 7);
				} else {
						params = new LinearLayout.LayoutParams(activity.screenWidth / 5, activity.screenWidth / 5);
				}
				img.setLayoutParams(params);
				imgP.setLayoutParams(params);
		} catch(Exception e){Toast.makeText(activity,"CLV_5",Toast.LENGTH_LONG).show();}
		
			try{
						// The rank selects a row of TABLE_DARAJE whose column 1 is the title, so
						// rank 4 shows that title followed by " (4)". A rank that is not a number,
						// or a missing row, shows only the number in parentheses.
						int rank = Integer.parseInt(activity.ranks[position]);
						if (activity.cursor != null) activity.cursor.close();
						activity.cursor = activity.db.rawQuery("SELECT * FROM TABLE_DARAJE", null);
						activity.cursor.moveToPosition(rank);
						tvModir.setText(activity.cursor.getString(1) + " (" + rank + ")");
			} catch(Exception e){
				tvModir.setText(" (" + activity.ranks[position] + ")");
			}	
		try{
					// A coin value of "1" shows the black protection label and hides the shot
					// button for this row.
					if (activity.coins[position] != null && activity.coins[position].equals("1")) {
						tvShld.setTextColor(Color.parseColor("#000000"));
						tvShld.setText("(ضد شوت)");
						tvShot.setVisibility(View.INVISIBLE);
					}
					// Ids "1" and "60" get fixed title labels in the report view; other ids leave
					// it as inflated.
					if (activity.ids[position] != null) {
						if (activity.ids[position].equals("1")) {
							tvGozaresh.setText("(پادشاه)");
						} else if (activity.ids[position].equals("60")) {
							tvGozaresh.setText("(ملکه\u200c)");
						}
					}
					// The phone field is collapsed to 0×0 unless the current user is the owner; a
					// null currentUserId leaves it visible.
					if (activity.currentUserId != null) {
						if (!activity.currentUserId.equals(activity.ownerId)) {
							tvGoshi.setLayoutParams(new LinearLayout.LayoutParams(0,0));
						}
					}
		} catch(Exception e){Toast.makeText(activity,"CLV_14"+" - no2"+" : "+activity.coins[position],Toast.LENGTH_LONG).show();}

			// Sims "5" and "3" give a blue or green card with white text. Any other value builds a
			// left-to-right gradient: the marker "aaaaaa" gives plain white with black text, and
			// otherwise the start color, end color and text color come from this row's entries.
			if (activity.sims[position] != null) {
					if (activity.sims[position].equals("5")) {
						try{
							lb.setBackgroundResource(R.drawable.z_blue);
							activity.textColor = "#ffffff";
							activity.accentColor = "#ffffff";
							tvSeke.setTextColor(Color.parseColor("#ffffff"));
							tvShot.setBackgroundResource(R.drawable.z_black);
						}catch(Exception e){Toast.makeText(activity,"CLV_71",Toast.LENGTH_LONG).show();}
					} else if (activity.sims[position].equals("3")) {
						try{
							lb.setBackgroundResource(R.drawable.z_green);
							activity.textColor = "#ffffff";
							activity.accentColor = "#ffffff";
							tvSeke.setTextColor(Color.parseColor("#ffffff"));
							tvShot.setBackgroundResource(R.drawable.z_black);
						}catch(Exception e){Toast.makeText(activity,"CLV_72",Toast.LENGTH_LONG).show();}
					} else {
					if (activity.gradientStartColors[position].equals("aaaaaa")) {
						
							int[] c1 = new int[]{0, 0};
						try{		activity.rankIndex = Integer.valueOf(activity.levels[position]);
								if (activity.cursor != null) activity.cursor.close();
								activity.cursor = activity.db.rawQuery("SELECT * FROM TABLE_DARAJE", null);
								activity.cursor.moveToPosition(activity.rankIndex);
								c1[0] = Color.parseColor("#FFFFFF");
								c1[1] = Color.parseColor("#FFFFFF");
								tvSeke.setTextColor(Color.parseColor("#" + activity.cursor.getString(4)));
								activity.textColor = "#000000";
								activity.accentColor = "#000000";
								tvSeke.setTextColor(Color.parseColor("#000000"));
								tvShot.setBackgroundResource(R.drawable.z_black);
						}catch(Exception e){Toast.makeText(activity.getApplicationContext(),   "CLV_74", Toast.LENGTH_LONG).show();}
						try{
								GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,c1);
								g.setStroke(0xFFFF0000, Color.RED);
								g.setCornerRadius(20);
								lb.setBackgroundDrawable(g);
						} catch(Exception e){Toast.makeText(activity, "CLV_75", Toast.LENGTH_LONG).show();}
					} else {
								int[] c1 = new int[]{0, 0};
						try{		activity.rankIndex = Integer.valueOf(activity.levels[position]);
								if (activity.cursor != null) activity.cursor.close();
								activity.cursor = activity.db.rawQuery("SELECT * FROM TABLE_DARAJE", null);
								activity.cursor.moveToPosition(activity.rankIndex);
								c1[0] = Color.parseColor(activity.gradientStartColors[position]);
								c1[1] = Color.parseColor(_02_chat.getGradientEndColors(activity)[position]);
								tvSeke.setTextColor(Color.parseColor("#" + activity.cursor.getString(4)));
								activity.textColor = _02_chat.getTextColors(activity)[position];
								activity.accentColor = _02_chat.getTextColors(activity)[position];
								tvSeke.setTextColor(Color.parseColor(_02_chat.getTextColors(activity)[position]));
								tvShot.setBackgroundResource(R.drawable.z_black);
						}catch(Exception e){Toast.makeText(activity,"CLV_73",Toast.LENGTH_LONG).show();}
						try{
								GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,c1);
								g.setStroke(-65536, Color.RED);
								g.setCornerRadius(20);
								lb.setBackgroundDrawable(g);
						} catch(Exception e){Toast.makeText(activity, "CLV_712", Toast.LENGTH_LONG).show();}
							}
					}
			}
			
			// An invalid color falls back to white text on a random background
			try{
							tvShld.setTextColor(Color.parseColor(activity.accentColor));
							tvModir.setTextColor(Color.parseColor(activity.textColor));
							tvEsm.setTextColor(Color.parseColor(activity.accentColor));
							tvSaat.setTextColor(Color.parseColor(activity.textColor));
							tvPayam.setTextColor(Color.parseColor(activity.textColor));
							tvGozaresh.setTextColor(Color.parseColor(activity.accentColor));
							tvLink.setTextColor(Color.parseColor(activity.accentColor));
							tvSn.setTextColor(Color.parseColor(activity.textColor));
							tvAndroid.setTextColor(Color.parseColor(activity.textColor));
							tvGoshi.setTextColor(Color.parseColor(activity.textColor));
							tvSim.setTextColor(Color.parseColor(activity.textColor));
							tvNos.setTextColor(Color.parseColor(activity.textColor));
			}catch(Exception e){
							activity.accentColor = "#ffffff";
							activity.textColor = "#ffffff";
							tvShld.setTextColor(Color.parseColor("#ffffff"));
							tvModir.setTextColor(Color.parseColor(activity.textColor));
							tvEsm.setTextColor(Color.parseColor(activity.accentColor));
							tvSaat.setTextColor(Color.parseColor(activity.textColor));
							tvPayam.setTextColor(Color.parseColor(activity.textColor));
							tvGozaresh.setTextColor(Color.parseColor(activity.accentColor));
							tvLink.setTextColor(Color.parseColor(activity.accentColor));
							tvSn.setTextColor(Color.parseColor(activity.textColor));
							tvAndroid.setTextColor(Color.parseColor(activity.textColor));
							tvGoshi.setTextColor(Color.parseColor(activity.textColor));
							tvSim.setTextColor(Color.parseColor(activity.textColor));
							tvNos.setTextColor(Color.parseColor(activity.textColor));
							int[] c1 = new int[]{0, 0};
							activity.textColor = String.format("#%06X", new Random().nextInt(16777216));
							c1[0] = Color.parseColor(activity.textColor);
							c1[1] = Color.parseColor(activity.textColor);
							GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,c1);
							g.setStroke(-65536, Color.RED);
							g.setCornerRadius(20);
							lb.setBackgroundDrawable(g);
			}
			 
			
			// Profile indexes are 1-based, so "3" loads profileImages[2]; a bad index or failed
			// load leaves the inflated image.
			try{Glide.with(activity.getBaseContext()).load(activity.profileImages[Integer.parseInt(_02_chat.getProfileImageIndexes(activity)[position]) - 1]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgP);
			}catch(Exception e){}
			// Badge indexes are also 1-based: "0" gives -1 and shows the empty image. A value that
			// is not a number, or any other failure, shows the almas drawable instead.
			try{		int badgeIndex=Integer.parseInt(_02_chat.getBadgeIndexes(activity)[position])-1;
					if (badgeIndex < 0 || badgeIndex > (activity.badges.length - 1)){
						img.setImageResource(R.drawable.empty);
					}else{
						Glide.with(img).load(activity.badgeImages[badgeIndex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
					
					}
			}catch(Exception e){img.setImageResource(R.drawable.almas);}
				
		return simpleView;
	}
}
