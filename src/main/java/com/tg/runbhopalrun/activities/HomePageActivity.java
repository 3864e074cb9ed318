/*
 * Runs the app's home screen: it animates the section tiles in, sends each tap to the matching
 * screen or web page, registers the device for GCM push messages, and shows a countdown to a fixed
 * race moment. When the saved getServerTime flag is true (its default), ServerTimeTask fetches the
 * server time and hands it back through onStringReceived. That method stores the text in
 * serverResponse and calls startCountdown, which works out the milliseconds left and starts a
 * CountdownTimer. startCountdown and onDestroy share the timer field, and onDestroy cancels it;
 * the GCM receiver registered in onCreate is unregistered in onDestroy.
 */
package com.tg.runbhopalrun.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.tg.runbhopalrun.R;
import com.tg.runbhopalrun.baseclass.DialogUtils;
import com.tg.runbhopalrun.fragments.activities.MainActivity;
import com.tg.runbhopalrun.callbacks.StringCallback;
import com.tg.runbhopalrun.tasks.ServerTimeTask;
import com.tg.runbhopalrun.util.NetworkUtils;

import java.util.Date;

/**
 * Implements StringCallback so ServerTimeTask can deliver its text result straight to this
 * activity.
 */
public class HomePageActivity extends Activity implements View.OnClickListener,StringCallback
{
	 
	LinearLayout timerLayout,loadingLayout;
	LinearLayout aboutUsLayout,raceInfoLayout,resultsLayout,mapsLayout,expoLayout,trackingLayout;
	TextView daysView,hoursView,minutesView,secondsView,daysLabel,hoursLabel,minutesLabel,secondsLabel;
	TextView loadingText;
	/**
	 * Filled by computeCountdown; for a non-negative input hours stay below 24, and minutes and
	 * seconds below 60.
	 */
	long days,hours,minutes,seconds;
	ImageView logoImage,headerImage;
	ProgressDialog progressDialog;
	
	/**
	 * Created with this activity, registered in onCreate for the DISPLAY_MESSAGE action, and
	 * unregistered in onDestroy.
	 */
	private final BroadcastReceiver gcmReceiver = new GcmReceiver(this);
	
	 ServerTimeFetcher versionCheckTask;
	
	String regId;
	 boolean isFirstTime;
	 String serverTime="";
	String androidId;
	boolean getServerTime;
	
	ServerTimeTask serverTimeTask;
	StringCallback  timeCallback;
	/**
	 * Last text from ServerTimeTask: either one of the two error messages checked in
	 * startCountdown, or a whole number of seconds since the epoch; null until the first result.
	 */
	String serverResponse=null;
	long serverTimeMillis=0;
	CountdownTimer timer;
	/**
	 * Builds the countdown from the race moment below and the time in serverResponse. With a null
	 * response, serverTimeMillis keeps its previous value (0 until first set).
	 */
	private void startCountdown()
	{
			
		// Fixed target moment, built with the deprecated Date(int...) constructor, which reads its
		// fields in the device's default time zone.
		Date raceDate=new Date(116,10,33,23,68,60);
		if(serverResponse!=null){
			timerLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			// Both known error texts fall back to the device clock, so the countdown still runs;
			// only the no-internet case also warns the user about device time.
			if(serverResponse.equalsIgnoreCase("Problem fetching data from server,please try again")){
				serverTimeMillis=System.currentTimeMillis();
			}
			else if(serverResponse.equalsIgnoreCase("Requires internet connection, please check your settings")){
				NetworkUtils.showDialog(HomePageActivity.this, "Unable to connect to internet, verify device time is correct as the countdown to the race is calculated based on current device time");
				serverTimeMillis=System.currentTimeMillis();
			}
			else{
				// Any other text must be whole seconds, for example "1000" becomes 1000000 ms;
				// non-numeric text makes parseLong throw NumberFormatException.
				serverTimeMillis=Long.parseLong(serverResponse.trim())*1000;
			}
		}
		java.sql.Date serverDate=new java.sql.Date(serverTimeMillis);
		// Milliseconds from the server (or device) time to the race moment; this goes negative
		// once that moment has passed.
		long millisLeft=raceDate.getTime()-serverDate.getTime();
		// A later server time replaces the running countdown; onDestroy stops it.
		if(timer!=null)
			timer.cancel();
		// Ticks every 1000 ms while counting down millisLeft.
		timer=new CountdownTimer(HomePageActivity.this, millisLeft, 1000);
		timer.start();
		
	}
	/**
	 * Shows message in a dialog that the back key cannot dismiss, so only its Ok button, handled
	 * by OkDialogListener, closes it.
	 */
	final void showMessage(String message ) {

		TextView tv = new TextView(getApplicationContext());
		tv.setText(message);
		tv.setPadding(10, 15, 10, 10);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setTextSize(18);
		tv.setTextColor(Color.BLACK);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				HomePageActivity.this);
		builder.setView(tv);

		builder.setCancelable(false);
		builder.setPositiveButton("Ok", new OkDialogListener(
				HomePageActivity.this));

