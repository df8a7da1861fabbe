/*
 * A text field that resolves what the user types to one row of a configurable SQLite table and
 * keeps that row's GUID and hold value. Execute must be called first to supply the database and
 * activity; until then lookups only clear the selection. CheckValue runs up to three lookup stages
 * and, when Enter is pressed with nothing found, opens a search dialog whose list SetAdapter fills
 * into arRow; a picked row is written back to the text and resolved again. Matched text is shown
 * black, unmatched text red.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

public class ArbDBSearchEdit extends EditText {
	
	private Dialog dialogSearch;
	private EditText editSearch;
	private ListView listSearch;
	private Activity Act;
	/**
	 * Loaded when the field initializes, before the constructor body; init then sets its bounds,
	 * which setCompoundDrawables needs to draw it.
	 */
	private Drawable imgSearchButton = getResources().getDrawable(R.drawable.arb_search);
	
	public String TableName = "";
	/**
	 * Column names are pasted into the SQL as written; an empty name leaves that column out of
	 * GetField, and HoldField is empty by default, so no hold is read.
	 */
	public String NumberField = "Number" , GuidField = "GUID" , CodeField = "Code" , NameField = "Name" , HoldField="";
	/**
	 * Extra SQL condition appended after an and to every lookup and search; empty means none.
	 */
	public String Where = "";
	private ArbSQLiteDB db = null;
	/**
	 * GuidNull means no row is selected; hold is cleared together with it.
	 */
	private String GUID = ArbSQLiteDB.GuidNull;
	private String hold = "";
	/**
	 * Cleared while afterTextChanged rewrites the text, so the setText it calls does not start a
	 * second check.
	 */
	private boolean enableCheck = true;
	
    /**
     * Passed to ArbAdapterSearch, where 0, 1 or any other value picks the row layout.
     */
    public int ModeReport = 0;
	
    /**
     * Replaced by an exactly sized array whenever a search counts rows, one empty slot when none
     * match.
     */
    public ArRow[] arRow = new ArRow[100000];
    
    public static class ArRow {
    	private int _number = 0;
    	private String _name = "";
    	private String _code = "";
    	private String _guid = ArbSQLiteDB.GuidNull;
    	private String _hold = "";

    	public void setId(int number) {
    		_number = number;
    	}
    	public int getNumber() {
    		return _number;
    	}
    	public void setName(String name) {
    		_name = name;
    	}
    	public String getName() {
    		return _name;
    	}
    	public void setCode(String code) {
    		_code = code;
    	}
    	public String getCode() {
    		return _code;
    	}
    	public void setGuid(String guid) {
    		_guid = guid;
    	}
    	public String getGuid() {
    		return _guid;
    	}
    	public void setHold(String hold) {
    		_hold = hold;
    	}
    	public String getHold() {
    		return _hold;
    	}

    	/**
    	 * With enableCode set and a code present, code 12 and name Salt give 12-Salt; otherwise
    	 * just Salt.
    	 */
    	public String getShow(boolean enableCode) {
    		if (enableCode && !_code.equals("")) {
    			return _code + "-" +  _name; 
    		} else {
    			return _name; 
    		}
    	}

    	/**
    	 * Leaves hold unchanged; SetAdapter sets it separately when HoldField is set.
    	 */
    	public void setRow(int number, String code , String name ,String guid) {
    		_number = number;
    		_code = code;
    		_name = name;
    		_guid = guid;
    	}

    }
    
	public ArbDBSearchEdit(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
	    init();
	}
	
	public ArbDBSearchEdit(Context context, AttributeSet attrs ) {
	    super(context, attrs);
	    init();
	}
	
	public ArbDBSearchEdit(Context context) {
		super(context);
		init();
	}
	
	public String getName() {
		return getText().toString();
	}
	public String getGUID() {
		// Runs the whole lookup again on every call, so reading the GUID can rewrite the text or
		// turn it red; with nothing found it returns GuidNull.
		CheckValue(false);
		return GUID;
	}
	public String getHold() {
		CheckValue(false);
		return hold;
	}
	/**
	 * Ignores every call, so this two-argument setTypeface never changes the font.
	 */
	@Override
	public void setTypeface(Typeface tf, int style) {
	}
	
	private String GetField() {
		// Joins the non-empty column names in the order Number, Code, Name, GUID, Hold; with the
		// defaults the result is Number , Code , Name , GUID.
		String str="";
		if (!NumberField.equals("")) {
			if (!str.equals("")) str = str + " , ";
			str = str + NumberField;
		}
		if (!CodeField.equals("")) {
			if (!str.equals("")) str = str + " , ";
			str = str + CodeField;
		}
		if (!NameField.equals("")) {
			if (!str.equals("")) str = str + " , ";
			str = str + NameField;
		}
		if (!GuidField.equals("")) {
			if (!str.equals("")) str = str + " , ";
			str = str + GuidField;
		}    			
		if (!HoldField.equals("")) {
			if (!str.equals("")) str = str + " , ";
			str = str + HoldField;
		}    			
		return str;
	}

	public void setTextCheck(String newStr) {
		try{
			// setText only runs when the text differs, so an unchanged text fires no text
			// watchers.
			if (!getText().toString().equals(newStr)) {
				setText(newStr);
			}
		} catch(Exception ex) {
			 ArbSetting.AddMessage("Error ArbStandard 013: "+ ex.getMessage());
		}
	}
	public void setGUID(String newStr) {
		// With no database or table, or an empty or GuidNull value, the selection is cleared but
		// the text is left as it is.
		if ((db == null) || (TableName.equals("")) || (newStr.equals("")) || (newStr.equals(ArbSQLiteDB.GuidNull))) {
			GUID = ArbSQLiteDB.GuidNull;
			hold = "";
			setTextColor(Color.BLACK);
			return;
		}
		try{
			boolean enableRow = false;
			String str = GetField();
			String sql = " SELECT " + str + " from " + TableName ;
			sql = sql + " where ("  + GuidField + " = ?)";
			if (!Where.equals("")) {
				sql = sql + " and " + Where;
			}
			Cursor cursor = db.con.rawQuery(sql, new String[] { newStr });  
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				// Shown text is code, a dash, then name, e.g. 7 and Tea give 7-Tea; with an empty
				// code only the name is shown.
				String sName = "";
				if (!CodeField.equals("")) sName = cursor.getString(cursor.getColumnIndex(CodeField));
				if (!sName.equals("")) sName = sName + "-";
				if (!NameField.equals("")) sName = sName + cursor.getString(cursor.getColumnIndex(NameField));
				GUID = cursor.getString(cursor.getColumnIndex(GuidField));
				if (!HoldField.equals("")) hold = cursor.getString(cursor.getColumnIndex(HoldField));
				setTextCheck(sName);
				enableRow = true;
			}
			cursor.close();
			// An unknown GUID clears the text and marks the field red.
			if (!enableRow) {
				GUID = ArbSQLiteDB.GuidNull;
				hold = "";
				setText("");
				setTextColor(Color.RED);			
			} else {
				setTextColor(Color.BLACK);
			}
		}catch(Exception ex){
			// On an error GUID and hold keep their earlier values.
			ArbSetting.AddMessage("Error ArbStandard 012: "+ ex.getMessage());
		}
	}
	public void CheckValue(boolean enableShow) {

		String str = getText().toString().trim();

		// Empty text, or no database or table, means no selection, and no query is run.
		if ((db == null) || (TableName.equals("")) || (str.equals(""))) {
			GUID = ArbSQLiteDB.GuidNull;
			hold = "";
			setTextColor(Color.BLACK);
			return;
		}
		
		boolean enableRow = false;
		try{
			Cursor cursor;
			String sql;
			String sName;
			String field = GetField();
			
			// Stage one runs only when a code column is set. It matches the exact code, or
			// code-dash-name, which is the form written back on success, so a resolved text such
			// as 7-Tea resolves again to the same row.
			if (!CodeField.equals("")) {
				//البحث بالرمز أو بالرمز والنص 
				sql = " SELECT " + field + " from " + TableName ;
				sql = sql + " where ((" + CodeField + " = ?) or (" + CodeField + " || '-' || " + NameField  + " = ?)) " ;
				if (!Where.equals("")) {
					sql = sql + " and " + Where;
				}
				cursor = db.con.rawQuery(sql, new String[] { str, str });  
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					sName = "";
					if (!CodeField.equals("")) sName = cursor.getString(cursor.getColumnIndex(CodeField));
					if (!sName.equals("")) sName = sName + "-";
					if (!NameField.equals("")) sName = sName + cursor.getString(cursor.getColumnIndex(NameField));
					GUID = cursor.getString(cursor.getColumnIndex(GuidField));
					if (!HoldField.equals("")) hold = cursor.getString(cursor.getColumnIndex(HoldField));
					setTextCheck(sName);
					enableRow = true;
				}
				cursor.close();
			}
			if (!enableRow) {
				//البحث بالاسم 
				sql = " SELECT " + field + " from " + TableName ;
				sql = sql + " where ("  + NameField + " = ?)";
				if (!Where.equals("")) {
					sql = sql + " and " + Where;
				}
				cursor = db.con.rawQuery(sql, new String[] { str });  
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					sName = "";
					if (!CodeField.equals("")) sName = cursor.getString(cursor.getColumnIndex(CodeField));
					if (!sName.equals("")) sName = sName + "-";
					if (!NameField.equals("")) sName = sName + cursor.getString(cursor.getColumnIndex(NameField));
					GUID = cursor.getString(cursor.getColumnIndex(GuidField));
					if (!HoldField.equals("")) hold = cursor.getString(cursor.getColumnIndex(HoldField));
					setTextCheck(sName);
					enableRow = true;
				}
				cursor.close();
			}
			// Stage three takes the first row whose name contains the text, e.g. ea matches Tea;
			// with no ORDER BY, which match comes first is up to SQLite.
			if (!enableRow) {
				// البحث بالنص من أي جهة 
				sql = " SELECT " + field + " from " + TableName ;
				sql = sql + " where ("  + NameField + " LIKE ?)";
				if (!Where.equals("")) {
					sql = sql + " and " + Where;
				}
				cursor = db.con.rawQuery(sql, new String[] { "%" + str + "%" });  
				cursor.moveToFirst();
				if (!cursor.isAfterLast()) {
					sName = "";
					if (!CodeField.equals("")) sName = cursor.getString(cursor.getColumnIndex(CodeField));
					if (!sName.equals("")) sName = sName + "-";
					if (!NameField.equals("")) sName = sName + cursor.getString(cursor.getColumnIndex(NameField));
					GUID = cursor.getString(cursor.getColumnIndex(GuidField));
					if (!HoldField.equals("")) hold = cursor.getString(cursor.getColumnIndex(HoldField));
					setTextCheck(sName);
					enableRow = true;
				}				
				cursor.close();
			}
			
			if (!enableRow) {
				// With enableShow, nothing is selected here and GUID and hold keep their values;
				// the dialog's item click runs CheckValue(false) again.
				if (enableShow) {
					ShowDialog(str);
					setTextColor(Color.BLACK);
				} else {
					GUID = ArbSQLiteDB.GuidNull;
					hold = "";
					setText(str);
					setTextColor(Color.RED);			
				}
			} else {
				setTextColor(Color.BLACK);
			}
		}catch(Exception ex){
			// A failed lookup leaves no earlier row selected.
			GUID = ArbSQLiteDB.GuidNull;
			hold = "";
			ArbSetting.AddMessage("Error ArbStandard 012: "+ ex.getMessage());
		}
	}

	public boolean ShowDialog(String textCheck) {
		// Act comes from Execute, so the dialog can only open after Execute has run. A new dialog
		// is built on every call.
		dialogSearch = new Dialog(Act);
		dialogSearch.setContentView(R.layout.arb_search_table);
		dialogSearch.setTitle("نافذة البحث");
		
		editSearch = (EditText) dialogSearch.findViewById(R.id.editArbSearch);
		editSearch.setText(textCheck);
		listSearch = (ListView) dialogSearch.findViewById(R.id.listArbSearch);
		
	    editSearch.addTextChangedListener(new TextWatcher() {
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	        }

	        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
	        }

	        public void afterTextChanged(Editable s) {
				// Each edit in the search box reruns the query and replaces the list's adapter.
				SetAdapter(editSearch.getText().toString());
	        }
	    });
		
		dialogSearch.setCanceledOnTouchOutside(true);
		SetAdapter(textCheck);
		dialogSearch.show();
		return true;
	}
	public void SetAdapter(String textCheck) {
		try {
			int RowCount = 0;
			String sName;
			// The text is searched as a substring of the name and, with a code column, as a
			// substring of the code or as exact code-dash-name. whereArgs must hold one value per
			// ?, one without a code column and three with it.
			String like = "%" + textCheck + "%";
			String[] whereArgs = new String[] { like };
			String where = " ("  + NameField + " LIKE ?) ";
			if (!CodeField.equals("")) {
				where = where + " or ("  + CodeField + " LIKE ?) ";
				where = where + " or ("  + CodeField + " || '-' || " +  NameField + " = ?) ";
				whereArgs = new String[] { like, like, textCheck };
			}
			where = " where ( " + where + " ) ";
			if (!Where.equals("")) {
				where = where + " and " + Where;
			}
			// Counts the matches first so arRow can be sized to them before the rows are read.
			String sql = " SELECT count(*) as Number from " + TableName ;
			sql = sql + where;
			Cursor cursor = db.con.rawQuery(sql, whereArgs);  
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				RowCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Number")));
			}
			cursor.close();
			// A search with no match keeps one empty slot, so no earlier rows stay listed.
			arRow = new ArRow[Math.max(RowCount, 1)];
			if (RowCount > 0) {
				String str = GetField();
				sql = " SELECT " + str + " from " + TableName ;
				sql = sql + where;
				sql = sql + " order by " + NameField;
				cursor = db.con.rawQuery(sql, whereArgs);  
				String guidID,sCode;
				int i=-1 , Rowid=0;
				cursor.moveToFirst();
				while(!cursor.isAfterLast()) {
					guidID = cursor.getString(cursor.getColumnIndex(GuidField));
					// Without a number column, rows are numbered 1, 2, 3 in name order.
					if (!NumberField.equals("")) {
						Rowid = Integer.parseInt(cursor.getString(cursor.getColumnIndex(NumberField)));
					} else {
						Rowid++;
					}
					if (CodeField.equals("")) {
						sCode = "";
					} else {
						sCode = cursor.getString(cursor.getColumnIndex(CodeField));
					}
					sName = cursor.getString(cursor.getColumnIndex(NameField));
					i++;
					arRow[i] = new ArRow();
					arRow[i].setRow(Rowid, sCode , sName , guidID);
					if (!HoldField.equals("")) {
						arRow[i].setHold(cursor.getString(cursor.getColumnIndex(HoldField)));
					}
					cursor.moveToNext();
				}
				cursor.close();
			}
		} catch(Exception ex) {
			// After an error arRow holds whatever it held at that point, and the list is still
			// rebuilt from it.
			Toast.makeText(Act, " Error " +  TableName + CodeField + " " + ex.getMessage(),Toast.LENGTH_LONG).show();				
		}
		ArbAdapterSearch adapter = new ArbAdapterSearch(dialogSearch, arRow , ModeReport);
		listSearch.setAdapter(adapter);
		// With no match no click handler is set here; a handler set by an earlier search stays and
		// returns on the empty slot.
		if (arRow[0] == null) return;
		ListView listView=(ListView)dialogSearch.findViewById(R.id.listArbSearch);
		listView.setAdapter(adapter);
		listView.setClickable(true);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				if (arRow[position] == null) return;
				// The code, or the name when there is no code, is written to the field and then
				// resolved by CheckValue(false), through stage one or two.
				if (arRow[position].getCode().equals("")) {
					setText(arRow[position].getName());
				} else {
					setText(arRow[position].getCode());
				}
				CheckValue(false);
				dialogSearch.dismiss();
			}
		});
	}
	
	/**
	 * Must run before any lookup or dialog: it supplies the database, the activity that hosts the
	 * dialog, and the mode for the list layout.
	 */
	public void Execute(Activity activity,ArbSQLiteDB DB,int mode) {
		db = DB;
		Act = activity;
		ModeReport = mode;
	}
  	
	void handleSearchButton() {
	    	// Puts the search icon in the left slot and keeps the top, right and bottom drawables.
	    	this.setCompoundDrawables(imgSearchButton, getCompoundDrawables()[1], getCompoundDrawables()[2],getCompoundDrawables()[3]);
	}
	  
	void init() {
		imgSearchButton.setBounds(0, 0, imgSearchButton.getIntrinsicWidth(), imgSearchButton.getIntrinsicHeight());
		handleSearchButton();

		this.setOnTouchListener(new OnTouchListener() {

		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A touch released on the icon area, from the left edge to the padding plus
					// the icon width, opens the dialog with the trimmed text.
					if (event.getX() < getPaddingLeft() + imgSearchButton.getIntrinsicWidth()) {
						ShowDialog(getText().toString().trim());
						setTextColor(Color.BLACK);
					}
				}
				// Returning false lets the EditText handle the touch as usual.
				return false;
		    }
		});
		this.addTextChangedListener(new TextWatcher() {

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		    	handleSearchButton();
		    }

		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count,  int after) {
		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		    	// A newline means Enter was typed: the text is trimmed and checked, which opens
		    	// the dialog if nothing matches.
		    	if (getText().toString().indexOf("\n") >= 0) {
		    		if (enableCheck) {
		    			enableCheck = false;
		    			try{
				    		setText(getText().toString().trim());
			    			CheckValue(true);
		    			} finally {
		    				// Reset in finally so an exception in CheckValue does not leave checks
		    				// switched off.
		    				enableCheck = true;
		    			}
		    		}
		    	}
		    }
		});
  	}

}
