package com.weldelia.millionaire.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Connection to one language's question database. The database is created on first use from the
 * SQL shipped in assets as DB_NAME + ".sql", one statement per line.
 */
public class MainDB extends SQLiteOpenHelper
{
	private final Context mContext;
	private final String mName;
	protected SQLiteDatabase mDB;

	public MainDB(Context context, String DB_NAME)
	{
		// With version 1 and an empty onUpgrade, the script runs only when the database file does
		// not exist yet.
		super(context, DB_NAME, null, 1);
		mContext = context;
		mName = DB_NAME;
	}

	public void openMasterDB()
	{
		// mDB stays null until this is called.
		mDB = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(mName + ".sql"), "UTF-8")))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				// Blank lines are skipped. execSQL runs a single statement, so each other line
				// must hold exactly one complete statement.
				if (!line.trim().isEmpty())
					db.execSQL(line);
			}
		}
		catch (IOException e)
		{
			// Throwing aborts the open. SQLiteOpenHelper runs onCreate in a transaction, so
			// nothing is kept and the next open retries.
			throw new IllegalStateException("Missing database script " + mName + ".sql", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
