/*
 * Runs one game of a fifteen-question quiz on one screen. A question for the current level is
 * drawn from a per-language database, its four answers are revealed one by one, a countdown runs,
 * and the player may use friend, fifty-fifty, audience or change-question help. The static
 * CurrentState fields carry the game between screens: level, question ID, seconds left, which
 * helps are used, the loss flag and the ad network choice. After an answer, AfterQuestionActivity
 * returns a one-letter code that decides what comes next. The choices are the next question, a
 * rewarded video for a second chance, the end of the game, or retreating to the cheque screen.
 */
package com.weldelia.millionaire.activities;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.weldelia.millionaire.db.Question;
import com.weldelia.millionaire.db.QuestionFactory;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnVideoEnded;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.respawndroid.millionaire.R;

import java.util.Locale;
import java.util.Random;

public class MainActivityOther extends Activity implements MediaPlayer.OnCompletionListener,RewardedVideoAdListener {
/**
 * The single countdown for the current question. InitializeTimer cancels any earlier one before
 * building a new one, so two counters never tick together.
 */
CountDownTimer aCounter;
/**
 * Shows the prize amount for the current question. Its text is sent to AfterQuestionActivity as
 * the "result" extra.
 */
TextView Result; 
TextView timer  ;
Animation anim;
MediaPlayer mPlayer,MPlost;
boolean music,sound;
Button answ1,answ2,answ3,answ4,freindsBtn,fiftyBtn,audienceBtn,retreatBtn;
long id;
MediaPlayer mp,mQ1,mQ2,mQ3,mQ4,audienceVote,mpMusic,mpSelection,fiftyAns,mpretreat,mpzaman,mpQuestions,frnd1,mpFreind,mpAudience;
Question Q=null;
Boolean toastYes=false;
/**
 * The audience poll shares: resultCorrect goes on the correct answer's bar, and result1 to result3
 * are spread over the other three bars.
 */
public int  resultCorrect; 
public int result1,result2,result3;
/**
 * Zero-based index of the question being played, copied from CurrentState.QuestionLevel in
 * getLastTurnData. It selects the prize in Amounts, the loss tier, the sound clips, and the odds
 * of the friend and audience helps.
 */
int questionNumber;
/**
 * The two wrong answers that fifty-fifty hides, numbered 1 to 4 like Q.correctAnswer.
 */
int hiddenAnswer1,hiddenAnswer2;
String lang;
public String Pname;
boolean answered = false;
/**
 * Every delayed step is posted to this handler: answer reveals, colouring the chosen answer,
 * moving on, the end of the game, and the help results. cancelPost can therefore clear them all at
 * once.
 */
private Handler mHandler = new Handler();
Runnable click1,click2,click3,click4,timerFinish,click1CorrectOrNo,
click2CorrectOrNo,click3CorrectOrNo,click4CorrectOrNo,
click1WrongAns,click2WrongAns,click3WrongAns,click4WrongAns,freindRun,
hideWronganswers,audienceRun,wonMil,
ButtonAnimations1,ButtonAnimations2,ButtonAnimations3,ButtonAnimations4;

/**
 * Prize per question, indexed by questionNumber from 0 to 14. Entries 4 ("1000") and 9 ("32000")
 * match the lose_score tiers in ShowAfterQuestionActivity.
 */
String[] Amounts = new String[]{"100","200","300","500","1000","2000","4000","8000","16000","32000","64000","125000","250000","500000","1000000"};
private com.google.android.gms.ads.reward.RewardedVideoAd mAd;
SharedPreferences prefs;
 private FirebaseAnalytics mFirebaseAnalytics;
 /**
  * isRewarded is set when a rewarded video finishes or pays out, and is read when the ad closes.
  * cheque_retreat tells the cheque screen whether the player left by choice.
  */
 boolean isRewarded=false,cheque_retreat=false;
 private RewardedVideo rewarded_ad;
 /**
  * Question count passed to the cheque screen. It is set just before each showCheque call.
  */
 int cheque_question_number=0;
 int otherAnswer,otherAnswer2;
 /**
  * Seconds per question, read from preferences (default 30). With 0 or less, ContinueQuestion
  * starts no countdown and hides the timer.
  */
 int timeOriginal;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ReadPref runs before ChangeLocal because it fills lang, which the locale and the
        // database choice both depend on.
        super.onCreate(savedInstanceState);
        ReadPref();
         
        try{
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        	}
        catch(Exception f){}
        ChangeLocal(lang);
         try{
        	 // AdsNetwork "0" uses the Google rewarded video instance with this activity as its
        	 // listener, and "1" uses the RewardedVideo class wired up below. With any other value
        	 // neither ad object is created, and the calls that use it throw.
        	 if(CurrentState.AdsNetwork.equals("0")){
        	 mAd = MobileAds.getRewardedVideoAdInstance(this);
        	 mAd.setRewardedVideoAdListener(this);
        	 } else if (CurrentState.AdsNetwork.equals("1")){
         		rewarded_ad =new  
         				RewardedVideo(this, "YOUR_APPNEXT_PLACEMENT_ID");
         		// On close, a finished video clears the loss and replays the same level.
         		// AnswerClicked zeroed QuestionID, so a fresh question is drawn; a new ad is
         		// loaded either way. Without a reward the player goes back to
         		// AfterQuestionActivity.
         		rewarded_ad.setOnAdClosedCallback(new OnAdClosed() {
         			@Override
         			public void onAdClosed() {
         				try{
         					if(isRewarded){
         					
                         			CurrentState.IsLoser=false;
                 			ContinueQuestion();
                 			loadRewardedVideoAd();
         					} else {
         						loadRewardedVideoAd();
         						ShowAfterQuestionActivity();
         					}
         				} catch(Exception f){}
         			}
         		});
         		// Finishing the video is what counts as earning the reward on this network.
         		rewarded_ad.setOnVideoEndedCallback(new OnVideoEnded() {
         			
         			@Override
         			public void videoEnded() {
         				isRewarded=true;
         			}
         		});
         	}
         	// Preloads the first ad so it can be ready when the player first asks for a second
         	// chance.
         	loadRewardedVideoAd();
        	} catch(Exception f){}
        setContentView(R.layout.activity_main);
	 
