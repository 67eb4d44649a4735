/*
 * Runs a background service that checks the clock every five seconds and posts at most one
 * quiz-question notification per day, during the 19:00 hour. The polling thread compares today's
 * formatted date with the date kept in shared preferences, so the check holds across restarts. If
 * no date is stored yet, the first pass in that hour only records one. sendNotification then takes
 * one of two paths. For Arabic it looks up an online question for the weekday, and it falls back
 * to the local database when none matches or the read is cancelled. For any other language it
 * walks the local questions in order and saves its position. Both paths build an intent that
 * carries the whole question and post it as the notification's tap action.
 */
package com.weldelia.millionaire.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.weldelia.millionaire.db.Question;
import com.weldelia.millionaire.db.QuestionFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.respawndroid.millionaire.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NotificationService extends Service {
	long today_number=0;
	/**
	 * Language code read from preferences on each start. It chooses the question source in
	 * sendNotification and the database name in getNotifications.
	 */
	String lang="";
	Thread pollingThread;
	/**
	 * Set in onStartCommand. getNotifications uses its defaults when this is null.
	 */
	SharedPreferences prefs;
	private FirebaseAnalytics mFirebaseAnalytics;
	@Override
	public IBinder onBind(Intent intent){
		return null;
	}

	@Override
	public void onCreate(){
	}

	@Override
	public void onDestroy(){
		// The polling thread goes with the service; a new start begins another.
		if(pollingThread!=null) pollingThread.interrupt();
	}

	static final int MSG_STOP_SERVICE = 0;
	static final int MSG_NOTIFY = 1;

	@Override
	public int onStartCommand(Intent intent,int flags,int startId){
		try{
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		}catch(Exception ex){}

		try{
			// This one preferences file holds the language, the last notification date and the
			// question position that getNotifications advances.
			prefs = getSharedPreferences("com.respawndroid.millionair", Context.MODE_PRIVATE);
			if(prefs!=null)
				lang = prefs.getString("lang","");
		}catch(Exception ex){
		}

		// A repeated start keeps the polling thread already running instead of adding another.
		if(pollingThread!=null && pollingThread.isAlive()) return START_STICKY;
		pollingThread = new Thread(new Runnable(){
			@Override
			public void run(){
				// Polls every 5 seconds until the service is destroyed; exceptions are
				// swallowed so one bad pass does not end the loop.
				while(true){
					try{
						SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
						Date date=new Date();
						Calendar cal=Calendar.getInstance();
						cal.setTime(date);
						// The hour comes from the device's default time zone, so 19 means 19:00
						// local time.
						int hour=cal.get(Calendar.HOUR_OF_DAY);
						int day_of_week=cal.get(Calendar.DAY_OF_WEEK);
						// The day key is the whole date, so a day is notified once in every year.
						String today=sdf.format(date);
						String prefDate=getLastNotificationDate(getApplicationContext());
						// at most one notification per day, sent during the 19:00 hour
						if(hour==19)
							if(prefDate.equals("")){
								saveLastNotificationDate(getApplicationContext(),today);
							}else{
								if(!(prefDate.equals(today))){
									// The date is saved before sending, so later passes in the
									// same hour see today's key and skip, even if sending fails.
									saveLastNotificationDate(getApplicationContext(),today);
									sendNotification();
								}
							}
					}catch(Exception ex){
						ex.printStackTrace();
					}
					try{
						// An interrupt from onDestroy makes this sleep throw, and returning ends
						// the thread. Other exceptions keep the loop going.
						Thread.sleep(5000);
					}catch(InterruptedException e){
						return;
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}
		});
		pollingThread.start();
		// START_STICKY: the system restarts the service after killing it.
		return START_STICKY;
	}

	/**
	 * Logs the event, then chooses the source: the Arabic language code uses the online lookup,
	 * and any other code uses the local database.
	 */
	protected void sendNotification(){
		try{
			FirebaseLog.LogFireBase(mFirebaseAnalytics,FirebaseLog.EventTypes.SHOW_NOTIFICATION);
		}catch(Exception ex){}

		try{
			if(lang.equals("ar"))
				getOnlineNotification();
			else
				getNotifications();
		}catch(Exception ex){
		}
	}

	/**
	 * Rebuilt from the matching child each time an online question is found.
	 */
	Question online_Question;
	boolean isOnlineCancelled;
	private DatabaseReference mDatabase;
	/**
	 * Reads every child of the questions node once and shows the first whose day_number equals
	 * getTodayNumber's value, sent with category 0. If no child matches, or the read is cancelled,
	 * it falls back to getNotifications, so a notification is still tried.
	 */
	private void getOnlineNotification(){
		try{
			isOnlineCancelled=false;
			DatabaseReference questionQuery=FirebaseDatabase.getInstance().getReference().child("questions");
			questionQuery.addListenerForSingleValueEvent(
					new ValueEventListener(){
						@Override
						public void onDataChange(DataSnapshot dataSnapshot){
							for(DataSnapshot postData : dataSnapshot.getChildren()){
								// The database returns whole numbers as Long, so the value is
								// unboxed before the comparison. correct_answer is narrowed from
								// long to int in the same way.
								long day_number=(long)postData.child("day_number").getValue();
								long today_number=getTodayNumber();
								if(day_number==today_number){
									online_Question=new Question();
									online_Question.Answer1=(String)postData.child("answer_1").getValue();
									online_Question.Answer2=(String)postData.child("answer_2").getValue();
									online_Question.Answer3=(String)postData.child("answer_3").getValue();
									online_Question.Answer4=(String)postData.child("answer_4").getValue();
									online_Question.correctAnswer=(int)(long)postData.child("correct_answer").getValue();
									online_Question.Question=(String)postData.child("question_text").getValue();
									online_Question.ExtraInfo=(String)postData.child("extra_info").getValue();
									showNotification(getNotificationIntent(online_Question,0),online_Question.Question);
									// Returning stops at the first match, so the local fallback
									// below runs only when no child matches.
									return;
								}
							}
							getNotifications();
						}

						@Override
						public void onCancelled(DatabaseError databaseError){
							isOnlineCancelled=true;
							getNotifications();
						}
					});
		}catch(Exception ex){}
	}

	/**
	 * Advances a stored position of category and question by one and shows that question from the
	 * language's local database. The defaults are category 6 and question 1. Example: at category
	 * 6, question 4, with 4 questions in the category, the position becomes category 7, question
	 * 1. Past category 15 it wraps back to 6.
	 */
	private void getNotifications(){
		int last_cat=0;
		int last_que=0;
		boolean notification_disabled=false;
		if(prefs!=null){
			last_cat=prefs.getInt("last_cat_id",6);
			last_que=prefs.getInt("last_que_id",1);
			notification_disabled=prefs.getBoolean("notification_enabled",false);
		}
		if(!notification_disabled){
			try{
				QuestionFactory F=new QuestionFactory(this,getDBName(lang));
				F.open();
				int c=F.QuestionsCount(last_cat);
				if(last_cat>15) last_cat=6;
				// Once the category's last question has been shown, move on to question 1 of the
				// next category.
				if(last_que>=c){
					last_que=1;
					last_cat++;
				}else
					last_que++;
				if(last_cat>15) last_cat=6;
				// The new position is saved before the question is read, so the next notification
				// continues from this one.
				saveLastQuestion(getApplicationContext(),last_cat,last_que);
				Question Q=F.GetQuestion(last_cat,last_que);
				// The database is closed before the notification is built, because the question's
				// fields are already in memory.
				F.close();
				showNotification(getNotificationIntent(Q,last_cat),Q.Question);
			}catch(Exception ex){}
		}
	}

	/**
	 * Copies every question field into extras under the keys QuickQuestionActivity reads back.
	 * Returns null if building them throws.
	 */
	private Intent getNotificationIntent(Question Q,int cat_id){
		Intent notificationIntent=null;
		try{
			notificationIntent=new Intent(this,QuickQuestionActivity.class);
			notificationIntent.putExtra("cat_id",cat_id);
			notificationIntent.putExtra("que_id",Q.Id);
			notificationIntent.putExtra("question",Q.Question);
			notificationIntent.putExtra("answer_1",Q.Answer1);
			notificationIntent.putExtra("answer_2",Q.Answer2);
			notificationIntent.putExtra("answer_3",Q.Answer3);
			notificationIntent.putExtra("answer_4",Q.Answer4);
			notificationIntent.putExtra("correct_answer",Q.correctAnswer);
			notificationIntent.putExtra("extra_info",Q.ExtraInfo);
		}catch(Exception ex){
			notificationIntent=null;
		}
		return notificationIntent;
	}

	private void showNotification(Intent resultIntent,String not_text){
		try{
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
			// extras, so a tap opens the newest question.
			PendingIntent resultPendingIntent=PendingIntent.getActivity(this,0,resultIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationCompat.Builder builder=
					new NotificationCompat.Builder(this)
							.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher))
							.setSmallIcon(R.drawable.ic_launcher)
							.setContentTitle(getResources().getString(R.string.notification_title))
							.setContentText(not_text)
							.setAutoCancel(true)
							.setSound(Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.selection))
							.setStyle(new NotificationCompat.BigTextStyle().bigText(not_text));
			builder.setContentIntent(resultPendingIntent);
			Notification notification=builder.getNotification();
			NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			// The id is always 0, so each new notification replaces the one still showing.
			notificationManager.notify(0,notification);
		}catch(Exception ex){}
	}

	public void saveLastNotificationDate(Context context,String date){
		try{
			final SharedPreferences p=context.getSharedPreferences("com.respawndroid.millionair",Context.MODE_PRIVATE);
			SharedPreferences.Editor e=p.edit();
			e.putString("last_notification_date",date);
			// commit writes synchronously, so the polling loop's next read sees the new date.
			e.commit();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Stores the position that getNotifications advanced, under the keys it reads back on the next
	 * pass.
	 */
	public void saveLastQuestion(Context context,int cat_id,int que_id){
		try{
			final SharedPreferences p=context.getSharedPreferences("com.respawndroid.millionair",Context.MODE_PRIVATE);
			SharedPreferences.Editor e=p.edit();
			e.putInt("last_cat_id",cat_id);
			e.putInt("last_que_id",que_id);
			e.commit();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the empty string when nothing is stored or the read throws. The polling loop treats
	 * that as the first run.
	 */
	public String getLastNotificationDate(Context context){
		String last_date="";
		try{
			final SharedPreferences p=context.getSharedPreferences("com.respawndroid.millionair",Context.MODE_PRIVATE);
			last_date=p.getString("last_notification_date","");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return last_date;
	}

	/**
	 * Maps a language code to a local database name. Any code not listed yields DB2.
	 */
	public String getDBName(String lang2){
		if(lang2.equals("ar"))
			return "DB";
		if(lang2.equals("pt"))
			return "DB3";
		else if(lang2.equals("fr"))
			return "DB4";
		else if(lang2.equals("ru"))
			return "DB5";
		else if(lang2.equals("de"))
			return "DB6";
		else if(lang2.equals("it"))
			return "DB7";
		else if(lang2.equals("es"))
			return "DB8";
		else if(lang2.equals("el"))
			return "DB9";
		return "DB2";
	}

	// Saturday is day 1, Sunday day 2, ... Friday day 7
	private long getTodayNumber(){
		// Starts at 1, so if the calendar lookup throws, the result is Saturday's number.
		long today_number=1;
		try{
			Date date=new Date();
			Calendar cal=Calendar.getInstance();
			cal.setTime(date);
			int day_of_week=cal.get(Calendar.DAY_OF_WEEK);
			// Calendar numbers Sunday 1 through Saturday 7, so the table shifts by one. For
			// example, Calendar's 7 becomes 1 and its 1 becomes 2.
			if(day_of_week==7) today_number=1;
			if(day_of_week==1) today_number=2;
			if(day_of_week==2) today_number=3;
			if(day_of_week==3) today_number=4;
			if(day_of_week==4) today_number=5;
			if(day_of_week==5) today_number=6;
			if(day_of_week==6) today_number=7;
		}catch(Exception ex){}
		return today_number;
	}
}
