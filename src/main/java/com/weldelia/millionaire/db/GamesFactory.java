/*
 * Keeps the player's running totals in the PlayerSummary table through the inherited mDB handle,
 * and open() calls openMasterDB and returns this so it can be chained after the constructor. Three
 * of the four methods first query the whole table. When it is empty they insert the first row;
 * otherwise they read the first row and write back with an update that has no where clause, so
 * every row receives the new values.
 */
package com.weldelia.millionaire.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class GamesFactory extends MainDB 
{

	public GamesFactory(Context context,String DB_NAME) 
	{
		super(context,DB_NAME);
	}
	
	public GamesFactory open() 
	{
		openMasterDB();

		return this;
	}

	
	/**
	 * Returns a new PlayerSummary copied from the first row. On an empty table it inserts an
	 * all-zero row so later updates have a row to change, and returns the zeroed object, which
	 * holds the same values a read would give.
	 */
	public PlayerSummary GetPlayerSummary() 
	{
		Cursor mCursor_sum = mDB.rawQuery("select _id, GamesCount,TotalMoney, CorrectQuestions, PendingCorrectQuestions from PlayerSummary",null);
		PlayerSummary sum=new PlayerSummary(0,0,0,0);
		
		if(mCursor_sum.getCount()==0)
		{
			ContentValues initialValues = new ContentValues();
			initialValues.put("GamesCount",0);
			initialValues.put("TotalMoney", 0);
			initialValues.put("CorrectQuestions",0);
			initialValues.put("PendingCorrectQuestions", 0);
			
			mDB.insert("PlayerSummary", null, initialValues);
		}
		else
		{
			mCursor_sum.moveToFirst();
			
			if (mCursor_sum.moveToFirst()) // Make sure to go to the first row
			{
				//Start retrieving the summary
				sum.CorrectQuestions= mCursor_sum.getInt(mCursor_sum.getColumnIndex("CorrectQuestions"));
				sum.GamesCount= mCursor_sum.getInt(mCursor_sum.getColumnIndex("GamesCount"));
				sum.TotalMoney= mCursor_sum.getInt(mCursor_sum.getColumnIndex("TotalMoney"));
				sum.PendingCorrectQuestions= mCursor_sum.getInt(mCursor_sum.getColumnIndex("PendingCorrectQuestions"));
			}
		}
		mCursor_sum.close();
		
		return sum;
	}
	
	/**
	 * Adds the given deltas to the stored totals; the parameter order (correct answers, games,
	 * money) differs from the PlayerSummary constructor. PendingCorrectQuestions grows by the same
	 * amount as CorrectQuestions. Example: stored 3 games, 500 money, 10 correct, 4 pending, plus
	 * a call with (5, 1, 1000), gives 4, 1500, 15, 9.
	 */
	public void UpdatePlayerSummary(int CorrectQuestions, int GamesCount, int TotalMoney)
	{
		Cursor mCursor_sum = mDB.rawQuery("select _id, GamesCount,TotalMoney, CorrectQuestions, PendingCorrectQuestions from PlayerSummary",null);
		
		// With no row yet, the deltas become the starting values, and pending starts equal to the
		// correct count.
		if(mCursor_sum.getCount()==0)
		{
			ContentValues initialValues = new ContentValues();
			initialValues.put("GamesCount",GamesCount);
			initialValues.put("TotalMoney", TotalMoney);
			initialValues.put("CorrectQuestions",CorrectQuestions);
			initialValues.put("PendingCorrectQuestions", CorrectQuestions);
			
			mDB.insert("PlayerSummary", null, initialValues);
		}
		else
		{
			PlayerSummary sum=new PlayerSummary(0,0,0,0);
			mCursor_sum.moveToFirst();
			
			if (mCursor_sum.moveToFirst()) // Make sure to go to the first row
			{
				//Start retrieving the summary
				sum.CorrectQuestions= mCursor_sum.getInt(mCursor_sum.getColumnIndex("CorrectQuestions"));
				sum.GamesCount= mCursor_sum.getInt(mCursor_sum.getColumnIndex("GamesCount"));
				sum.TotalMoney= mCursor_sum.getInt(mCursor_sum.getColumnIndex("TotalMoney"));
				sum.PendingCorrectQuestions= mCursor_sum.getInt(mCursor_sum.getColumnIndex("PendingCorrectQuestions"));
			}
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("GamesCount",sum.GamesCount + GamesCount);
			initialValues.put("TotalMoney", sum.TotalMoney + TotalMoney);
			initialValues.put("CorrectQuestions",sum.CorrectQuestions + CorrectQuestions);
			initialValues.put("PendingCorrectQuestions", sum.PendingCorrectQuestions + CorrectQuestions);
			
			// No where clause: every row in the table receives the sums computed from the first
			// row.
			mDB.update("PlayerSummary", initialValues, null,null);
		}
		mCursor_sum.close();
	}	
	
	/**
	 * Adds one to CorrectQuestions and PendingCorrectQuestions together and leaves games and money
	 * unchanged. On an empty table it creates the row with both counters set to 1 and the others
	 * set to 0.
	 */
	public void IncrementCorrectQuestions()
	{
		Cursor mCursor_sum = mDB.rawQuery("select _id, GamesCount,TotalMoney, CorrectQuestions, PendingCorrectQuestions from PlayerSummary",null);
		
		if(mCursor_sum.getCount()==0)
		{
			ContentValues initialValues = new ContentValues();
			initialValues.put("GamesCount",0);
			initialValues.put("TotalMoney", 0);
			initialValues.put("CorrectQuestions",1);
			initialValues.put("PendingCorrectQuestions", 1);
			
			mDB.insert("PlayerSummary", null, initialValues);
		}
		else
		{
			PlayerSummary sum=new PlayerSummary(0,0,0,0);
			mCursor_sum.moveToFirst();
			
			if (mCursor_sum.moveToFirst()) // Make sure to go to the first row
			{
				//Start retrieving the summary
				sum.CorrectQuestions= mCursor_sum.getInt(mCursor_sum.getColumnIndex("CorrectQuestions"));
				sum.GamesCount= mCursor_sum.getInt(mCursor_sum.getColumnIndex("GamesCount"));
				sum.TotalMoney= mCursor_sum.getInt(mCursor_sum.getColumnIndex("TotalMoney"));
				sum.PendingCorrectQuestions= mCursor_sum.getInt(mCursor_sum.getColumnIndex("PendingCorrectQuestions"));
			}
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("CorrectQuestions",sum.CorrectQuestions + 1);
			initialValues.put("PendingCorrectQuestions", sum.PendingCorrectQuestions + 1);
			
			mDB.update("PlayerSummary", initialValues, null,null);
		}
		mCursor_sum.close();
	}	
	
	/**
	 * Zeroes the pending counter in every row without touching the lifetime CorrectQuestions
	 * total. Unlike the other methods it does not query first, so on an empty table the update
	 * changes nothing and no row is created.
	 */
	public void ResetPlayerPendingQuestions()
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("PendingCorrectQuestions", 0);
		
		mDB.update("PlayerSummary", initialValues, null,null);
	}
}
