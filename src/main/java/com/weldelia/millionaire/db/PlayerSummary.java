/*
 * Mutable holder for the four PlayerSummary counters; the constructor takes them in the order the
 * public fields are declared.
 */
package com.weldelia.millionaire.db;

public class PlayerSummary
{
	public int GamesCount,TotalMoney,CorrectQuestions,PendingCorrectQuestions;
	
	 public PlayerSummary(int GamesCount, int TotalMoney, int CorrectQuestions, int PendingCorrectQuestion) 
	 {
		 this.GamesCount=GamesCount;
		 this.TotalMoney=TotalMoney;
		 this.CorrectQuestions=CorrectQuestions;
		 this.PendingCorrectQuestions=PendingCorrectQuestion;
	 }
}
