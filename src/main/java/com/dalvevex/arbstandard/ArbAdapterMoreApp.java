/*
 * Loads a list of other apps from a raw text resource, one entry per line, and serves them as
 * ListView rows that each show a name and an icon. The constructor parses every line into the Row
 * array, looks up an icon by a key derived from the entry's ID, and installs a click handler on
 * the given list that opens the market page for that ID. getView then draws Row entries by
 * position, for the first RowCount positions.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbAdapterMoreApp extends BaseAdapter {

	/**
	 * Static, so every adapter instance writes to and reads from the same 100 slots, while
	 * RowCount belongs to each instance.
	 */
	public static TRow[] Row = new TRow[100];
	public int RowCount = 0;
	private Activity activity;
	/**
	 * When false, names are aligned left; when true the layout's own gravity is kept.
	 */
	private boolean isRight = false;

	private class TRow {
		public String ID="" , Text="";
		public int ImageID=0;
	}
	
	private class WordView {
		public TextView textName;
		public ImageView imageView;
	}
	public ArbAdapterMoreApp(Activity a , ListView lv , int fileID, boolean right) {
		isRight = right;
		InputStream inputStream  = a.getResources().openRawResource(fileID);
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		String word , key;
		String packageName = a.getPackageName();
		int i=-1 , ind , j;
		try{
			while(true)
			{
				word = reader.readLine();
				if (word == null) break;
				word = word.trim();
				if (word.equals("")) continue;
				// Any line containing the running app's package name is skipped, so the app does
				// not list itself.
				ind = word.indexOf(packageName);
				if (ind >= 0) continue;
				i++;
				if (i == 0) word = word.substring(0 , word.length());
				Row[i] = new TRow();
				// Each line must hold Text;ID; with a semicolon after the ID. If either semicolon
				// is missing, indexOf gives -1 and substring throws; the catch below prints the
				// error, and RowCount is left at 0.
				ind = word.indexOf(";");
				Row[i].Text = word.substring(0 , ind);
				word = word.substring(ind + 1  , word.length());
				ind = word.indexOf(";");
				Row[i].ID = word.substring(0 , ind);
				// اسم الأيقونة من معرف التطبيق
				word = Row[i].ID;
				// The icon key is the ID after its second dot, e.g. "com.dalvevex.notes" gives
				// "app_notes". With fewer dots the search returns -1, and the whole ID is kept.
				ind = word.indexOf(".");
				ind = word.indexOf("." , ind + 1);
				key = word.substring(ind + 1, word.length());
				key = "app_" + key;
				Row[i].ImageID = ArbFile.GetDrawableID(a , key);
			}
			activity = a;
			// i is the index of the last filled row, so RowCount is the number of entries read,
			// and 0 when there are none.
			RowCount = i + 1;
			reader.close();
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				  try{
					String appLink;
				    // position indexes Row directly, matching the rows getView draws. Any
				    // exception from starting the activity, such as no app handling market links,
				    // is ignored.
				    appLink = "market://details?id=" + Row[position].ID;
	                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
	                activity.startActivity(i);
				  }catch(Exception e){
				  }
				}
			});
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		return RowCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WordView view;
		LayoutInflater inflater = activity.getLayoutInflater();
		
		// A view is inflated only when none is recycled; the WordView holder kept in the tag saves
		// the findViewById lookups.
		if(convertView==null) {
		    view = new WordView();
		    convertView = inflater.inflate(R.layout.arb_box_apps, null);
		    view.textName= (TextView) convertView.findViewById(R.id.textName);
		    view.imageView = (ImageView) convertView.findViewById(R.id.imageView);
		    if (!isRight) view.textName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		    convertView.setTag(view);
		}else{
		    view = (WordView) convertView.getTag();
		}
	
		if (Row[position] != null) {
			view.textName.setText(Row[position].Text);
			// An ImageID of 0 falls back to the launcher icon.
			if (Row[position].ImageID != 0) {
				view.imageView.setImageResource(Row[position].ImageID);
			} else {
				view.imageView.setImageResource(R.drawable.ic_launcher);
			}
		}
		return convertView;
	}

}
