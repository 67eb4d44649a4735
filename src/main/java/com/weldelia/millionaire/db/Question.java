/*
 * Plain holder for one quiz row: id, question text, four answer strings and the correct-answer
 * number.
 */
package com.weldelia.millionaire.db;

public class Question 
{
	public void Question()
	{
		
	}
	
	public long Id;
	public String Question;
	public String Answer1;
	public String Answer2;
	public String Answer3;
	public String Answer4;
	public String ExtraInfo; //not used at the moment
	
	public int correctAnswer;
}
