/*
 * Hosts the game as a full-screen landscape activity. onCreate restores the user name and sends
 * analytics hits. Each onStart calls initVariables, which measures the screen and builds a new
 * MenusControler, a MainGamePanel, the layout, a banner, an interstitial and a Leveler, and then
 * starts the panel's thread. onResume, onPause and onStop resume or pause that thread. Static
 * fields and getters let other classes reach the current activity, its layout, its controller and
 * the screen size. Touches and the back key go to MenusControler, and the remaining methods show
 * dialogs for exiting, choosing a language, rating, sharing and unlocking.
 */
package com.welsalor.abc123.lernen.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.ads.admob.AdBanner;
import com.welsalor.abc123.lernen.ads.admob.AdInterstitial;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.files.FileAd;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.files.FileSettings;
import com.welsalor.abc123.lernen.orientation.Leveler;
import com.welsalor.abc123.lernen.tools.RateIt;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;
import java.util.Locale;

/**
 * initVariables registers this activity as the panel's touch listener, so every touch on the game
 * surface arrives in onTouch.
 */
public class SView extends Activity implements View.OnTouchListener {
		
	/**
	 * Set to true by the exit dialog when no interstitial is shown; other code reads it through
	 * isExitProgram.
	 */
	private static boolean exitProgram;
	/**
	 * Static handle to the live instance, used by the static helpers. It is set in initVariables
	 * and onResume, and releaseMemory clears it only while it still points at the instance being
	 * destroyed.
	 */
	private static SView sView;
	/**
	 * Holds what showInterstitial returned in the exit dialog; false means the exit goes ahead at
	 * once.
	 */
	private boolean adShowed;
	private boolean languageChange;
	private int drawCount;
	/**
	 * Never changed in this class; isTesting returns it.
	 */
	private static boolean testing=false;
	/**
	 * Bundle key under which onSaveInstanceState stores mUser and onCreate reads it back.
	 */
	static final String STATE_USER = "user";
	/**
	 * The pixel sizes are set in initVariables and again in onResume; the inch values below are
	 * computed only in initVariables.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private static double screenInches;
	private static float screenWidthInches;
	private static float screenHeightInches;
		
	/**
	 * Static, so the static methods can reach it. A new one is made on every initVariables, and it
	 * is freed and set to null in onDestroy.
	 */
	private static MenusControler mainCtrl;
	
	// This Layout contains the graphic part of the Ad's
	private static RelativeLayout layout;
	
	/**
	 * Kept in a field so the choice listener can dismiss the dialog after a language is picked.
	 */
	private AlertDialog levelDialog;													
	private AdInterstitial interstitialAds;
	private AdBanner adBanner;
	private Bundle oldState;	
	private boolean soundFXon;
	private boolean adMobVisible;
	private String mUser;
	private Tracker mTracker;
	/**
	 * onStart runs initVariables on every start, so this flag limits the run-count update to the
	 * first run per instance.
	 */
	private boolean runOnce=true;
	
	/**
	 * Built in initVariables; onResume and onPause pass their calls on to it.
	 */
	private Leveler leveler;
		
	// this variable is set to SView when the program is started
	// and is set to null when the program is to be closed
	private SView menusview = this;

	// Last Time when Update was called
    static long lastUpdateTimeInMS = System.currentTimeMillis();
    
    // Instance of Game Panel
    MainGamePanel gamePanel;
    
    // ---------------------------------------------------------------------------------
    // onCreate(): Method - is called when application started
    // ---------------------------------------------------------------------------------
	@Override
    protected void onCreate(Bundle savedInstanceState) {		
	    super.onCreate(savedInstanceState);
	    
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    
	    // A restored state brings back the saved user; a fresh start uses "NewUser".
	    if(savedInstanceState!=null) {
	    	mUser = savedInstanceState.getString(STATE_USER);    	
	    } else {
	    	mUser = "NewUser";
	    }
	    
	    // Remove the title bar
	    requestWindowFeature (Window.FEATURE_NO_TITLE);
	  	  	    
	    // Obtain the shared Tracker instance.
	    AnalyticsApplication application = (AnalyticsApplication) getApplication();
	    // The cast needs the app's Application class to be AnalyticsApplication; any other class
	    // throws ClassCastException.
	    mTracker = application.getDefaultTracker();
	    mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Share").build());
	   
	    // The screen name stays set on the shared tracker, so this screen view and any later hits
	    // carry it.
	    mTracker.setScreenName("OnResume");
	    mTracker.send(new HitBuilders.ScreenViewBuilder().build());	    
	}
    
