/*
 * Reads quiz questions from per-level tables named Questions followed by a number, through the
 * inherited mDB handle. Single lookups go through GetQuestion(level, id) or the fixed-table
 * GetQuestion1 to GetQuestion15, which share one cursor-to-Question mapping and return null when
 * the id has no row. GetQuestions1, GetQuestions2 and GetSearchResults hand back open cursors that
 * the caller must close, while the count, existence and lookup methods close their own.
 * getContentValues runs the mapping the other way, from a Question to column values ready for an
 * insert or update.
 */
package com.weldelia.millionaire.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class QuestionFactory extends MainDB
{
	public QuestionFactory(Context context,String DB_NAME)
	{
		super(context,DB_NAME);
	
	}

	/**
	 * Calls openMasterDB and returns this, so construction and opening fit in one expression such
	 * as new QuestionFactory(context, name).open().
	 */
	public QuestionFactory open()
	{
		openMasterDB();
		return this;
	}

	/**
	 * Returns a cursor over every column and row of Questions2, positioned before the first row;
	 * the caller iterates it and must close it.
	 */
	public Cursor GetQuestions2() 
	{
		Cursor cursor = mDB.rawQuery("select * from Questions2", null);
		return cursor;
	}
	
	/**
	 * Same as GetQuestions2 but over Questions1; the cursor stays open until the caller closes it.
	 */
	public Cursor GetQuestions1() 
	{
		Cursor cursor = mDB.rawQuery("select * from Questions1", null);
		return cursor;
	}
	
	/**
	 * Builds the table name from level, so level 4 counts the rows of Questions4. count(*) returns
	 * exactly one row even for an empty table, which is why getInt(0) can follow moveToFirst
	 * without a check; an empty table yields 0.
	 */
	public int QuestionsCount(int level)
	{
		Cursor cursor = mDB.rawQuery("select count(*) from Questions"+ String.valueOf(level), null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}
	
	/**
	 * Looks in a table named Questions with no level suffix and binds the name through a ?
	 * parameter, so it is matched as plain text. A null argument becomes the string "null" through
	 * String.valueOf. The cursor is closed before the boolean is returned.
	 */
	public boolean QuestionNameExists(String QuestionName)
	{
		Cursor cursor = mDB.rawQuery("select * from Questions where QuestionName=?", new String[] { String.valueOf(QuestionName) });
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		return exists;
	}
	
	/**
	 * General lookup: the level picks the table as in QuestionsCount, and questionId is appended
	 * to the where clause, so level 7 with id 12 reads Questions7 where _id=12. Returns null when
	 * no row matches. Otherwise each answer gets its number prefixed, so an AnswerTwo of Paris
	 * becomes "2:  Paris", and correctAnswer holds the stored CorrectAnswer integer.
	 */
	public Question GetQuestion(int questionLevel,long questionId) 
	{
		Log.v("milio","question:"+ String.valueOf(questionLevel) +"," + String.valueOf(questionId) );
		
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions" + String.valueOf(questionLevel) + " where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		// The result of this moveToFirst decides the case: false for an empty result leaves
		// question null, and the caller receives null.
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			// The number and two spaces become part of the answer text, so anything that compares
			// or stores these strings sees the prefix.
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}	
	
	/**
	 * Fixed-table form of GetQuestion for Questions1, with the same column mapping and answer
	 * prefixes, and null when the id is missing.
	 */
	public Question GetQuestion1(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions1 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}
	
	/**
	 * Questions2 lookup. Unlike the other fixed-table methods, it also logs the id and the number
	 * of matching rows under the tag milio.
	 */
	public Question GetQuestion2(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions2 where _id=" + questionId, null);
		
		Log.v("milio",String.valueOf(questionId) + "-" + String.valueOf(mCursor_QA.getCount()));
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}	
	
	/**
	 * Questions3 lookup with the shared mapping; a missing id gives null, so callers must check
	 * before reading fields.
	 */
	public Question GetQuestion3(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions3 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}	
	
	
	/**
	 * Questions4 lookup; the id is concatenated into the SQL as a number and the single matching
	 * row, if any, fills a new Question.
	 */
	public Question GetQuestion4(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions4 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	/**
	 * Questions5 lookup, identical in shape to the other fixed-table methods, returning null for
	 * an unknown id.
	 */
	public Question GetQuestion5(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions5 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}	
	
	/**
	 * Questions6 lookup; the cursor is closed whether or not a row was found, before the result is
	 * returned.
	 */
	public Question GetQuestion6(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions6 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	/**
	 * Questions7 lookup with the shared mapping and numbered answer prefixes.
	 */
	public Question GetQuestion7(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions7 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	/**
	 * Questions8 lookup; correctAnswer is read as an int from the CorrectAnswer column,
	 * unprefixed, unlike the answer texts.
	 */
	public Question GetQuestion8(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions8 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	/**
	 * Questions9 lookup, returning a new Question per call or null when the id has no row.
	 */
	public Question GetQuestion9(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions9 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	/**
	 * Questions10 lookup with the same mapping; only the table name differs from GetQuestion(10,
	 * id), which also logs the request.
	 */
	public Question GetQuestion10(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions10 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	/**
	 * Questions11 lookup; a missing id gives null.
	 */
	public Question GetQuestion11(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions11 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
		
	/**
	 * Questions12 lookup with the shared column mapping and prefixes.
	 */
	public Question GetQuestion12(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions12 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	
	/**
	 * Questions13 lookup; the cursor is closed before returning.
	 */
	public Question GetQuestion13(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions13 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	/**
	 * Questions14 lookup, returning null for an unknown id.
	 */
	public Question GetQuestion14(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions14 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
	/**
	 * Questions15 lookup, the last of the fixed-table methods, with the same mapping and null
	 * result on a miss.
	 */
	public Question GetQuestion15(long questionId) 
	{
		Cursor mCursor_QA = mDB.rawQuery("select * from Questions15 where _id=" + questionId, null);
		
		mCursor_QA.moveToFirst();

		Question question = null;
		
		if (mCursor_QA.moveToFirst()) // Make sure to go to the first row
		{
			question = new Question();
			question.Id = mCursor_QA.getLong(mCursor_QA.getColumnIndex("_id"));
			question.Question = mCursor_QA.getString(mCursor_QA.getColumnIndex("Question"));
			question.Answer1 = "1:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerOne"));
			question.Answer2 = "2:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerTwo"));
			question.Answer3 = "3:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerThree"));
			question.Answer4 = "4:  " + mCursor_QA.getString(mCursor_QA.getColumnIndex("AnswerFour"));
			question.correctAnswer = mCursor_QA.getInt(mCursor_QA.getColumnIndex("CorrectAnswer"));
		}
		
		mCursor_QA.close();
		return question;
	}		
	
		
	/**
	 * Searches only Questions1, matching the text anywhere in the question or any of the four
	 * answers. The same pattern is bound to all five ? placeholders, so "cap" becomes "%cap%" and
	 * matches "Capital" under SQLite's LIKE, which ignores ASCII case by default. Percent signs or
	 * underscores in txt act as wildcards because they are not escaped. The returned cursor stays
	 * open until the caller closes it.
	 */
	public Cursor GetSearchResults(String txt) 
	{
		String pattern = "%" + txt + "%";
		Cursor cursor = mDB.rawQuery("select * from Questions1 where Question like ? or AnswerOne like ? or " +
				"AnswerTwo like ? or AnswerThree like ? or AnswerFour like ?",
				new String[] { pattern, pattern, pattern, pattern, pattern });
		
		return cursor;
	}
	
	/**
	 * Maps a Question back to column names for insert or update. Id is not included, so the row id
	 * is left to the database on insert and untouched on update. Answers loaded through the
	 * GetQuestion methods still carry their "1:  " style prefixes, and these are written back as
	 * they are.
	 */
	public ContentValues getContentValues(Question question) 
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put("Question", question.Question);
		initialValues.put("AnswerOne", question.Answer1);
		initialValues.put("AnswerTwo", question.Answer2);
		initialValues.put("AnswerThree", question.Answer3);
		initialValues.put("AnswerFour", question.Answer4);
		initialValues.put("CorrectAnswer", question.correctAnswer);
		
		return initialValues;
	}
	
}
