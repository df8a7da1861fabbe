/*
 * Adapts a copied array of search-result rows to a ListView inside a dialog, showing each row's
 * code and name. The constructor copies the non-null rows and sets the count; getView picks one of
 * three row layouts by ModeReport and then fills or blanks the two text views.
 */
package com.dalvevex.arbstandard;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class ArbAdapterSearch extends BaseAdapter {
	
	private ArbDBSearchEdit.ArRow[] word = new ArbDBSearchEdit.ArRow[100000];
	private int RowCount = 0;
	private Dialog dialog;
	private  int ModeReport = 0;
	
	private class WordView {
		public TextView textCode , textName;
	}
	
	public ArbAdapterSearch(Dialog a , ArbDBSearchEdit.ArRow[] arRow , int modeReport) {
			// Rows keep their index, so a null slot before the last non-null row becomes a blank
			// row; RowCount is the last non-null index plus one.
			for (int i=0;i<arRow.length;i++){
				if (arRow[i] == null) continue;
                RowCount = i+1;
				// Only guid, code, name and hold are copied; the number stays at its default 0.
				word[i] = new ArbDBSearchEdit.ArRow();
				word[i].setGuid(arRow[i].getGuid());
				word[i].setCode(arRow[i].getCode());
				word[i].setName(arRow[i].getName());
				word[i].setHold(arRow[i].getHold());
			}
			// With no rows the list still shows one blank row.
			if (RowCount < 1) RowCount = 1; 
			dialog = a;
			ModeReport = modeReport;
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
		LayoutInflater inflater = dialog.getLayoutInflater();
		
		if(convertView==null) {
		    view = new WordView();
		    // ModeReport 0 and 1 pick their own layouts; any other value uses arb_list_search_2.
		    if (ModeReport == 0) {
		        convertView = inflater.inflate(R.layout.arb_list_search_0, null);
		    } else if (ModeReport ==1 ) {
		        convertView = inflater.inflate(R.layout.arb_list_search_1, null);
		    } else {
		        convertView = inflater.inflate(R.layout.arb_list_search_2, null);
		    }
		    view.textCode = (TextView) convertView.findViewById(R.id.textArbCode);
		    view.textCode.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		    view.textName= (TextView) convertView.findViewById(R.id.textArbName);
		    view.textName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		    convertView.setTag(view);
		}else{
		    view = (WordView) convertView.getTag();
		}
		// Code visibility is decided for each position, so a recycled view shows the code again.
		view.textCode.setVisibility(((word[position] == null) || (word[position].getCode().equals(""))) ? View.GONE : View.VISIBLE);
	
		if (word[position] != null) {
			view.textCode.setText(word[position].getCode());
			view.textName.setText(word[position].getName());
		} else {
			view.textCode.setText("");
			view.textName.setText("");
		}
		return convertView;
	}

}