        	// Keeps the screen on while the countdown runs.
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
    }
    @Override
	   protected void onStart() {
		    super.onStart();
		   
		    // Runs on every start, also when coming back from AfterQuestionActivity or from the
		    // background. The players are therefore recreated after onStop has released them.
		    CreateMediaPlayers();
		    InitializeActivity();
		  }
	   
  
    /**
     * Reads the shared preferences file. The defaults are an empty language, sound and music on,
     * and a 30-second timer.
     */
    private void ReadPref() {
    	prefs = getSharedPreferences(
  			     "com.respawndroid.millionair", Context.MODE_PRIVATE); 
  			if (prefs != null){
  				lang=prefs.getString("lang", "");
  				sound=prefs.getBoolean("sound", true);
  				music=prefs.getBoolean("music", true);
  				timeOriginal=prefs.getInt("time", 30);
  			}
 		
 	}
    
  
    private void loadRewardedVideoAd() {
    	// The flag is cleared before every load so that a reward from an earlier video is not
    	// carried over to the next one.
    	isRewarded=false;
    	if(CurrentState.AdsNetwork.equals("0")){
    	// Requests a video with the ad unit from resources; the addTestDevice calls register
    	// devices that receive test ads.
    	mAd.loadAd(getResources().getString(R.string.reward_ads_id),
    		      new AdRequest.Builder()
    		        .addTestDevice("CE5780185AD3E50D7E69E0FF400A88A8")
    		        .addTestDevice( "33E2CAD97AEC1154D0AD8A62DC392AA3" )
    		        .addTestDevice("50ECF62F67184EC1E8E125AA6C71254A")
    		        .addTestDevice("F6E87242D8BA574F0344C5D10A6E8AB0")
    		        .build()
    		    );
    	} else if (CurrentState.AdsNetwork.equals("1")){
    		rewarded_ad.loadAd();
    	}
    }

	/**
	 * Views must be bound before anything else, because every later step writes to the buttons and
	 * the timer text.
	 */
	private void InitializeActivity() {
	    GetViews();
        // At level 0 the first question starts at once. At a later level with more than 2 seconds
        // saved, the count goes on. After an answer, AnswerClicked has set the time to 0, so
        // nothing starts here and onActivityResult picks the next step.
        if(CurrentState.QuestionLevel==0)
        StartNewQuestion();
        // Back to a later question still being timed: the countdown and music that onStop
        // stopped go on.
        else if(CurrentState.time>2){
        StartMusic();
        StartTimer();
        }
	}
	/**
	 * Builds the counter from one of two sources. It resumes from the seconds saved in
	 * CurrentState.time, or starts fresh with timeOriginal plus 7 seconds. With the default 30
	 * that is 37000 ms, longer than the 5.5 s the answer buttons take to appear.
	 */
	private void InitializeTimer() {
		int time;
		if(CurrentState.time > 2){
		time = CurrentState.time * 1000  ;
		} else {
		time =(timeOriginal*1000) + 7000;	
		}
		try{
			if(aCounter!=null)
			aCounter.cancel();
		} catch (Exception f){}
		 aCounter = new CountDownTimer(time, 1000) {

		     // Each tick saves the whole seconds left in CurrentState.time. A paused or stopped
		     // screen can then restart the count from there through StartTimer or
		     // InitializeActivity.
		     public void onTick(long millisUntilFinished) {
		         timer.setText("" + millisUntilFinished / 1000);
		        CurrentState.time = (int) (millisUntilFinished/1000);
		        // Below 10 seconds the digits turn red; ApplyDefaultButtonStyle sets them back to
		        // white for the next question.
		        if(millisUntilFinished / 1000 < 10){
		        	timer.setTextColor(Color.RED);
		        }
		        // With 15 seconds left the timer shakes, and Arabic plays the retreat prompt.
		        	if(millisUntilFinished / 1000 == 15){
				        if(music)	{
		        			if(lang.equals("ar")){
		        				try{
					        	mpretreat.start();
					        	} catch(NullPointerException e){}
		        			}
				        }
					    StartAnimations();
		        	}
		        		
		     }

		     // Time-up locks every button and marks the correct answer green. CurrentState.time
		     // still holds the last tick, so it is at most 1 when the count ran out, and the game
		     // ends as a loss.
		     public void onFinish() {
		         timer.setText("0");
			        if(music)	
			        	try{
			        	mPlayer.start();
			        	} catch(Exception f){}
		         disableAllBtns();
		         setCorrectAfterWrong(Q.correctAnswer);
		         if(CurrentState.time <= 1){
		        	 MatchEnd(); 
		         }
		     }
		  };
	}
	private void StartMusic() {
		if(music)
			try{
		       // A loop already playing is let go before the new one starts.
		       if(mpMusic!=null) mpMusic.release();
		       mpMusic=MediaPlayer.create(this, R.raw.bg_music);
		       mpMusic.setOnCompletionListener(MainActivityOther.this);
		       mpMusic.setLooping(true);
		       mpMusic.start();
			} catch(Exception f){}
	}
	/**
	 * Looks up the eight buttons and two text views from activity_main; most other methods use
	 * these fields without null checks.
	 */
	private void GetViews() {
		answ1 = (Button)findViewById(R.id.Ans1_btn);
	    answ2 = (Button)findViewById(R.id.Ans2_btn);
	    answ3 = (Button)findViewById(R.id.Ans3_btn);
	    answ4 = (Button)findViewById(R.id.Ans4_btn);	
	    
	    audienceBtn = (Button)findViewById(R.id.audiBtn);
	    freindsBtn = (Button)findViewById(R.id.frindBtn);
	    fiftyBtn = (Button)findViewById(R.id.fiftyBtn);
	    retreatBtn =(Button)findViewById(R.id.imageView2);
	    Result = (TextView)findViewById(R.id.resultTextView);
	    timer = (TextView) findViewById(R.id.timer_tv);
	}
	/**
	 * Spins the logo view with the inflated animator for 3 seconds, ignoring any failure.
	 */
	private void FlipLogo() {
	     try{
	     ObjectAnimator flip = (ObjectAnimator)AnimatorInflater.loadAnimator(this, R.animator.dash_flipping);
	     flip.setTarget(findViewById(R.id.imageView1));
	     flip.setDuration(3000);
	     flip.start();
	     } catch (Exception f){}
	}
	/**
	 * Copies the question text and its four answers from Q onto the screen, so Q must be loaded
	 * first.
	 */
	private void populateFields() {
		    TextView QuestionTxt = (TextView)findViewById(R.id.question_tv);
		    QuestionTxt.setText(String.valueOf(Q.Question));
		    answ1.setText(String.valueOf(Q.Answer1));
		    answ2.setText(String.valueOf(Q.Answer2));
		    answ3.setText(String.valueOf(Q.Answer3));
		    answ4.setText(String.valueOf(Q.Answer4));
	}
	/**
	 * The text is cleared because the new counter shows nothing until its first tick.
	 */
	private void StartTimer() {
		timer.setText("");
	    InitializeTimer();
	    if(aCounter!=null)
	    aCounter.start();

}
	/**
	 * Marks the game as lost and lets AfterQuestionActivity offer the next step, such as the
	 * rewarded second chance.
	 */
	private void MatchEnd() {
		CurrentState.IsLoser = true;
	     ShowAfterQuestionActivity(); 
	}
	/**
	 * Ends the game for good: state is reset, sounds are stopped, and the cheque shows the current
	 * question count without retreat.
	 */
	private void ContinueMatchEnd() {
		 CurrentState.Reset();
		 try{
	 			mpMusic.stop();
	 		}catch(NullPointerException  e){}
	 		catch(IllegalStateException e){}
	 		
			
		
		   stopSounds();
		    cheque_question_number=questionNumber;
 		   cheque_retreat=false;
 		   showCheque(); 
	}
	/**
	 * Passes the player name, question count and retreat flag to the cheque screen. This screen is
	 * finished first, so the back key does not return to a closed game.
	 */
	private void showCheque() {
		try{
 		   Intent i=new Intent(this,cheque.class);
  		i.putExtra("pname", Pname);
  		i.putExtra("QuestionNumber", cheque_question_number);
 		i.putExtra("retreat",cheque_retreat);
 		MainActivityOther.this.finish();
 		startActivity(i);
 		} catch(Exception f){}
		
	}
	/**
	 * Only the very first question loads directly. Once a correct answer has raised QuestionLevel,
	 * each later question goes through AfterQuestionActivity, which answers with "c" to continue.
	 */
	private void StartNewQuestion() {
		if(CurrentState.QuestionLevel==0)
		  ContinueQuestion();
		else
		  ShowAfterQuestionActivity();
	}
	/**
	 * Sends the prize text plus the amount kept on a loss, in three tiers by questionNumber.
	 * Questions 0 to 4 keep "0", 5 to 9 keep "1000", and 10 to 15 keep "32000", so questionNumber
	 * 7 sends "1000". Request code 1 is the one onActivityResult handles.
	 */
	private void ShowAfterQuestionActivity() {
		 stopSounds();
		Intent i=new Intent(this,AfterQuestionActivity.class);
		i.putExtra("result", Result.getText());
		switch(questionNumber){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			i.putExtra("lose_score","0");
			break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			i.putExtra("lose_score","1000");
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			i.putExtra("lose_score","32000");
			break;
			
		}
	   startActivityForResult(i,1);
		
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The locale is applied again before any strings are read for the toast or the next
		// screen.
		ChangeLocal(lang);
         if (requestCode == 1) {
     		// Only an OK result is acted on. Codes: "c" next question, "r" rewarded second chance,
     		// "q" end the game, "t" retreat.
     		if (resultCode == RESULT_OK) {
     		   String result=data.getStringExtra("result");
     		   if(result.equals("c")){
     		   ContinueQuestion();
     		   } else if(result.equals("r")){
     			   try{
     				  // If the chosen network has a video loaded, it is shown and the ad close
     				  // callback continues the game. Otherwise a toast asks the player to try
     				  // again and AfterQuestionActivity opens again. The catch below repeats the
     				  // same choice if the logging path throws.
     				  if(CurrentState.AdsNetwork.equals("0")){
     			   if (mAd.isLoaded()) {
     				   FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.WATCH_VIDEO_READY_NEXT);
         				 mAd.show();
         				}else {
         					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.WATCH_VIDEO_UNLOADED_NEXT);
         					Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.between_again), Toast.LENGTH_SHORT).show();
         					ShowAfterQuestionActivity();
         				}
     		   } else if(CurrentState.AdsNetwork.equals("1")){
     			  if(rewarded_ad.isAdLoaded()){
     				 FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.WATCH_VIDEO_READY_NEXT);
     					rewarded_ad.showAd();
     					} else {
     						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.WATCH_VIDEO_UNLOADED_NEXT);
     						Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.between_again), Toast.LENGTH_SHORT).show();
     						ShowAfterQuestionActivity();
     					}
     		   } 
     			   } catch(Exception f){
     				  if(CurrentState.AdsNetwork.equals("0")){
     				 if (mAd.isLoaded()) {
       				mAd.show();
       				}else {
       					Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.between_again), Toast.LENGTH_SHORT).show();
       					ShowAfterQuestionActivity();
       				
     				 }
     				  } else if(CurrentState.AdsNetwork.equals("1")){
          			  if(rewarded_ad.isAdLoaded()){
          				FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.WATCH_VIDEO_READY_NEXT);
         					rewarded_ad.showAd();
         					} else {
         						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.WATCH_VIDEO_UNLOADED_NEXT);
         						Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.between_again), Toast.LENGTH_SHORT).show();
         						ShowAfterQuestionActivity();
         					}
          		   } 
     			   }
     		   }else if(result.equals("q")){
     			  ContinueMatchEnd();
     		   }else if(result.equals("t")){
       			  // The right answer already moved QuestionLevel to the count of answered questions.
       			  questionNumber=CurrentState.QuestionLevel;
       			  retreat(null);
       		   }
     		}
         }
     }
	
	/**
	 * Sets up one question in a fixed order. Buttons are restyled and the music starts, then the
	 * answers are hidden and the reveals scheduled. getLastTurnData must set questionNumber before
	 * getQuestion uses it, and getQuestion must fill Q before populateFields.
	 */
	private void ContinueQuestion() {
		ApplyDefaultButtonStyle();
		StartMusic();
	    StartButtonAnimations();
		getLastTurnData();
		getQuestion();
		populateFields();
		showResult();
		if(timeOriginal>0)
		StartTimer();
         else
		timer.setVisibility(View.GONE);
	}
	/**
	 * MediaPlayer.create returns null when a clip cannot be prepared. The caught
	 * NullPointerException then leaves that field null, and later uses guard or catch it.
	 */
	private void CreateMediaPlayers() {
		try{
			mpretreat =MediaPlayer.create(this, R.raw.not_sure_retreat);
			mpretreat.setOnCompletionListener(MainActivityOther.this);
		} catch(NullPointerException e){}
		try{
		     mPlayer=MediaPlayer.create(this, R.raw.time_up);
		     mPlayer.setOnCompletionListener(MainActivityOther.this);
	          } catch(NullPointerException e){}
		try{
		     MPlost=MediaPlayer.create(this, R.raw.lost);
		     MPlost.setOnCompletionListener(MainActivityOther.this);
	          } catch(NullPointerException e){}
	}
	
	/**
	 * Removes the green or orange result backgrounds and the red timer colour left from the
	 * previous question.
	 */
	private void ApplyDefaultButtonStyle() {
		timer.setTextColor(Color.WHITE);	
		answ1.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_xml_btn));
	    answ2.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_xml_btn));
	    answ3.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_xml_btn));
	    answ4.setBackgroundDrawable(getResources().getDrawable(R.drawable.custom_xml_btn));
	}
	/**
	 * Maps CurrentState.QuestionLevel 1 to 15 to a correct or wrong analytics event. Any other
	 * level logs nothing, and logging failures are ignored.
	 */
	private void LogQuestionFirebase(boolean isCorrect) {
	  try{
		if(isCorrect){
		  switch(CurrentState.QuestionLevel){
		   case 1:
			   FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q1_CORRECT);
			   break;
	   		case 2:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q2_CORRECT);
					break;
			case 3:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q3_CORRECT);
					break;
			case 4:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q4_CORRECT);
					break;	 	
		    case 5:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q5_CORRECT);
					break;
			case 6:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q6_CORRECT);
					break;
			case 7:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q7_CORRECT);
					break;
			case 8:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q8_CORRECT);
					break;
			case 9:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q9_CORRECT);
					break;
		   case 10:
			   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q10_CORRECT);
					break;
		   case 11:
			   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q11_CORRECT);
					break;
		   case 12:
			   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q12_CORRECT);
					break;
		   case 13:
			   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q13_CORRECT);
					break;
		   case 14:
			   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q14_CORRECT);
					break;
		   case 15:
					FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q15_CORRECT);
					break;
		   }
		} else {
			 switch(CurrentState.QuestionLevel){
			   case 1:
				   FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q1_WRONG);
				   break;
		   		case 2:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q2_WRONG);
						break;
				case 3:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q3_WRONG);
						break;
				case 4:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q4_WRONG);
						break;	 	
			    case 5:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q5_WRONG);
						break;
				case 6:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q6_WRONG);
						break;
				case 7:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q7_WRONG);
						break;
				case 8:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q8_WRONG);
						break;
				case 9:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q9_WRONG);
						break;
			   case 10:
				   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q10_WRONG);
						break;
			   case 11:
				   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q11_WRONG);
						break;
			   case 12:
				   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q12_WRONG);
						break;
			   case 13:
				   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q13_WRONG);
						break;
			   case 14:
				   		FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q14_WRONG);
						break;
			   case 15:
						FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.Q15_WRONG);
						break;
			   
		   }
        } 
	  } catch(Exception f){}
	
	}
	/**
	 * Locks the screen and stops the clock at once. Setting the time to 0 keeps InitializeActivity
	 * from resuming it, and clearing QuestionID forces a new draw next time. The choice blinks;
	 * after 2 s it turns green or orange, and on a wrong pick the correct one is also shown in
	 * green.
	 */
	private void AnswerClicked(final View v, final int no){
		 CurrentState.state = 1;
		 CurrentState.QuestionID=0;
		 disableAllBtns();
		 if(aCounter!=null)
		 aCounter.cancel();
		 CurrentState.time =0;
		 blink(v);
		 Runnable markChoice = new Runnable() {
			 
				@Override
				public void run() {
					CorrectOrNo(v,no);
				} 
			}; 
			mHandler.postDelayed(markChoice, 2000);
		 if(Q.correctAnswer!=no){
			 Runnable markRightAnswer = new Runnable() {
				 
					@Override
					public void run() {
						 CurrentState.state = 2;
						setCorrectAfterWrong(no);
					} 
				}; 
				mHandler.postDelayed(markRightAnswer, 2000);
		 }
		 
		 // Background music and other clips stop so that only the selection sound plays during the
		 // 2-second wait.
		 stopSounds();
		 try
		 {   
		   if(music){ 
			 mpSelection=MediaPlayer.create(this, R.raw.selection);
			 mpSelection.setOnCompletionListener(this);
			 mpSelection.start();
			 
		     }
		 }
		  catch(NullPointerException |   IllegalStateException e) {}
		 // Correct: the level becomes the count of answered questions. For questionNumber 3 it is
		 // 4, and 3 s later StartNewQuestion opens AfterQuestionActivity. At the last question,
		 // index 14, the million is paid after 2 s.
		 if(Q.correctAnswer==no){
			 
			 CurrentState.QuestionLevel=1+questionNumber;
			 if(questionNumber!=14){
			     Runnable nextStep = new Runnable() {
    				@Override
    				public void run() {
    					StartNewQuestion();
    				}
		    	} ;
    		   if(questionNumber!=4){
					
					  mHandler.postDelayed(nextStep,3000);
    		   } else {
    			  mHandler.postDelayed(nextStep,3000);  
    		   }
			 } else {
				   Runnable nextStep = new Runnable() {
    				public void run() {
			    		     wonMillion(v);
	    			  }
			    	} ; 
			    	mHandler.postDelayed(nextStep,2000);
			    	
			 }
		 }
		     else { 
		    	 // Wrong: after 15 seconds the game is marked lost, leaving time for the red and
		    	 // green marks and the lost sound.
		    	 timerFinish = new Runnable() {
	    				public void run() {
	    					MatchEnd();
	    				}
		    	} ; 
		    	 mHandler.postDelayed(timerFinish,15000);
	}
	
	}
	/**
	 * ClickOne to ClickFour pass the fixed answer number 1 to 4 that Q.correctAnswer is compared
	 * with.
	 */
	public void ClickOne(View v){
		AnswerClicked(v,1);
	}
	public void ClickTwo(View v){
		AnswerClicked(v,2);
	}
	public void ClickThree(View v){
		AnswerClicked(v,3);
	}
	public void ClickFour(View v){
		AnswerClicked(v,4);
	}
	  /**
	   * Colours the tapped answer green or orange. The sound for the outcome plays only when music
	   * is on.
	   */
	  public void CorrectOrNo(View v,int i)
	   {    
	   if(Q.correctAnswer==i)
	   {   	 
	    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.small_only_green));
	    if(music)
	    	playCorrect(i);
	    }
	    else
	    {
	     v.setBackgroundDrawable(getResources().getDrawable(R.drawable.small_only_orange));
	     if(music)
	     try{
		    MPlost.start();
		    } catch(Exception f){}
	     }
	   }
	  /**
	   * The button to mark is chosen from Q.correctAnswer, so this works both on a wrong pick and
	   * on time-up.
	   */
	  public void setCorrectAfterWrong(int i)
	   {    
	    View v = null;
	    switch(Q.correctAnswer)
	    {
	     case 1: 
	      v = findViewById(R.id.Ans1_btn);
	      break;
	     case 2:
	     v = findViewById(R.id.Ans2_btn);
	     break;
	     case 3: 
	     v = findViewById(R.id.Ans3_btn);
	     break;
	     case 4:
	     v = findViewById(R.id.Ans4_btn);
	     break;
	       }
	    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.small_only_green));
	   }

	 /**
	  * Locks the four answers, retreat and the three helps. disableAllBtnsQuestions below locks
	  * only the answers.
	  */
	 public void disableAllBtns(){
		   answ1.setEnabled(false);
		   answ2.setEnabled(false);
		   answ3.setEnabled(false);
		   answ4.setEnabled(false);
		   retreatBtn.setEnabled(false);
		   fiftyBtn.setEnabled(false);
		   audienceBtn.setEnabled(false);
		   freindsBtn.setEnabled(false);
	  }
	 public void disableAllBtnsQuestions(){
		   answ1.setEnabled(false);
		   answ2.setEnabled(false);
		   answ3.setEnabled(false);
		   answ4.setEnabled(false);
	  }
	  /**
	   * Hides and locks the four answers, then shows them 1.0, 2.5, 4.0 and 5.5 seconds later with
	   * the scale animation and one sound each. Only the last step unlocks the answers and the
	   * helps, so nothing can be tapped before all four are visible. With music off the players
	   * stay null, and the caught exception lets each reveal go on silently.
	   */
	  private void StartButtonAnimations() {
		  answ1.setEnabled(false);
		  answ2.setEnabled(false);
		  answ3.setEnabled(false);
		  answ4.setEnabled(false);
		  answ1.setVisibility(View.INVISIBLE);
		  answ2.setVisibility(View.INVISIBLE);
		  answ3.setVisibility(View.INVISIBLE);
		  answ4.setVisibility(View.INVISIBLE);
		 final Animation anim = AnimationUtils.loadAnimation(this, R.anim.scalee);
		 anim.reset();
		  answ1.clearAnimation();
			if(music){
				try{
				mQ1 = MediaPlayer.create(this, R.raw.show_q1);
				mQ1.setOnCompletionListener(MainActivityOther.this);
				}catch(NullPointerException | IllegalStateException e) {}
				try{
				mQ2 = MediaPlayer.create(this, R.raw.show_q2);
				mQ2.setOnCompletionListener(MainActivityOther.this);
				}catch(NullPointerException | IllegalStateException e) {}
				try{
				mQ3 = MediaPlayer.create(this, R.raw.show_q3);
				mQ3.setOnCompletionListener(MainActivityOther.this);
					}catch(NullPointerException | IllegalStateException e) {}
				try{
				mQ4 = MediaPlayer.create(this, R.raw.show_q4);
				mQ4.setOnCompletionListener(MainActivityOther.this);
					}catch(NullPointerException | IllegalStateException e) {}
			 }
			
			
			 ButtonAnimations1 = new Runnable() {
				 
				@Override
				public void run() {
					answ1.setVisibility(View.VISIBLE);
				    answ1.startAnimation(anim);
					try{
						mQ1.start();
						}catch(NullPointerException | IllegalStateException e) {}
				} 
			}; 

			mHandler.postDelayed(ButtonAnimations1, 1000);

			 anim.reset();
			 answ2.clearAnimation();
			 ButtonAnimations2 = new Runnable() {
				 
					@Override
					public void run() {
					answ2.setVisibility(View.VISIBLE);
				    answ2.startAnimation(anim); 
					try{
						mQ2.start();
						}catch(NullPointerException | IllegalStateException e) {}
					} 
				}; 

				mHandler.postDelayed(ButtonAnimations2, 2500);
			 anim.reset();
			 answ3.clearAnimation();
			 ButtonAnimations3 = new Runnable() {
				 
					@Override
					public void run() {
				    answ3.setVisibility(View.VISIBLE);
				    answ3.startAnimation(anim);
				    try{
						mQ3.start();
						}catch(NullPointerException | IllegalStateException e) {}
					} 
				}; 

				mHandler.postDelayed(ButtonAnimations3, 4000);
			 anim.reset();
			 answ4.clearAnimation();
				 ButtonAnimations4 = new Runnable() {
				 
					@Override
					public void run() {
				    answ4.setVisibility(View.VISIBLE);
				    answ4.startAnimation(anim);
				    try{
						mQ4.start();
						}catch(NullPointerException | IllegalStateException e) {}
						 answ1.setEnabled(true);
						 answ2.setEnabled(true);
						 answ3.setEnabled(true);
						 answ4.setEnabled(true);
						 retreatBtn.setEnabled(true);
						 fiftyBtn.setEnabled(true);
						 audienceBtn.setEnabled(true);
						 freindsBtn.setEnabled(true);
					} 
				}; 
				
				mHandler.postDelayed(ButtonAnimations4, 5500);
	  }
	  /**
	   * CurrentState.FriendState ends false through friendBtnPressed, which getLastTurnData reads
	   * as used, so the button stays greyed on later questions. The clock pauses, a ring plays
	   * (music setting) and the dialog shows the friend's text. The friend's clip plays later
	   * under the sound setting.
	   */
	  public void callFreind(View v){

	       FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.CALL_FRIEND);
		  CurrentState.FriendState=true; 
		  friendBtnPressed(v);
		  if(aCounter!=null)
		 aCounter.cancel();
		 int Choice = GetFriendChoiceNumber(questionNumber);
		 CreateCallFriendMedia(Q.correctAnswer, Choice);
         String Txt = GetCallFriendText(Q.correctAnswer,Choice);
         
		 if(music)
		 try{
			 mpFreind = MediaPlayer.create(this, R.raw.sadeg);
			 mpFreind.setOnCompletionListener(MainActivityOther.this);
			 mpFreind.start();
			 } catch(Exception f){}
		 Dialog dialog = new Dialog(this);
		 dialog.setContentView(R.layout.phone_ring);
		 TextView txtView = (TextView)dialog.findViewById(R.id.phone_ring_text);
	     txtView.setText(Txt);
		 
         dialog.setTitle(getString(R.string.call_frnd));

         dialog.show(); 
		 freindRun = new Runnable()
		 {
			@Override
			public void run() {
              try{
				 if(sound)
					 frnd1.start();

				 if(aCounter!=null)
					 StartTimer();

			    } catch(Exception f){}
            }
			};
		 // After 10 seconds the friend's audio plays and the timer goes on from the time left.
		 mHandler.postDelayed(freindRun, 10000);
	  }
	  /**
	   * The range of the draw depends on the questionNumber field. Up to question 5 it is 1 to 4,
	   * for 6 to 10 it is 1 to 6, and above 10 it is 1 to 8. Choices 1 to 4 name the correct
	   * answer, so the friend is always right early on, right 4 times in 6 in the middle, and 4
	   * times in 8 at the top.
	   */
	  private int GetFriendChoiceNumber(int QuestionNumber) {
		  Random r = new Random();
	  	  int freindChoice;
	  	  if(questionNumber<=5)
	      {
	  		  freindChoice=r.nextInt(4)+1;
	      }
	  	  else if(questionNumber>5 && questionNumber<=10)
	  	  {
	  		  freindChoice=r.nextInt(6)+1;
	  	  }
	  	  else
	  	  {
	  		  freindChoice=r.nextInt(8)+1;
	  	  }
	  	return freindChoice;
	}
    
    /**
     * Picks the friend's audio for the correct answer and the choice, using the same table as
     * GetCallFriendText, so voice and text agree. For example, correct 3 with choice 7 names
     * answer 4 in both.
     */
    private void CreateCallFriendMedia(int CorrectAnswer, int freindChoice) {
    	 switch(CorrectAnswer)
         {
         case 1:
       switch(freindChoice)
         {
         
         case 1:

        	 frnd1=MediaPlayer.create(this, R.raw.a1);
        	 break;
         case 2:

        	 frnd1=MediaPlayer.create(this, R.raw.a2);
        	 break;
         case 3:

        	 frnd1=MediaPlayer.create(this, R.raw.a3);
        	 break;
         case 4:

        	 frnd1=MediaPlayer.create(this, R.raw.a4);
        	 break;
         case 5:

        	 frnd1=MediaPlayer.create(this, R.raw.b3);
        	 break;
         case 6:

        	 frnd1=MediaPlayer.create(this, R.raw.c3);
        	 break;
         case 7:

        	 frnd1=MediaPlayer.create(this, R.raw.c2);
        	 break;
         case 8:
  
        	 frnd1=MediaPlayer.create(this, R.raw.d1);
        	 break;
        	 
         }
         break;
         case 2:
        	 switch(freindChoice)
                {
                
                case 1:

               	 	  frnd1=MediaPlayer.create(this, R.raw.b1);
               	 	
              	 	break;
                case 2:
              	 	  frnd1=MediaPlayer.create(this, R.raw.b2);
               	 	
              	 	
                	break;
                case 3: 
              	 	  frnd1=MediaPlayer.create(this, R.raw.b3);
              	 	
              	 	
                	break;
                case 4:
              	 	  frnd1=MediaPlayer.create(this, R.raw.b4);
 
              	 	break;
                case 5:
              	 	  frnd1=MediaPlayer.create(this, R.raw.a3);
              	 	
              	 	break;
                case 6:
                 	  frnd1=MediaPlayer.create(this, R.raw.c3);
                 	 
                	break;
                case 7:
              	 	  frnd1=MediaPlayer.create(this, R.raw.a2);
            	 	
                	break;
                case 8:
              	 	  frnd1=MediaPlayer.create(this, R.raw.d1);
                	 
                	break;
                	 
                }
        	 break;
         case 3:
        	 switch(freindChoice)
                {
                
                case 1:
                	 
              	     frnd1=MediaPlayer.create(this, R.raw.c1);
          
              	 	break;
                case 2:
              	     frnd1=MediaPlayer.create(this, R.raw.c2);
                 	 
                	break;
                case 3: 

              	     frnd1=MediaPlayer.create(this, R.raw.c3);
                	 
                	break;
                case 4:

              	     frnd1=MediaPlayer.create(this, R.raw.c4);
             	 	
                	break;
                case 5:

              	     frnd1=MediaPlayer.create(this, R.raw.a3);

                	break;
                case 6:

             	  frnd1=MediaPlayer.create(this, R.raw.b3);
             	 
              	  break;
                case 7:

             		  frnd1=MediaPlayer.create(this, R.raw.d4);
            	 	
                	break;
                case 8:

	              	  frnd1=MediaPlayer.create(this, R.raw.d1);

                	break;
                }
        	 break;
         case 4:
        	 switch(freindChoice)
                {
                
                case 1:

                 	  frnd1=MediaPlayer.create(this, R.raw.d1);

                
                	break;
                case 2:

                  	  frnd1=MediaPlayer.create(this, R.raw.d2);
                    	 
                    break;
                case 3: 

                  	  frnd1=MediaPlayer.create(this, R.raw.d3);
                	 	
                	break;
                case 4:
      	 	

                  	  frnd1=MediaPlayer.create(this, R.raw.d4);
                	break;
                case 5:

                  	  frnd1=MediaPlayer.create(this, R.raw.a3);

                	break;
                case 6:
                 	  frnd1=MediaPlayer.create(this, R.raw.b3);

                	 break;
                case 7:
                 	  frnd1=MediaPlayer.create(this, R.raw.c2);

                	 break;
                case 8:
                 	  frnd1=MediaPlayer.create(this, R.raw.c1);
      	 	
                	 break;
                }
        	 break;	 
         	}
             // The null check covers a clip that could not be created.
             if(frnd1!=null)
    	 frnd1.setOnCompletionListener(MainActivityOther.this);
	}
	  
	   /**
	    * Fills the "{0}" placeholder of one of four friend messages with the named answer number,
	    * padded with spaces. Choices 1 to 4 name the correct answer, and 5 to 8 name a fixed other
	    * one. If no case matches, the empty string is returned.
	    */
	   private String GetCallFriendText(int CorrectAnswer, int freindChoice) {
			  String Txt="";
		         switch(CorrectAnswer)
		         {
		         case 1: 
		        	 switch(freindChoice)
		             {
		             
		             case 1:
		            	 Txt=getResources().getString(R.string.call_Friend_1).replace("{0}", " 1 ");
		            	 break;
		             case 2:
		            	 Txt=getResources().getString(R.string.call_Friend_2).replace("{0}", " 1 ");
		            	 break;
		             case 3: 
		            	 Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 1 ");
		            	 break;
		             case 4:
		            	 Txt=getResources().getString(R.string.call_Friend_4).replace("{0}", " 1 ");
		            	 break;
		             case 5:
		            	 Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 2 ");
		            	 break;
		             case 6:
		            	 Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 3 ");
		            	 break;
		             case 7:
		            	 Txt=getResources().getString(R.string.call_Friend_2).replace("{0}", " 3 ");
		            	 break;
		             case 8:
		            	 Txt=getResources().getString(R.string.call_Friend_1).replace("{0}", " 4 ");
		            	 break;
		            	 
		             }
		         break;
		         case 2:
		        	 switch(freindChoice)
		                {
		                
		                case 1:
		                	Txt=getResources().getString(R.string.call_Friend_1).replace("{0}", " 2 ");
		               	 	break;
		                case 2:
		               	 	Txt=getResources().getString(R.string.call_Friend_2).replace("{0}", " 2 ");
		               	 	break;
		                case 3: 
		               	 	Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 2 ");
		               	 	break;
		                case 4:
		               	 	Txt=getResources().getString(R.string.call_Friend_4).replace("{0}", " 2 ");
		               	 	break;
		                case 5:
		               	 	Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 1 ");
		               	 	break;
		                case 6:
		                 	Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 3 ");
		                	break;
		                case 7:
		               	 	Txt=getResources().getString(R.string.call_Friend_2).replace("{0}", " 1 ");
		                	break;
		                case 8:
		               	 	Txt=getResources().getString(R.string.call_Friend_1).replace("{0}", " 4 ");
		                	break;
		                }
		             break;
		         case 3:
		        	 switch(freindChoice)
		                {
		                
		                case 1:
		              	    Txt=getResources().getString(R.string.call_Friend_1).replace("{0}", " 3 ");
		              	    break;
		                case 2:
		              	    Txt=getResources().getString(R.string.call_Friend_2).replace("{0}", " 3 ");
		              	    break;
		                case 3: 
		              	  	Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 3 ");
		              	  	break;
		                case 4:
		              	    Txt=getResources().getString(R.string.call_Friend_4).replace("{0}", " 3 ");
		            	 	break;
		                case 5:
		              	    Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 1 ");
		              	  	break;
		                case 6:
		              	    Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 2 ");
		              	  	break;
		                case 7:
		              	    Txt=getResources().getString(R.string.call_Friend_4).replace("{0}", " 4 ");
		            	 	break;
		                case 8:
		              	    Txt=getResources().getString(R.string.call_Friend_1).replace("{0}", " 4 ");
		                	break;
		                }
		             break;
		         case 4:
		        	 switch(freindChoice)
		                {
		                
		                case 1:
		              	  Txt=getResources().getString(R.string.call_Friend_1).replace("{0}", " 4 ");

		                	break;
		                case 2:
		              	  Txt=getResources().getString(R.string.call_Friend_2).replace("{0}", " 4 ");
		                    break;
		                case 3: 
		              	  Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 4 ");
		                	break;
		                case 4:
		              	  Txt=getResources().getString(R.string.call_Friend_4).replace("{0}", " 4 ");
		                	break;
		                case 5:
		              	  Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 1 ");

		                	break;
		                case 6:
		                	Txt=getResources().getString(R.string.call_Friend_3).replace("{0}", " 2 ");
		                	break;
		                case 7:
		                	Txt=getResources().getString(R.string.call_Friend_2).replace("{0}", " 3 ");
		                	break;
		                case 8:
		                	Txt=getResources().getString(R.string.call_Friend_1).replace("{0}", " 3 ");
		                	break;
		                	 
		                }
		        	break;	 
		             }
		         
		        return  Txt;
		}

		/**
		 * Greys the button at once, pauses the clock and picks two wrong answers to hide. They
		 * disappear after 9 seconds in Arabic, which gives the longer clip time to play, or after
		 * 3 seconds otherwise, and the clock then resumes from the seconds saved.
		 */
		public void fifty(View v){

       FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.FIFTY_FIFTY);
		    CurrentState.FiftyState=true; 
           if(aCounter!=null)
		   aCounter.cancel();
		   Random rm1=new Random();
		   Random rm2=new Random();
		   boolean doIt= true;
		   while(doIt)
		   {  
		   // The exclude list for hiddenAnswer2 is {hiddenAnswer1, correctAnswer} in whatever order
		   // those fall, not sorted. If hiddenAnswer1 is greater than the correct answer, the
		   // stepping can land on an excluded value, and the loop condition only rechecks against
		   // the correct answer, not against hiddenAnswer1.
		   hiddenAnswer1 = getRandomWithExclusion(rm1, 1, 4, Q.correctAnswer);
		   hiddenAnswer2= getRandomWithExclusion(rm2, 1, 4, new int[] {hiddenAnswer1,Q.correctAnswer});
		   if(hiddenAnswer1!=Q.correctAnswer && hiddenAnswer2!=Q.correctAnswer)
		   doIt=false;
        }
		   if(music)
		   try{
    		   fiftyAns = MediaPlayer.create(this, R.raw.fiftyfifty);
    		   fiftyAns.setOnCompletionListener(MainActivityOther.this);
    		   fiftyAns.start();
    		   } catch(Exception f){}
		   int wait;
		   if(lang.equals("ar"))
		       wait=9000;
		   else
			   wait=3000;
		   hideWronganswers= new Runnable()
    		 {
     			@Override
    			public void run() {
     				hideWrong(hiddenAnswer1);
     				hideWrong(hiddenAnswer2);
    			    if(aCounter!=null)
     				StartTimer();
                   }
    		   };
    		   mHandler.postDelayed(hideWronganswers,wait);
		   fiftyBtnPressed(v);
		
	   }

		/**
		 * Clearing QuestionID makes getQuestion draw a new ID. At level 0 a new question loads
		 * here directly; at a later level the move goes through AfterQuestionActivity.
		 */
		public void changeQuestion(View v){
           CurrentState.ChangeQuestionState=true; 
           if(aCounter!=null)
		   aCounter.cancel();
           CurrentState.QuestionID=0;
        	   StartNewQuestion();
        	   
        	   if(music)
        	   try{
        	   fiftyAns = MediaPlayer.create(this, R.raw.fiftyfifty);
        	   fiftyAns.setOnCompletionListener(MainActivityOther.this);
        	   fiftyAns.start();
        	   } catch(Exception f){}
		   changeQuestionBtnPressed(v);
		
	   }

	   /**
	    * Draws three wrong-answer shares and gives the rest of 100 to the correct answer. The cap
	    * per share grows with the level: 22 up to question 5, 26 up to 10, 30 up to 15. The
	    * correct share is then at least 34, 22 or 10. For example, 10, 15 and 20 leave 55.
	    */
	   public void audiance(View v){

       FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.AUDIANCE);
		   CurrentState.AudianceState=true; 
		   audienceBtnPressed(v);
		   if(aCounter!=null)
		   aCounter.cancel();
		   Random r =new Random();
		   if(questionNumber<=5)
		   {
			
			  result1 = r.nextInt(22) + 1 ;
			  result2=   r.nextInt(22) + 1 ;
			  result3 =  r.nextInt(22) + 1 ;
			  resultCorrect = 100 - result1-result2-result3 ;
		   }
		   if(questionNumber>5 && questionNumber<=10)
		   {
			
			  result1 = r.nextInt(26) + 1 ;
			  result2=   r.nextInt(26) + 1 ;
			  result3 =  r.nextInt(26) + 1 ;
			  resultCorrect = 100 - result1-result2-result3 ;
		   }
		   if(questionNumber>10 && questionNumber<=15)
		   {
			 
			  result1 = r.nextInt(30) + 1 ;
			  result2=   r.nextInt(30) + 1 ;
			  result3 =  r.nextInt(30) + 1 ;
			  resultCorrect = 100 - result1-result2-result3 ;
			 
		   }

		   Dialog dialog = new Dialog(this);
		   dialog.setContentView(R.layout.award_details);
		  
		   ProgressBar PB1 = (ProgressBar)dialog.findViewById(R.id.progress_a);
		   ProgressBar PB2 = (ProgressBar)dialog.findViewById(R.id.progress_b);
		   ProgressBar PB3 = (ProgressBar)dialog.findViewById(R.id.progress_c);
		   ProgressBar PB4 = (ProgressBar)dialog.findViewById(R.id.progress_d);

		   // Each case puts resultCorrect on the correct bar and spreads the three other shares
		   // over the remaining bars, so the four bars always add up to 100.
		   switch(Q.correctAnswer){
		   case 1:
			     PB1.setProgress(resultCorrect);
			   
	             PB2.setProgress(result2);
			   
	             PB3.setProgress(result3);
		   
	             PB4.setProgress(result1);
			   break;
		   case 2: 
		   		  
		         PB1.setProgress(result1);
		   
	             PB2.setProgress(resultCorrect);
		   
	             PB3.setProgress(result3);
		  
	             PB4.setProgress(result2);
			   break;
		   case 3:
			   
	             PB1.setProgress(result1);
			   
	             PB2.setProgress(result2);
		   
	             PB3.setProgress(resultCorrect);
		   
	             PB4.setProgress(result3);
			   
			   break;
		   case 4:
		 
	             PB1.setProgress(result1);
			   
	             PB2.setProgress(result2);
			   
	             PB3.setProgress(result3);
		   
	             PB4.setProgress(resultCorrect);
			   break;
		   }
		   dialog.setTitle(getString(R.string.aud_title));
		   
		   if(music)
		   try{
			   mpAudience = MediaPlayer.create(this, R.raw.audience_come_on);
			   mpAudience.setOnCompletionListener(MainActivityOther.this);
			   mpAudience.start();
			   } catch(NullPointerException e){}
		   
		  // The result dialog appears after 3 seconds, in time with the audience sound, and the
		  // clock resumes from the seconds saved.
		  audienceRun =new Runnable()
		   {
			@Override
			public void run() {
				dialog.show();
				if(aCounter!=null)
				StartTimer();		}
			};
		    mHandler.postDelayed(audienceRun,3000);
			dialog.onBackPressed();
	   }

	@Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Back asks for confirmation first. Yes clears all pending steps, stops the clock and
	   // sounds, and opens DashBoard. Returning true keeps the system from also closing the
	   // screen.
	   if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	            
	              new AlertDialog.Builder(this)
	                .setIcon(android.R.drawable.ic_dialog_alert)
	                .setTitle("Exit")
	                .setMessage(getResources().getString(R.string.sure_exit_txt))
	                .setPositiveButton(R.string.yes, 
	                		new DialogInterface.OnClickListener() {
	                	public void onClick(DialogInterface dialog, int which) {
	                		cancelPost();
	                		finish();
	                		if(aCounter!=null)
	                		aCounter.cancel();
	        	        	try{
	        	         			ReleaseSounds();
	        	         		}catch(IllegalStateException e){}
	        	        	Intent intent = new Intent(MainActivityOther.this, DashBoard.class);
	        	        	intent.putExtra("source", "splash");
	        	        	startActivity(intent);
	        	        }
	                	
	        	    })
	                .setNegativeButton(R.string.no,null)
	                .show();
	              return true;
	        }
	   else {
		   return super.onKeyDown(keyCode, event);
	   }
	   
	}
	
		/**
		 * Each draw in 1 to 4 that is not the correct answer is stored, and setting i to 4 ends
		 * the loop. The condition i < 4 also stops the loop after any draw of 4, and the stored
		 * field is returned.
		 */
		public  int getOtherAnswer(){
			Random r = new Random();
		    int i=1;
		    while(i<4)
		    { 
		    	i=r.nextInt(4)+1;
		    if(i!=Q.correctAnswer)
		    { 
		  	  otherAnswer=i;
		  	  i=4;
		    }
		    }
		    return otherAnswer;
		}
		/**
		 * Same loop as getOtherAnswer, with x also excluded.
		 */
		public  int getOtherAnswerTwo(int x){
			Random r = new Random();
		    int i=1;
		    while(i<4)
		    {
		    	i=r.nextInt(4)+1;
		    if(i!=Q.correctAnswer && i!=x)
		    {
		  	  otherAnswer2=i;
		  	  i=4;
		    }
		    }
		    return otherAnswer2;
		}
		
		/**
		 * Hides answer button 1 to 4; any other number changes nothing.
		 */
		public void hideWrong(int i){
				   switch (i) {
		              case 1:
		            	   answ1.setVisibility(View.INVISIBLE);
		                  break;
		              case 2:
		           	   answ2.setVisibility(View.INVISIBLE);
	            	   
		                  break;
		              case 3:
		           	   answ3.setVisibility(View.INVISIBLE);
	            	   
		                  break;
		              case 4:
		           	   answ4.setVisibility(View.INVISIBLE);
	            	   
		                  break;
		          }
		}
		/**
		 * Draws from the range shrunk by the number of excluded values. The result then moves up
		 * by one for each excluded value at or below it, in array order. For 1 to 4 excluding {2},
		 * nextInt(3) gives 1 to 3, and 1 stays 1, 2 becomes 3, 3 becomes 4. With sorted excluded
		 * values inside the range, each allowed value is equally likely.
		 */
		public int getRandomWithExclusion(Random rnd, int start, int end, int... exclude) {
		    int random = start + rnd.nextInt(end - start + 1 - exclude.length);
		    for (int ex : exclude) {
		        if (random < ex) {
		            break;
		        }
		        random++;

		    }
		    return random;
		}
		/**
		 * Used helps are recorded as false flags in CurrentState, so they stay greyed on every
		 * later question of the game.
		 */
		public void getLastTurnData(){
			   questionNumber = CurrentState.QuestionLevel;
			   Pname=getIntent().getStringExtra("pname");
		       if(CurrentState.AudianceState==false)
		       		audienceBtnPressed(audienceBtn);
		       if(CurrentState.FriendState==false)
		       		friendBtnPressed(freindsBtn);
		       if(CurrentState.FiftyState==false)
		       		fiftyBtnPressed(fiftyBtn);
		}
		/**
		 * Each of these four methods shows the used icon, locks the button and clears its
		 * CurrentState flag; getLastTurnData reads the flag back on each new question.
		 */
		public void fiftyBtnPressed(View v){
			 v.setBackgroundDrawable(getResources().getDrawable(R.drawable.fiftyx));
			 v.setEnabled(false);
			 v.setClickable(false);
			 CurrentState.FiftyState=false;
		}
		public void changeQuestionBtnPressed(View v){
			 v.setBackgroundDrawable(getResources().getDrawable(R.drawable.fiftyx));
			 v.setEnabled(false);
			 v.setClickable(false); 
			 CurrentState.ChangeQuestionState=false;
		}
		public void audienceBtnPressed(View v){
			 v.setBackgroundDrawable(getResources().getDrawable(R.drawable.audiancex));
			 v.setEnabled(false);
			 v.setClickable(false);
			 CurrentState.AudianceState=false;
		}
		public void friendBtnPressed(View v){
			 v.setBackgroundDrawable(getResources().getDrawable(R.drawable.phonex));
			 v.setEnabled(false);
			 v.setClickable(false);
			 CurrentState.FriendState=false;
		}
		
    /**
     * A stored nonzero ID is reused, so a screen that restarts mid-question reloads the same
     * question. AnswerClicked, changeQuestion and failed loads set it back to 0 to force a new
     * draw.
     */
    public int getQuestionId(QuestionFactory F){
    	int i;
    	if(CurrentState.QuestionID!=0) 
    		return CurrentState.QuestionID;
    	else
    	{
    	Random idRnd = new Random();
		// The draw covers 0..count less the excluded 0, so every ID from 1 to count can come.
		int maxNumber=F.QuestionsCount(questionNumber + 1); // IDs start at 1
		i= getRandomWithExclusion(idRnd, 0,maxNumber , new int[] {0});
		CurrentState.QuestionID=i;
    	}
    	return i;
    }
    /**
     * The prize text slides in 1 second after the question appears.
     */
    public void showResult(){
        Animation animR;
        animR = AnimationUtils.loadAnimation(this, R.anim.translate_left_to_right);
        animR.reset();
        Result.clearAnimation();
        mHandler.postDelayed(new Runnable() { 
            @Override
            public void run() {         	            
            	Result.setVisibility(View.VISIBLE);
                Result.startAnimation(animR);
            }
        }, 1000);
    }
	/**
	 * Stops the music, question, time-up and selection players. A null or already released player
	 * throws, and the catch skips it so the others are still stopped.
	 */
	public void stopSounds(){
		try{
				  mpMusic.stop();
				  mpMusic.reset();
				  mpMusic.release();
			  
			    }catch(NullPointerException |   IllegalStateException e) {}
			    catch (Exception e) {}
		try{
			    mpQuestions.stop();
				mpQuestions.reset();
				mpQuestions.release();
			   }catch(NullPointerException |   IllegalStateException e) {}
			   catch (Exception e) {}
		try{
				   mPlayer.stop();
				   mPlayer.reset();
				   mPlayer.release();
			    }catch(NullPointerException |   IllegalStateException e) {}
			    catch (Exception e) {}
		try{
			     mpSelection.stop();
				 mpSelection.reset();
				 mpSelection.release();
			   }catch(NullPointerException|   IllegalStateException e) {}
		       catch (Exception e) {}
	}
	   /**
	    * Same pattern as stopSounds, applied to every player field; used when leaving the game or
	    * when the screen stops.
	    */
	   public void ReleaseSounds(){
	   	try{
	   			  mpMusic.stop();
	   			  mpMusic.reset();
	   			  mpMusic.release();
	   		  
	   		    }catch(NullPointerException |   IllegalStateException e) {}
	   		    catch (Exception e) {}
	   	try{
	   		    mpQuestions.stop();
	   			mpQuestions.reset();
	   			mpQuestions.release();
	   		   }catch(NullPointerException |   IllegalStateException e) {}
	   		   catch (Exception e) {}
	   	try{
	   			   mPlayer.stop();
	   			   mPlayer.reset();
	   			   mPlayer.release();
	   		    }catch(NullPointerException |   IllegalStateException e) {}
	   		    catch (Exception e) {}
	   	try{
	   		     mpSelection.stop();
	   			 mpSelection.reset();
	   			 mpSelection.release();
	   		   }catch(NullPointerException |   IllegalStateException e) {}
	   	       catch (Exception e) {}	
	   	try{
	   		     mpFreind.stop();
	   			 mpFreind.reset();
	   			 mpFreind.release();
	   		   }catch(NullPointerException |   IllegalStateException e) {}
	   	       catch (Exception e) {}
	   		try{
	   		     mp.stop();
	   			 mp.reset();
	   			 mp.release();
	   		   }catch(NullPointerException |   IllegalStateException e) {}
	   	       catch (Exception e) {}
	   		try{
	    		     mQ1.stop();
	    			 mQ1.reset();
	    			 mQ1.release();
	    		   }catch(NullPointerException |   IllegalStateException e) {}
	    	       catch (Exception e) {}
	    		try{
	     		     mQ2.stop();
	     			 mQ2.reset();
	     			 mQ2.release();
	     		   }catch(NullPointerException |   IllegalStateException e) {}
	     	       catch (Exception e) {}
	    		try{
	        		     mQ3.stop();
	        			 mQ3.reset();
	        			 mQ3.release();
	        		   }catch(NullPointerException |   IllegalStateException e) {}
	        	       catch (Exception e) {}
	    		try{
	        		     mQ4.stop();
	        			 mQ4.reset();
	        			 mQ4.release();
	        		   }catch(NullPointerException |   IllegalStateException e) {}
	        	       catch (Exception e) {}
	    		try{
	    		     MPlost.stop();
	    			 MPlost.reset();
	    			 MPlost.release();
	    		   }catch(NullPointerException |   IllegalStateException e) {}
	    	       catch (Exception e) {}
	    		try{
	    		     audienceVote.stop();
	    			 audienceVote.reset();
	    			 audienceVote.release();
	    		   }catch(NullPointerException |   IllegalStateException e) {}
	    	       catch (Exception e) {}
	    		try{
	   		     mpretreat.stop();
	   			 mpretreat.reset();
	   			 mpretreat.release();
	   		   }catch(NullPointerException |   IllegalStateException e) {}
	   	       catch (Exception e) {}
	            try{
		            mpzaman.stop();
		   			 mpzaman.reset();
		   			 mpzaman.release();
		   		   }catch(NullPointerException    |   IllegalStateException e) {}
		   	       catch (Exception e) {}
	            try{
	                frnd1.stop();
	           			 frnd1.reset();
	           			 frnd1.release();
	           		   }catch(NullPointerException    |   IllegalStateException e) {}
	           	       catch (Exception e) {}
	            try{
		                fiftyAns.stop();
		           			 fiftyAns.reset();
		           			 fiftyAns.release();
		           		   }catch(NullPointerException    |   IllegalStateException e) {}
		           	       catch (Exception e) {}
	            try{
	            	  mpQuestions.stop();
	            	  mpQuestions.reset();
	            	  mpQuestions.release();
		           		   }catch(NullPointerException    |   IllegalStateException e) {}
		           	       catch (Exception e) {}
	            try{
	          	  mpAudience.stop();
	          	  mpAudience.reset();
	          	  mpAudience.release();
		           		   }catch(NullPointerException    |   IllegalStateException e) {}
		           	       catch (Exception e) {}
	}
	   
	      
	/**
	 * Maps the language code to its question database. Any other code, including an empty one,
	 * uses "DB2".
	 */
	public String getDBName(String lang) {
	     	String DB_NAME="";
	     	if(lang.equals("ar"))
     		DB_NAME  = "DB" ; //Arabic
	     	else if(lang.equals("pt"))
     		DB_NAME  = "DB3" ; //Portuguese
	     	else if(lang.equals("fr"))
     		DB_NAME  = "DB4" ; //French
	     	else if(lang.equals("ru"))
	     		DB_NAME  = "DB5" ; //Russian
	     	else if(lang.equals("de"))
	     		DB_NAME  = "DB6" ; //German
	     	else if(lang.equals("it"))
	     		DB_NAME  = "DB7" ; //Italian
	     	else if(lang.equals("es"))
	     		DB_NAME  = "DB8" ; //Spanish
	     	else if(lang.equals("el"))
	     		DB_NAME  = "DB9" ; //Greek
	     
     	else
     		DB_NAME = "DB2";	
     	return DB_NAME;
	 }
		/**
		 * Tries up to 10 IDs for level questionNumber + 1, since database levels start at 1. After
		 * each miss QuestionID is cleared; if all tries fail, ID 1 is used. The database is closed
		 * before the prize is shown. questionNumber 0 shows "100" and 14 shows "1000000".
		 */
		private void getQuestion() {
			  Q=null;
			  QuestionFactory F = new QuestionFactory(this,getDBName(lang));
		      F.open();
		      for(int c=0;Q==null&&c<10;c++){
		    	  id = getQuestionId(F);
		    	 Q =F.GetQuestion(questionNumber+1,id);//Skip number 0!
		    	 if(Q!=null)
		    	 Log.v("milio", "Correct:"+Q.correctAnswer);
		    	 else
		    	 CurrentState.QuestionID=0; // the next try draws another ID
		      }
		      if(Q==null){ 
		       	  id = 0+1;
		          Q =F.GetQuestion(questionNumber+1,id);//Skip number 0
		    	
		        }
		       F.close();              
		         Result.setText(Amounts[questionNumber]);
		         if(sound)
		        	 if(lang.equals("ar")){
		        	 RunQuestionSound(questionNumber);
		        	 if(questionNumber>12)
		        		 RunZamanSound();
		         }
		         
			  
		}
		/**
		 * Plays the intro for question number n + 1 for questionNumber 1 to 14. At question 0 no
		 * clip is created.
		 */
		private void RunQuestionSound(int QuestionNumber) {
			  
		   switch(QuestionNumber){
		   case 1: 
			    mpQuestions=MediaPlayer.create(this, R.raw.q2);
			    break;
		   case 2:
			   mpQuestions=MediaPlayer.create(this, R.raw.q3);
		    break;
		   case 3: 
			   mpQuestions=MediaPlayer.create(this, R.raw.q4);
		    break;
		   case 4:
			   mpQuestions=MediaPlayer.create(this, R.raw.q5);
		    break;
		   case 5:
			   mpQuestions=MediaPlayer.create(this, R.raw.q6);
		   	
		    break;
		   case 6: 
			   mpQuestions=MediaPlayer.create(this, R.raw.q7);
		   	
		    break;
		   case 7:
			   mpQuestions=MediaPlayer.create(this, R.raw.q8);
		    break;
		   case 8: 
			   mpQuestions=MediaPlayer.create(this, R.raw.q9);
		    break;
		   case 9:
			   mpQuestions=MediaPlayer.create(this, R.raw.q10);
		    break;
		   case 10:
			  mpQuestions=MediaPlayer.create(this, R.raw.q11);
		    break;
		   case 11:
			  mpQuestions=MediaPlayer.create(this, R.raw.q12);
		    break;
		   case 12:
			  mpQuestions=MediaPlayer.create(this, R.raw.q13);
		    break;
		   case 13:
			  mpQuestions=MediaPlayer.create(this, R.raw.q14);
		    break;
		   case 14:
			  mpQuestions=MediaPlayer.create(this, R.raw.q15);
		   	
		    break;
		  }
		   if(mpQuestions!=null){
			   try{
				   mpQuestions.setOnCompletionListener(MainActivityOther.this);
				   mpQuestions.start();
				}catch(Exception f){} 
		   }
	}
	/**
	 * Plays a clip 9 seconds after the question loads. It gets no completion listener and is
	 * released only by ReleaseSounds.
	 */
	private void RunZamanSound() {
		 mHandler.postDelayed(new Runnable() { 
	            @Override
	            public void run() {         	            
	        		mpzaman=MediaPlayer.create(MainActivityOther.this, R.raw.zaman_ma_wisil);
	        		try{
	        		mpzaman.start();
	        		}catch(Exception f){} 
	            }
	        },9000);
		
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
	 /**
	  * Shakes the timer once, at the 15-second mark.
	  */
	 private void StartAnimations() {
		   final Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake);
	       anim.reset();
	       timer.clearAnimation();
	       timer.startAnimation(anim);
     }
	    /**
	     * The blink never ends on its own. It lasts until another animation replaces it, as when
	     * the next question's reveals call startAnimation on each button.
	     */
	    public void blink(View v) {
	        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
	        animation.setDuration(500); // duration - half a second
	        animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
	        animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
	        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
	        v.startAnimation(animation);
	    }
	    public void toast(boolean b)
	    {
	    	 Toast.makeText(this, "start intent, and correct = " + b , Toast.LENGTH_SHORT).show();
	    }
	    /**
	     * Arabic plays a clip for each questionNumber from 0 to 14; other languages share one
	     * correct-answer sound.
	     */
	    public void playCorrect(int i)
	    { 
		   if(lang.equals("ar")){
		   switch (questionNumber) {
           case 0:
        	   mp=MediaPlayer.create(this, R.raw.qc1);
               break;
           case 1:
         	   mp=MediaPlayer.create(this, R.raw.qc2);
               break;
           case 2:
         	   mp=MediaPlayer.create(this, R.raw.qc3);
               break;
           case 3:
         	   mp=MediaPlayer.create(this, R.raw.qc4);
               break;
           case 4:
         	   mp=MediaPlayer.create(this, R.raw.qc5);
                 break;
           case 5:
         	   mp=MediaPlayer.create(this, R.raw.qc6);
               break;
           case 6:
         	   mp=MediaPlayer.create(this, R.raw.qc7);
               break;
           case 7:
         	   mp=MediaPlayer.create(this, R.raw.qc8);
               break;
           case 8:
         	   mp=MediaPlayer.create(this, R.raw.qc9);
               break;
           case 9:
         	   mp=MediaPlayer.create(this, R.raw.qc10);
        	   break;
           case 10:
         	   mp=MediaPlayer.create(this, R.raw.qc11);
        	   break;
           case 11:
         	   mp=MediaPlayer.create(this, R.raw.qc12);
        	   break;
           case 12:
         	   mp=MediaPlayer.create(this, R.raw.qc13);
        	   break;
           case 13:
         	   mp=MediaPlayer.create(this, R.raw.qc14);
               break;
           case 14:
         	   mp=MediaPlayer.create(this, R.raw.qc15);
               break;
			 }
		   } else {
			  mp=MediaPlayer.create(this, R.raw.correct);
		   }
	      try{
		    mp.setOnCompletionListener(MainActivityOther.this);
		    mp.start();
		    }catch(Exception f){}
	    }  
	    /**
	     * The cheque gets questionNumber with retreat set. From the "t" result this is
	     * QuestionLevel, so after 7 correct answers the cheque shows 7.
	     */
	    public void retreat(View v){
  		       FirebaseLog.LogFireBase(mFirebaseAnalytics, FirebaseLog.EventTypes.RETREAT_MAIN);
	    	   try{
		     		ReleaseSounds();
		     		}catch(IllegalStateException e){}
		           if(aCounter!=null)
		     		aCounter.cancel();
		           cheque_question_number=questionNumber;
		           cheque_retreat=true;
		           showCheque();
		           
	       }
	       /**
	        * Reached only after the correct answer at questionNumber 14, so the cheque count is
	        * 15.
	        */
	       public void wonMillion(View v){
	      	try{
	       		ReleaseSounds();
	       		}catch(IllegalStateException e){}
	         if(aCounter!=null)
	       	aCounter.cancel();
	    	   cheque_question_number=questionNumber+1;
	    	   cheque_retreat=true;
	    	   showCheque();
	        
	   }
    public void cancelPost(){
    	// A null token removes every pending post of the game screen: the delayed answer reveals,
    	// the next step, the end of game and the lifeline runnables.
    	mHandler.removeCallbacksAndMessages(null);
    }
    /**
     * Shared by every player. A finished clip is stopped and reset but not released; releasing is
     * left to stopSounds and ReleaseSounds.
     */
    @Override
	public void onCompletion(MediaPlayer mp) {
    	try{
         	mp.stop();
			mp.reset();
			
		    }catch(IllegalStateException e){}
	}

	   /**
	    * Replaces the default locale and the resource configuration, so later string and layout
	    * lookups use the chosen language. An empty code gives the root locale.
	    */
	   private void ChangeLocal(String lang) {
		   Log.v("milio", "language:"+lang);
           Locale locale = new Locale(lang);
           
           Locale.setDefault(locale);

           Configuration config = new Configuration();

           config.locale = locale;

           getBaseContext().getResources().updateConfiguration(config,
                                                      getBaseContext().getResources().getDisplayMetrics());
	
	}
