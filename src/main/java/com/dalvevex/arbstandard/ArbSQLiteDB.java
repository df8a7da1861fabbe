/*
 * Wraps one named SQLite database in the app's private storage. Open creates or opens it into con,
 * which every query and statement method then uses, so Open must succeed first. Read helpers build
 * SQL by pasting strings together and pass it to GetValueSQL, which reads only the first row and
 * otherwise falls back to a caller default. Errors never reach the caller: they are logged through
 * ArbSetting.AddMessage with a numbered code and turned into false, 0 or the default. The
 * remaining methods copy the database file between private and external storage, or seed it from a
 * raw resource.
 */
package com.dalvevex.arbstandard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ArbSQLiteDB {
	public static String GuidNull = "00000000-0000-0000-0000-000000000000";
	/**
	 * Name given to openOrCreateDatabase, and also the file name used by backup, restore and
	 * seeding.
	 */
	private String DataBase ="";
	private Context activity = null;
	/**
	 * Null until Open succeeds; it is public, so callers may run their own queries on it.
	 */
	public SQLiteDatabase con = null;

	public ArbSQLiteDB(Context act, String DataBasePro) {
		activity = act;
		DataBase = DataBasePro;
	}
	public boolean Open() {
		try
		{
			// CREATE_IF_NECESSARY makes a missing database file instead of failing.
			con = activity.openOrCreateDatabase(DataBase, SQLiteDatabase.CREATE_IF_NECESSARY,null);
			return true;
		}
		catch(Exception ex)
		{
			ArbSetting.AddMessage("Error ArbStandard 001: "+ex.getMessage());
		}
		return false;
	}
	public boolean Close() {
		try
		{
			// If Open never succeeded, con is null, so the exception is logged as 002 and false is
			// returned.
			con.close();
			return true;
		}
		catch(Exception ex)
		{
			ArbSetting.AddMessage("Error ArbStandard 002: "+ex.getMessage());
		}
		return false;
	}
	public int GetCount(String Table,String Condition) {
		int Result = 0;
		try
		{
			// Table and Condition are pasted in as raw SQL, e.g. ("Words","Part='a'") gives "
			// select Count(*) as Num from Words where Part='a'"; an empty Condition counts every
			// row.
			String SQL = " select Count(*) as Num from "+Table ;
			if(!Condition.equals(""))
				SQL+= " where "+Condition;
		    Cursor mCursor = con.rawQuery(SQL,null) ;
		   
		    mCursor.moveToFirst();
		    if( ! mCursor.isAfterLast() ) 	
			    Result = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("Num")));
		    mCursor.close();
		}
		catch(Exception ex)
		{
			// A failed query returns 0, the same result as an empty table.
			ArbSetting.AddMessage("Error ArbStandard 003: "+ex.getMessage());
		}
		return Result;
	}
	public String GetValueSQL(String SQL, String Field,String Default) {
		String Result = Default;
		try
		{
		    Cursor mCursor = con.rawQuery(SQL,null) ;
		   
		    mCursor.moveToFirst();
		    if( ! mCursor.isAfterLast() ) 
		    {	
			    // Field must name a result column; otherwise getColumnIndex gives -1, the read
			    // throws, and Default is returned with code 011. A NULL column value comes back as
			    // null, not as Default.
			    Result = mCursor.getString(mCursor.getColumnIndex(Field));
		    }
		    mCursor.close();
		}
		catch(Exception ex)
		{
			ArbSetting.AddMessage("Error ArbStandard 011: "+ex.getMessage());
		}
		return Result;
	}
	public float GetFloatSQL(String SQL, String Field,float Default) {
		float Result = Default;
		try
		{
		    Cursor mCursor = con.rawQuery(SQL,null) ;
		   
		    mCursor.moveToFirst();
		    if( ! mCursor.isAfterLast() ) 	
			    Result = mCursor.getFloat(mCursor.getColumnIndex(Field));
		    mCursor.close();
		}
		catch(Exception ex)
		{
			ArbSetting.AddMessage("Error ArbStandard 004: "+ex.getMessage());
		}
		return Result;
	}
	public String GetValue(String Table, String Field,String Condition,String Default) {
		String Result = Default;
		try
		{
			// Brackets quote the name inside the SQL, while the result column keeps the bare name
			// that GetValueSQL looks up, e.g. Field "Word" gives " select [Word] from ..." and
			// reads column "Word".
			String SQL = " select ["+Field+"] from "+Table ;
			if(!Condition.equals(""))
				SQL+= " where "+Condition;
		    Result = GetValueSQL(SQL,Field,Default);
		}
		catch(Exception ex)
		{
			ArbSetting.AddMessage("Error ArbStandard 005: "+ex.getMessage());
		}
		return Result;
	}
	public String GetValueStr(String Table, String Field,String Condition,String Default) {
		return GetValue(Table,Field,Condition,Default);
	}
	public String GetValueGuid(String Table, String Field,String Condition) {
		// GuidNull is returned when no row matches or the query fails.
		return GetValue(Table,Field,Condition,GuidNull);
	}
	public int GetValueInt(String Table, String Field,String Condition,int Default) {
		// The "" default marks "no row"; then, and for a NULL value, Default is kept. A value
		// that fails to parse also keeps Default and logs 006.
		String value = GetValue(Table,Field,Condition,"");
		int Result = Default;
		if(value != null && !value.equals(""))
		{
			try
			{
				Result = Integer.parseInt(value);
			}
			catch(Exception ex)
			{
				ArbSetting.AddMessage("Error ArbStandard 006: "+ex.getMessage());
			}
		}
		return Result;
	}
	public float GetValueFloat(String Table, String Field,String Condition,float Default) {
		// Uses the same "" no-row scheme as GetValueInt; an unparsable value keeps Default and
		// logs 007.
		String value = GetValue(Table,Field,Condition,"");
		float Result = Default;
		if(value != null && !value.equals(""))
		{
			try
			{
				Result = Float.parseFloat(value);
			}
			catch(Exception ex)
			{
				ArbSetting.AddMessage("Error ArbStandard 007: "+ex.getMessage());
			}
		}
		return Result;
	}
	public int GetValueMax(String Table, String Field,String Condition)
	{
		String SQL = " select Max(["+Field+"]) as Num from "+Table ;
		if(!Condition.equals(""))
			SQL+= " where "+Condition;
		// The "0" default covers only a failed query; MAX over no matching rows still returns one
		// row, and its NULL is passed on to ArbConvert.StrToInt.
		return ArbConvert.StrToInt(GetValueSQL(SQL,"Num","0"));
	}
	public Boolean GetValueBool(String Table, String Field,String Condition,Boolean Default) {
		String value = GetValue(Table,Field,Condition,"");
		Boolean Result = Default;
		if(value != null && !value.equals(""))
		{
			try
			{
				// parseBoolean yields true only for "true" in any case, so a stored "1" reads as
				// false.
				Result = Boolean.parseBoolean(value);
			}
			catch(Exception ex)
			{
				ArbSetting.AddMessage("Error ArbStandard 008: "+ex.getMessage());
			}
		}
		return Result;
	}
	public boolean Execute(String SQL) {
		try
		{
			  // execSQL runs a single statement and returns nothing, so only success or failure
			  // can be reported.
			  con.execSQL(SQL);
			  return true;
		}
		catch(Exception ex)
		{
			ArbSetting.AddMessage("Error ArbStandard 009: "+ex.getMessage());
		}
		return false;
	}
	
	public boolean ExecuteFile(int FileID)
	{
		  String tableSQL = "";
		  InputStream inputStream = activity.getResources().openRawResource(FileID);    
		  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		 try 
		 {
		    String line;
		    // Statements are separated by lines holding only "GO"
		    while ((line = reader.readLine()) != null) 
		    {
		    	if(line.equals("GO"))
		    	{
		    		// A failing statement is only logged by Execute; reading continues and the
		    		// method still returns true.
		    		Execute(tableSQL);
		      	    tableSQL = "";
		    	}
		    	else
		    	{
			        // Lines are joined with no space or newline, so a statement split over lines
			        // needs its own spacing: "CREATE TABLE A(", then "x INT)", then "GO" runs
			        // "CREATE TABLE A(x INT)". Text after the last GO line is never run.
			        tableSQL += line;
		    	}
		    }
		    inputStream.close();
		    reader.close();
		    return true;
		 } 
		 catch (IOException e) 
		 {
			// Only a read error makes this method return false.
			ArbSetting.AddMessage("Error ArbStandard 010: "+e.getMessage());
		    e.printStackTrace();
		 }
		 return false;
	}

	public void BackupDB(String DirHome)
	{
		String dbPath = DirHome+"Backup//";
	    try {
	        File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();
	        // When external storage is not writable, nothing is copied and no message is shown.
	        if (sd.canWrite()) {
	            ArbDirctory.CreateDir(dbPath);
	            // Path of the live database file under the data directory, built from the package
	            // name and DataBase.
	            String currentDBPath = "//data//"+activity.getPackageName()+"//databases//" + DataBase;
	            String backupDBPath = dbPath+DataBase;
	            File currentDB = new File(data, currentDBPath);
	            File backupDB = new File(sd, backupDBPath);
	            // Copies the private file to DirHome + "Backup//" + DataBase on external storage;
	            // the success message appears only when CopyFile returns true.
	            if(ArbFile.CopyFile(currentDB, backupDB, activity))
	            	Toast.makeText(activity, "تم عملية النسخ بنجاح", Toast.LENGTH_SHORT).show();
	        }
	    } catch (Exception e) {
	    	Toast.makeText(activity, "حدث خطأ في النسخ", Toast.LENGTH_SHORT).show();
	    	ArbSetting.AddMessage("Backup E "+e.getMessage());
	    }
	}
	public boolean RestoreDB(String DirHome)
	{
		String dbPath = DirHome+"Backup//";
	    try {
	        File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();
	        if (sd.canWrite()) {
	            ArbDirctory.CreateDir(dbPath);
	            String currentDBPath = "//data//"+activity.getPackageName()+"//databases//" + DataBase;
	            String restoreDBPath = dbPath+DataBase;
	            File currentDB = new File(data, currentDBPath);
	            File restoreDB = new File(sd, restoreDBPath);
	            // Runs opposite to BackupDB: the backup file overwrites the live database file,
	            // and true comes back only when the copy succeeds.
	            if(ArbFile.CopyFile(restoreDB, currentDB, activity))
		        {
		        	Toast.makeText(activity, "تم عملية الاستعادة بنجاح", Toast.LENGTH_SHORT).show();
		        	return true;
		        }
	        }
	    } catch (Exception e) {
	    	Toast.makeText(activity, "حدث خطأ في الاستعادة", Toast.LENGTH_SHORT).show();
	    	ArbSetting.AddMessage("Restore E "+e.getMessage());
	    }
	    return false;
	}
	public boolean ExampleDB(int FileID)
	{
	    try {
	        File sd = Environment.getExternalStorageDirectory();
	        File data = Environment.getDataDirectory();
	        // External storage must be writable here even though only the private database file is
	        // written.
	        if (sd.canWrite()) {
	            String currentDBPath = "//data//"+activity.getPackageName()+"//databases//" + DataBase;
	            File currentDB = new File(data, currentDBPath);
	            InputStream streamDB = activity.getResources().openRawResource(FileID);
	            // Replaces the database file with the raw resource's bytes, giving a prepared
	            // database.
	            if(ArbFile.CopyFileStream(streamDB, currentDB))
		        {
		        	Toast.makeText(activity, "تم عملية انشاء قاعدة البيانات بنجاح", Toast.LENGTH_SHORT).show();
		        	return true;
		        }
	        }
	    } catch (Exception e) {
	    	Toast.makeText(activity, "حدث خطأ في انشاء قاعدة البيانات", Toast.LENGTH_SHORT).show();
	    	ArbSetting.AddMessage("Restore E "+e.getMessage());
	    }
	    return false;
	}
}