    /**
     * Runs on every onStart, so each object built here replaces the one from the last start.
     * Earlier ones are released only where the code does so, as with the banner.
     */
    protected void initVariables() {
    	this.sView = this;
    	
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    	
	    ////// ### Old Way of getting Size 
	    DisplayMetrics displayMetrics = new DisplayMetrics();
	    
	    // Pixel size comes from the application context's default display; onResume repeats these
	    // steps.
	    WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	    wm.getDefaultDisplay().getMetrics(displayMetrics); 
	    
	    screenWidth = displayMetrics.widthPixels;
	    screenHeight = displayMetrics.heightPixels;
	    
	    // Calculate inches on screen
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    // Pixels divided by dots per inch gives the size in inches. For example, 1920 px at an
	    // xdpi of 480 is 4.0 in wide.
	    screenWidthInches = dm.widthPixels/dm.xdpi;
	    screenHeightInches = dm.heightPixels/dm.ydpi;
	    double x = Math.pow(dm.widthPixels/dm.xdpi,2);
	    double y = Math.pow(dm.heightPixels/dm.ydpi,2);
	    // The diagonal is worked out with Pythagoras. With 4.0 in by 2.25 in (1080 px at 480
	    // ydpi), the result is sqrt(16 + 5.0625), about 4.59 in.
	    screenInches = Math.sqrt(x+y);
	    
	    // delete temporarily created advert file
	    FileAd.deleteShownAdAlerady1(this);	    
	    
	    // The controller takes this activity both as its context and as menusview.
	    mainCtrl = new MenusControler(this, menusview);
	    
	    gamePanel = new MainGamePanel(this, mainCtrl);
	    // Touches on the panel go to this activity's onTouch, which passes them to mainCtrl.
	    gamePanel.setOnTouchListener(this);
	    
	    if(layout != null) {
	    	layout = null;
	    }
	    // A new layout is made for each start, and the panel is its first child, placed under
	    // anything the banner adds.
	    layout = new RelativeLayout(this);
	    layout.addView(gamePanel);
	    
	    // Create Banner Ad
		if(this.adBanner != null) {
			// The banner from the previous start is destroyed before it is replaced, since this
			// method runs on every onStart.
			this.adBanner.destroy();
		}
		this.adBanner = new AdBanner(this, layout);
    
		// this is to set the screen on forever
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// let the volume keys control the sound of the app
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			    
	    // The main View is put into the Layout
	    setContentView(layout);
	    
		if(runOnce) {
	    	String tempStr;
			int tempInt;
			
			// update the stored run count
			if(FileManipulation.fileExists(this, "runcount")) {
				// The stored text is handed to MenusControler.setRunCount, and whatever
				// getRunCount then returns is written back to the file.
				tempStr = FileManipulation.readFromFile(this, "runcount");
						
				MenusControler.setRunCount(tempStr);
					
				tempInt = MenusControler.getRunCount();
					
				tempStr = Integer.toString(tempInt);
				FileManipulation.writeInFile(this, "runcount", tempStr);

				} else {
					// With no runcount file yet, the file is created holding "1".
					tempStr = "1";
					FileManipulation.writeInFile(this, "runcount", tempStr);
				}
	    	runOnce = false;
	    }
		
		Calendar c = Calendar.getInstance();
		int day =c.get(Calendar.DATE);
		
		int overalleRuns = MenusControler.getRunCount();
		
		RateIt.app_launched(this, this);
		
		// Interstitial Adds
		interstitialAds = new AdInterstitial(this);		
	    // Loaded ahead of time so that the exit dialog can show it.
	    interstitialAds.loadInterstitial();
	    
	    
	    // OrientationEventListener
	    leveler = new Leveler(this);
    }
    	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    { 
    	super.onActivityResult(requestCode, resultCode, data);

    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape is set again after each configuration change.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
    @Override
	protected void onDestroy() {        
        // The banner is destroyed before super.onDestroy, and the controller is freed before
        // releaseMemory drops every reference to it.
        if(adBanner != null) {
			adBanner.destroy();
        }
        super.onDestroy();
        if(mainCtrl != null) {
        	mainCtrl.freeMemory();
        }
        this.releaseMemory();
    }
    
    private void releaseMemory() {
      	mainCtrl = null;
      	adBanner = null;
      	layout = null;
    	oldState = null;
    	menusview = null;
    	gamePanel = null; 
    	// Another instance may have already set sView; that newer reference is not cleared here.
    	if(sView == this) {
    		sView = null;
    	}
        
    	System.gc();
    }
	
	@Override
    protected void onStop() {     
        // recognise was unlocked by a share
        if(RectTopBottom.isShareClickedInRecognise()) {
        	// Share clicks on the recognise screen are turned into an unlock when the activity
        	// leaves the foreground, and the flag is then cleared so this happens once per click.
        	FileLocked.unlockRecogniseForShare(sView);      
        	RectTopBottom.setShareClickedInRecognise(false);
        }
            	
        // pause the game thread
        gamePanel.getThread().onPause();
        // mPaused is set before running goes false. Once the frame loop ends, the thread then
        // blocks on its pause lock instead of looping straight back.
        gamePanel.getThread().setRunning(false);
        gamePanel.onPause();
        
		super.onStop();
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the user name under STATE_USER so that onCreate can restore it.
        savedInstanceState.putString(STATE_USER, mUser);
        super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    	super.onCreate(oldState);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// A new panel replaces the one built by the previous onStart, so its paused thread ends.
    	if(gamePanel != null) {
    		// Skipped on the first start because the panel does not exist yet.
    		gamePanel.getThread().onFinish();
    	}
    	this.initVariables();
    	// The new panel's thread is started, and onResume clears any pause so the frame loop can
    	// go on.
    	gamePanel.start();
    	gamePanel.getThread().onResume();
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// The panel is resumed before its thread is released from the pause wait.
    	gamePanel.onResume();
    	gamePanel.getThread().onResume();
    	
    	// Resuming counts as activity, so the controller's idle time starts again from now.
    	mainCtrl.setDeviceIdle(System.currentTimeMillis());
    	    	
    	// We have to set the variables again.
    	this.sView = this;  	
    	
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	
	    ////// ### Old Way of getting Size 
	    DisplayMetrics displayMetrics = new DisplayMetrics();
	    
	    WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	    wm.getDefaultDisplay().getMetrics(displayMetrics); 
	    
	    // Pixel sizes are read again on each resume; the inch values keep what the last
	    // initVariables computed.
	    screenWidth = displayMetrics.widthPixels;
	    screenHeight = displayMetrics.heightPixels;
	    

	    // Each resume clears the language-change flag and sets the draw count back to zero.
	    setLanguageChange(false);
	    setDrawCount(0);
	    
	    leveler.onResume();
    }
    
    @Override
    protected void onPause() {
    	// Same order as in onStop: mark the thread paused, end the frame loop, then pause the
    	// panel.
    	gamePanel.getThread().onPause();
        gamePanel.getThread().setRunning(false);
        gamePanel.onPause();
                
        super.onPause();
        
        // The Leveler is paused only after the base onPause has run.
        leveler.onPause();
    }
        
    /*
     * If a touch is detected 
     * (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
	@Override
	public boolean onTouch(View v, MotionEvent me)
	{
		// mainCtrl is null after releaseMemory; touches are then dropped, but true is still
		// returned so the event counts as handled.
		if(mainCtrl != null) {
			mainCtrl.onTouch(v, me);
		}
	    return true;
	}
	
	
	@Override
	public void onUserInteraction(){
		// Every touch or key resets the idle time and idle count and puts back the keep-screen-on
		// flag that ScreenCanGoOff removes.
		mainCtrl.setDeviceIdle(System.currentTimeMillis());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		mainCtrl.setCountIdle(0);
	}
	
	
	/*
	 * passes the back button to the menu controller
	 */
	public static void onBackPressedCustom()
	{	
		// Does nothing once the controller has been released.
		if(mainCtrl != null) {
			mainCtrl.onBackPressed();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// The back key goes to the controller instead of the default handling that would finish
		// the activity.
		SView.onBackPressedCustom();
	}
	
	public void setAdMobVisibility(boolean b) {
		adBanner.setAdMobVisibility(b);
	}
	
	public void askBeforeClose()
	 {
				
			// Posted to the UI thread through sView, so the method can be called from another
			// thread, such as the game loop.
			sView.runOnUiThread(new Runnable() {
				public void run() 
				{
					AlertDialog alertDialog = new AlertDialog.Builder(sView)
			        .setIcon(android.R.drawable.ic_dialog_alert)
			        .setTitle(R.string.app_name)
			        .setMessage(getString(R.string.exitDispMsg1))
			        .setPositiveButton(getString(R.string.exitYes), new DialogInterface.OnClickListener() 
			        {		 			        	
			            public void onClick(DialogInterface dialog, int which) 
			            {
			            	// If this file exists, an interstitial is tried first; otherwise the
			            	// exit flag is set at once.
			            	if (FileManipulation.fileExists(sView, "nosuchfile")) 
			            	{		            		
			            		sView.runOnUiThread(new Runnable() {
			            			public void run() {		            				
			            				// true, if an advert will be shown at end of the program
			            				AdInterstitial.setAdAtEndProgram(true);
			        					adShowed = getInterstitialAds().showInterstitial();				        					
			        					if (adShowed == false) 
			        					{
			        						// The exit is flagged here only when no advert was
			        						// shown.
			        						exitProgram = true;
			        					}
			        				}
			        			  });
							} 
			            	else 
			            	{
			            		exitProgram=true;
			            	}
			            }
			        })
			        .setNegativeButton(getString(R.string.exitNo), null)
					.show();	            
				  }
			});					
	}
	
	public void menuLanguage()
	 {
		
		levelDialog = null;
	    // The order of these items must match the switch indexes below. Passing -1 to
	    // setSingleChoiceItems leaves no item selected at first.
	    final CharSequence[] items = {	getString(R.string.language1),
	    																getString(R.string.language2),
	    																getString(R.string.language2b),	    																
	    																getString(R.string.language3),
	    																getString(R.string.language4)};

	    AlertDialog.Builder builder = new AlertDialog.Builder(this)
	            .setTitle(getString(R.string.languageChoose))
	            .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() 
	            {
	                public void onClick(DialogInterface dialog, int item) 
	                {
	                    // Switch
	                	switch (item)
	                	{
	                	  // Each index maps to a language code and a country code; index 1 gives
	                	  // en-US and index 2 gives en-GB.
	                	  case 0: 	SView.changeLanguage("de","");
	                	  			break;
	                	  case 1: 	SView.changeLanguage("en","US");
	                  				break;
	                	  case 2: 	SView.changeLanguage("en","GB");
	                			  	break;
	                	  case 3 : 	SView.changeLanguage("fr","");
	                	  			break;
	                	  case 4 : 	SView.changeLanguage("es","");
	                	  			break;	                 	  			
	                	}

	                    // Dismissed after any pick, so one tap both applies the language and
	                    // closes the list.
	                    levelDialog.dismiss();
	                }
	            });
	    levelDialog = builder.create();
	    levelDialog.show();
	 }

	
	public static void changeSoundFX(String value){
		// The value is saved before it is applied. Only the exact string "false" turns sound off;
		// any other string turns it on.
		FileSettings.setsoundFXtoFile(sView, value);
		if(value.contentEquals("false")){
			sView.setSoundFXon(false);
		}else{
			sView.setSoundFXon(true);
		}
	}
	
	// selects the chosen language
	public static void changeLanguage(String language, String country) {
		
		// The choice is written to the settings file before the locale is changed.
		FileSettings.setLanguageToFile(sView, language, country);
		Locale locale;
		if(country != null && country != "") {
			locale = new Locale(language, country);
		} else {
			locale = new Locale(language, country);
		}
        // Sets the JVM default locale and updates the base context's resources, so later getString
        // calls return text in the chosen language.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        sView.getBaseContext().getResources().updateConfiguration(config, 
        sView.getBaseContext().getResources().getDisplayMetrics());
	}
	