		builder.create().show();
	}

	/**
	 * Checks and registers the device with the GCM server and returns its registration id.
	 */
	public String registerForGcm(Context context) {
		// checkDevice and checkManifest throw if the device or the manifest cannot support GCM, so
		// they run before any registration attempt.
		GCMRegistrar.checkDevice(context);
		GCMRegistrar.checkManifest(context);
		String regId = GCMRegistrar.getRegistrationId(context);
		System.out.println("GCM Reg id is ======>"+regId);
		// An empty id means the device is not registered yet; register only starts registration,
		// so the id read again right after can still be empty.
		if (regId.equals("")) {
			GCMRegistrar.register(context, new String[]{"YOUR_GCM_SENDER_ID"});
			System.out.println("GCM Reg id is ======>blank");
			regId = GCMRegistrar.getRegistrationId(context);
			System.out.println("GCM Reg id is ======>"+regId);
		} else
			Log.v("GCM Already register", "Already registered");
		return regId;
	}
	String versionName="";
	   String packageName="";
	   String playStoreUrl="";
	   
	/**
	 * Splits a count of seconds into days, hours, minutes and seconds, each part taking what the
	 * larger units leave. For example, 90061 gives days 1, hours 25-24=1, minutes 1501-1440-60=1
	 * and seconds 90061%60=1.
	 */
	public void computeCountdown(long timeDifference)
	{
		days=Math.round(timeDifference)/(24*60*60) ;
		hours=( Math.round(timeDifference) / (60*60))-(days*24);
		minutes=(Math.round(timeDifference) / 60)-(days*24*60)-(hours*60);
		seconds=(Math.round(timeDifference))%60;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, because a window feature requested after the content is
		// set makes Android throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepage1);
		Typeface fontType = Typeface.createFromAsset(getAssets(),
				"fonts/RalewayRegular.ttf");
		
		Typeface fontTypeTimer1 = Typeface.createFromAsset(getAssets(),
				"fonts/digital_7.ttf");
		
		Typeface fontTypeTimer = Typeface.createFromAsset(getAssets(),
				"fonts/ufonts.com_cuban-regular.ttf");
		final Animation animationFade = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade);
		final Animation slideFromLeft = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_from_left);
			final Animation slideFromRight = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_from_right);

		// Each tile below slides in from either the left or the right.
		aboutUsLayout=(LinearLayout)findViewById(R.id.linearLayoutAboutUs);
		aboutUsLayout.startAnimation(slideFromRight);
			
		raceInfoLayout=(LinearLayout)findViewById(R.id.linearLayoutRaceInfo);
		raceInfoLayout.startAnimation(slideFromLeft);
		
		resultsLayout=(LinearLayout)findViewById(R.id.linearLayoutResults);
		resultsLayout.startAnimation(slideFromLeft);

		mapsLayout=(LinearLayout)findViewById(R.id.linearLayoutMaps);
		mapsLayout.startAnimation(slideFromRight);
		
		expoLayout=(LinearLayout)findViewById(R.id.linearLayoutExpo);
		expoLayout.startAnimation(slideFromRight);
		
		trackingLayout=(LinearLayout)findViewById(R.id.linearLayoutTracking);
		trackingLayout.startAnimation(slideFromLeft);

		headerImage=(ImageView)findViewById(R.id.img_header);
		headerImage.startAnimation(animationFade);
		
		// Only one of these two layouts is shown at a time: startCountdown shows the timer, and
		// the false getServerTime branch shows the loading text.
		loadingLayout=(LinearLayout)findViewById(R.id.linearLayoutloading);
		timerLayout=(LinearLayout)findViewById(R.id.linearLayoutTimer);
		
		daysView=(TextView)findViewById(R.id.textViewCountdownTimerDays);
		hoursView=(TextView)findViewById(R.id.textViewCountdownTimerHours);
		minutesView=(TextView)findViewById(R.id.textViewCountdownTimerMinutes);
		secondsView=(TextView)findViewById(R.id.textViewCountdownTimerSeconds);
		loadingText=(TextView)findViewById(R.id.textViewLoading);
		
		daysLabel=(TextView)findViewById(R.id.textViewCountdownTimerDays);
		hoursLabel=(TextView)findViewById(R.id.textViewCountdownTimerHours);
		minutesLabel=(TextView)findViewById(R.id.textViewCountdownTimerMinutes);
		secondsLabel=(TextView)findViewById(R.id.textViewCountdownTimerSeconds);
		// Digits read 00 until the countdown first updates them.
		daysView.setText("00");
		hoursView.setText("00");
		minutesView.setText("00");
		secondsView.setText("00");
		
		
		
		daysView.setTypeface(fontTypeTimer);
		hoursView.setTypeface(fontTypeTimer);
		minutesView.setTypeface(fontTypeTimer);
		secondsView.setTypeface(fontTypeTimer);
			
		daysLabel.setTypeface(fontTypeTimer);
		hoursLabel.setTypeface(fontTypeTimer);
		minutesLabel.setTypeface(fontTypeTimer);
		secondsLabel.setTypeface(fontTypeTimer);
		loadingText.setTypeface(fontTypeTimer);

		// These calls replace the plain typeface set just above with its bold style.
		daysView.setTypeface(fontTypeTimer,Typeface.BOLD);
		hoursView.setTypeface(fontTypeTimer,Typeface.BOLD);
		minutesView.setTypeface(fontTypeTimer,Typeface.BOLD);
		secondsView.setTypeface(fontTypeTimer,Typeface.BOLD);	
		loadingText.setTypeface(fontTypeTimer,Typeface.BOLD);
			

		aboutUsLayout.setOnClickListener(this);
		mapsLayout.setOnClickListener(this);
		raceInfoLayout.setOnClickListener(this);
		resultsLayout.setOnClickListener(this);
		expoLayout.setOnClickListener(this);
		trackingLayout.setOnClickListener(this);
		
		// Broadcasts with this action reach gcmReceiver for as long as the activity lives.
		registerReceiver(gcmReceiver, new IntentFilter("com.ibee.myclassboard.pushnotifications.DISPLAY_MESSAGE"));
		regId = registerForGcm(this);
		Log.v("","regId:: "+regId);
		
		progressDialog = DialogUtils.createProgressDialog(HomePageActivity.this);
		
		isFirstTime = getSharedPreferences("prefs", Context.MODE_PRIVATE).getBoolean("is_firsttime", false);
		androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		String deviceId = Build.MODEL;
		// If the package lookup fails, versionName and playStoreUrl keep their empty values and
		// onCreate carries on.
		try {
			packageName=getApplicationContext().getPackageName();
			versionName=getPackageManager().getPackageInfo(packageName, 0).versionName;
			playStoreUrl="https://play.google.com/store/apps/details?id="+packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// ServerTimeFetcher runs only when NetworkUtils reports a connection; otherwise it is
		// created but never executed.
		versionCheckTask = new ServerTimeFetcher(this);
		if(NetworkUtils.isNetworkAvailable(HomePageActivity.this))
			versionCheckTask.execute();
		
		logoImage=(ImageView)findViewById(R.id.imageViewTimingLogo);
		logoImage.setOnClickListener(this);
		
		SharedPreferences sp=getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
		// Defaults to true, so the server time is fetched unless false was saved; a saved false
		// replaces the countdown with the thank-you text.
		getServerTime=sp.getBoolean("getServerTime", true);
		if(getServerTime){
			serverTimeTask = new ServerTimeTask(HomePageActivity.this);
			serverTimeTask.execute();
			// This listener is how the fetched text reaches onStringReceived and, through it,
			// startCountdown.
			serverTimeTask.listener=this;
		}else{
			timerLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			loadingText.setText("Thank You Bhopal");
		}
		

	}
	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer ticks once the activity is gone.
		if(timer!=null)
			timer.cancel();
		try {
			unregisterReceiver(gcmReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			// ignored: the receiver may not have been registered
		}
		super.onDestroy();
	}

	

	@Override
	public void onClick(View v) 
	{
		// The five section tiles all open MainActivity and differ only in the ToActivity extra
		// that names the section; the tracking tile and the logo open web pages through
		// ACTION_VIEW.
		switch (v.getId())
		{
		case R.id.linearLayoutAboutUs:
			Intent aboutUsIntent = new Intent(HomePageActivity.this, MainActivity.class);
			aboutUsIntent.putExtra("ToActivity","About Us");
			startActivity(aboutUsIntent);
			break;
		
		case R.id.linearLayoutRaceInfo:
			Intent raceInfoIntent = new Intent(HomePageActivity.this, MainActivity.class);
			raceInfoIntent.putExtra("ToActivity","Race Info");
			startActivity(raceInfoIntent);
			break;
		
		case R.id.linearLayoutMaps:
			Intent mapsIntent = new Intent(HomePageActivity.this, MainActivity.class);
			mapsIntent.putExtra("ToActivity","Route Maps");
			startActivity(mapsIntent);
			break;
			
		case R.id.linearLayoutResults:
			Intent resultsIntent = new Intent(HomePageActivity.this, MainActivity.class);
			resultsIntent.putExtra("ToActivity","Results");
			startActivity(resultsIntent);
			break;
			
		case R.id.linearLayoutExpo:
			Intent expoIntent = new Intent(HomePageActivity.this, MainActivity.class);
			expoIntent.putExtra("ToActivity","Expo");
			startActivity(expoIntent);
			break;
			
		case R.id.linearLayoutTracking:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.bhopalrunners.in/")));
			break;
			
		case R.id.imageViewTimingLogo:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.timingindia.com/")));
			break;
		}
	}
	@Override
	public void onStringReceived(String result) {
		// Each result replaces the last one, and startCountdown cancels any running timer before
		// it starts a new one.
		serverResponse=result;
		startCountdown();

		
	}
	@Override
	public void onPause() {
		super.onPause();
		// The field is nulled once the dialog is dismissed, so later pauses skip this block.
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog=null;
		}
	}
	
  }