/**
 * The clock stops here, but CurrentState.time keeps the last tick, so the next onStart can resume
 * from it.
 */
@Override
   public void onStop() {
      super.onStop();
      if(aCounter!=null)
 		 aCounter.cancel();
      ReleaseSounds();
    }
@Override
protected void onDestroy() {
	// Only network "0" has an ad instance to destroy here.
	if(CurrentState.AdsNetwork.equals("0"))
		 mAd.destroy(this);
	super.onDestroy();
	if(aCounter!=null)
		 aCounter.cancel();
	 ReleaseSounds();
	
}
		@Override
		public void onRewarded(RewardItem reward) {
			isRewarded = true;
		}
		@Override
		public void onRewardedVideoAdLeftApplication() {
			
		}
		@Override
		public void onRewardedVideoAdClosed() {
			try{
				if(isRewarded){
     			CurrentState.IsLoser=false;
			ContinueQuestion();
			loadRewardedVideoAd();
				} else {
					loadRewardedVideoAd();
					ShowAfterQuestionActivity();
				}
			} catch(Exception f){}
		}
		@Override
		public void onRewardedVideoAdFailedToLoad(int errorCode) {
			
		}
		@Override
		public void onRewardedVideoAdLoaded() {
			
		}
		@Override
		public void onRewardedVideoAdOpened() {
			
		}
		@Override
		public void onRewardedVideoStarted() {
			
		}
}