	public void rateApp() 	{
	
		new AlertDialog.Builder(this)
	    .setIcon(android.R.drawable.ic_dialog_alert)
	    .setTitle(getString(R.string.app_name))
	    .setMessage(getString(R.string.rateDispMsg4))
	    .setPositiveButton(getString(R.string.exitYes), new DialogInterface.OnClickListener() 
	    {		 			        	
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	   // Yes opens the app's link in a viewer and then stores dontshowagain as true in
	        	   // the "apprater" preferences.
	        	   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_link)));
	        	   startActivity(intent);
	        	   
	        	   final SharedPreferences prefs = getSharedPreferences("apprater", 0);
	        	   final SharedPreferences.Editor editor = prefs.edit();
	        	   if (editor != null) {
	        	   		editor.putBoolean("dontshowagain", true);
	        	   		// commit writes the preference synchronously before onClick returns.
	        	   		editor.commit();
	        	   }
	        }
	    })
	    .setNegativeButton(getString(R.string.exitNo), null)
		.show();	
		
	}
	
	// Ask for a Share
	public void askForShare() {
		// OK only closes the dialog. The share button sends the app link through a share chooser
		// and unlocks memory as soon as the chooser is opened, whether or not anything is actually
		// shared.
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);

	    dlgAlert.setTitle(getString(R.string.shareDispMsg0));
	    dlgAlert.setMessage(getString(R.string.shareDispMsg1));
	    dlgAlert.setCancelable(true);
	    dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       @Override
		    public void onClick (DialogInterface dialog, int which) { 	    	
		    }
	    });              
	    
	    dlgAlert.setNegativeButton(sView.getResources().getText(R.string.shareTag).toString(), new DialogInterface.OnClickListener() {	       
		    public void onClick (DialogInterface dialog, int which) { 	    	
		    
		    	String url = sView.getResources().getText(R.string.google_play_link).toString();

		        
		        callActivityShareURL(sView, url);    	
		    	
				
		    	FileLocked.unlockMemoryForShare(sView);   	
		    }
	    });
	    
	    dlgAlert.create().show();        	
	}
	
	// Ask for a Share
	public void askForShare2() {
		// Same flow as askForShare, except that the unlock goes through unlockMemoryForShare2.
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);

	    dlgAlert.setTitle(getString(R.string.shareDispMsg0));
	    dlgAlert.setMessage(getString(R.string.shareDispMsg1));
	    dlgAlert.setCancelable(true);
	    dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       @Override
		    public void onClick (DialogInterface dialog, int which) { 	    	
		    }
	    });              
	    
	    dlgAlert.setNegativeButton(sView.getResources().getText(R.string.shareTag).toString(), new DialogInterface.OnClickListener() {	       
		    public void onClick (DialogInterface dialog, int which) { 	 
		        
		    	String url = sView.getResources().getText(R.string.google_play_link).toString();
		        
		        callActivityShareURL(sView, url);    	
		    	
		    	FileLocked.unlockMemoryForShare2(sView);   	
		    }
	    });
	    
	    dlgAlert.create().show();        	
	}
	
	public void alertOK(String title, String msg) {
		// A cancelable dialog with one OK button that just closes it.
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);

	    dlgAlert.setTitle(title);
	    dlgAlert.setMessage(msg);
	    dlgAlert.setPositiveButton("OK", null);
	    dlgAlert.setCancelable(true);
	    dlgAlert.create().show();
	    dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       @Override
		    public void onClick (DialogInterface dialog, int which) {
		    }
	    });
	}
	
	public void askForStars(String str) {
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);

		// The caller's text is placed between the two unlock message strings.
		dlgAlert.setMessage(getString(R.string.unlockDispMsg1) + str + getString(R.string.unlockDispMsg2));
		dlgAlert.setTitle(getString(R.string.unlockDispMsg0));
	    
		dlgAlert.setPositiveButton("OK", null);
	    dlgAlert.setCancelable(true);
	    dlgAlert.create().show();
	        
	    dlgAlert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	       @Override
		    public void onClick (DialogInterface dialog, int which) {
		    }
	    });
	}
	
	
	public void resetAll() {
    	mainCtrl.resetAll();
	}
    
	public static void callActivityShareURL(Context activity, CharSequence Url)
	{
			// A text/plain ACTION_SEND with the URL as its text, shown in a chooser that also uses
			// the URL as its title.
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, Url);
			sendIntent.setType("text/plain");
			activity.startActivity(Intent.createChooser(sendIntent, Url));  	
	}
	
	public static void callActivityOpenURL(Context mContext, CharSequence Url) 
	{
		// The CharSequence is converted to a string and opened with ACTION_VIEW.
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url.toString())));
	}
	
	public static void exitApp(Context activity)
	{
		// The home screen is brought up first, then sView is finished, and System.exit(0) ends the
		// whole process.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		sView.finish();
		System.exit(0);
	}
	
	
	public static long getLastUpdateTimeInMS() {
		// Set once when the class loads, and changed only through setLastUpdateTimeInMS.
		return lastUpdateTimeInMS;
	}

	public static void setLastUpdateTimeInMS(long lastUpdateTimeInMS) {
		SView.lastUpdateTimeInMS = lastUpdateTimeInMS;
	}
	
	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public boolean isAdMobVisible() {
		return adMobVisible;
	}
	
	public static double getScreenInches() {
		return screenInches;
	}
	
	public static double getScreenWidthInches() {
		return screenWidthInches;
	}

	public static double getScreenHeightInches() {
		return screenHeightInches;
	}
	
	public AdInterstitial getInterstitialAds() {
		return interstitialAds;
	}
	
	public static boolean isExitProgram() {
		return exitProgram;
	}

	public static void freeMemory() {
		// Uses the static controller, so it needs an initVariables call since the last onDestroy.
		mainCtrl.freeMemory();		
	}

	public static void setExitProgram(boolean exitProgram) {
		SView.exitProgram = exitProgram;
	}
	
	public static Context getSViewContext() {
		// This getter and the two after it return the same instance, typed for different callers;
		// all three give null after releaseMemory.
		return sView;
	}
	
	public static Activity getSViewActivity() {
		return sView;
	}
	
	public static SView getSView() {
		return sView;
	}
	
	public static boolean isTesting() {
		return testing;
	}
	
	public static void SetScreenOn(RelativeLayout layout, boolean bvalue){
		// Sets keep-screen-on on the given layout and not on the window flag.
		layout.setKeepScreenOn(bvalue);
	}
	
	public void ScreenCanGoOff() {
		 // Lets the screen turn off until the next user interaction, when onUserInteraction adds
		 // the flag back.
		 getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	}
	
	public static RelativeLayout getLayout() {
		return layout;
	}

	public void Dim() {
	    // Keeps the screen on but sets window brightness to 0.0f, the lowest value.
	    WindowManager.LayoutParams params = getWindow().getAttributes();
	    params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
	    params.screenBrightness = 0.0f;
	    getWindow().setAttributes(params);
	}

	public boolean isLanguageChange() {
		return languageChange;
	}

	public void setLanguageChange(boolean languageChange) {
		this.languageChange = languageChange;
	}
	
	public int getDrawCount() {
		return drawCount;
	}

	public void setDrawCount(int drawCount) {
		this.drawCount = drawCount;
	}

	public boolean isSoundFXon() {
		return soundFXon;
	}

	public void setSoundFXon(boolean soundFXon) {
		this.soundFXon = soundFXon;
	}
	
}
