package com.welsalor.abc123.lernen.main;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Game loop: while running, it updates and renders the panel about every FRAME_PERIOD ms. After
 * that it waits on the pause and stop locks until resumed.
 */
public class MainThread extends Thread {
	private static final int FPS_HISTORY_NR = 10;
	/**
	 * 1000 ms divided by MAX_FPS of 50 gives this 20 ms period.
	 */
	private static final int FRAME_PERIOD = 20; // desired delay in ms between each frame
	private static final int MAX_FPS = 50; // desired fps
	private static final int MAX_FRAME_SKIPS = 5; // maximum number of frames to be skipped
	private static final int STAT_INTERVAL = 1000; // interval between FPS status stored
	/**
	 * time (in ms) when the last status message was stored for displaying
	 */
	private long lastStatusStore = 0;
	/**
	 * time (in ms) of the current status check
	 */
	private long statusIntervalTimer = 0l;
	/**
	 * number of frames in the current status cycle
	 */
	private int frameCountPerStatCycle = 0;
	/**
	 * number of times the status was stored
	 */
	private long statsCount = 0;
	/**
	 * the average FPS over the last stored status cycles
	 */
	private double averageFps = 0.0;	 
	/**
	 * The surface this thread (and only this thread) writes upon
	 */
	private SurfaceHolder surfaceHolder;
	/**
	 * The actual GamePanel
	 */
	private MainGamePanel gamePanel;
	/**
	 * Flag to hold game state
	 */
	private boolean running;	
	private double[] fpsStore;
	
	private Object mPauseLock;
	private boolean mPaused;
	
	private Object mStopLock;
	private boolean mStop;
	
	private boolean mFinished;
	
	public void setRunning(boolean running) {
		this.running = running;
	}

	public MainThread(SurfaceHolder surfaceHolder, MainGamePanel gamePanel) {
	     super();
	     initialize();
	     mPauseLock = new Object();
	     mPaused = false;
  
	     mStopLock = new Object();
	     mStop = false;
	     
	     mFinished = false;
	     
	     this.surfaceHolder = surfaceHolder;
	     this.gamePanel = gamePanel;
	 }
	
	 private void initialize() {		
		 //initialize timing elements
		 lastStatusStore = 0l;
		 statusIntervalTimer = 0l;
		 frameCountPerStatCycle = 0;
		 statsCount = 0;
		 averageFps = 0.0;
	 }
	
	@Override
	public void run() {		
		// Only onFinish() sets mFinished, so the thread survives pause and resume cycles and
		// clears its FPS history each time running starts again.
		while(!mFinished) {	
			initTimingElements();
			while(running) {
				
				Canvas canvas = null;
				try {
					// Get the canvas for drawing and lock it
					canvas = surfaceHolder.lockCanvas();
					synchronized (surfaceHolder) {
						
	
						long beginTime; // the time when the cycle begun
						long timeDiff; // the time it took for the cycle to execute
						int sleepTime; // ms to sleep (<0 if we're behind)
						int framesSkipped; // number of frames being skipped
						sleepTime = 0;
				        beginTime = System.currentTimeMillis();
						framesSkipped = 0; // resetting the frames skipped	
					
						// Update game state/positions
						gamePanel.update();
						// Draw the new state
						gamePanel.render(canvas);
						// Calculate the time required to draw the frame of game
						timeDiff = System.currentTimeMillis() - beginTime;
						// Calculate the time we have left until the next target
						sleepTime = (int)(FRAME_PERIOD - timeDiff);
						// Excess time; sleep for the next frame
						if (sleepTime > 0 ) {
							try {
								Thread.sleep(sleepTime);
							}catch (InterruptedException e) {}
						}
						// if sleepTime < 0 we're behind
						// we need to catch up
						while(sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
	
							// Example: a 65 ms frame leaves sleepTime at -45. Updates bring it to
							// -25, -5 and then 15, so three extra updates run without drawing. At
							// most MAX_FRAME_SKIPS are done.
							gamePanel.update(); // update game state without rendering
							sleepTime += FRAME_PERIOD; // add frame period to check if in next frame
							framesSkipped++;
						}
						storeStats();
					} // end synchronized
				} finally {
					// in case of an exception the surface is not left in an inconsistent state
					if (canvas != null) {
						// Must run even if update or render throws; otherwise the surface stays
						// locked and later frames cannot draw.
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
			// Reached only after setRunning(false). It waits while paused, then while stopped,
			// until onResume, or onStart and onRestart, notifies.
			synchronized (mPauseLock) {
				while (mPaused) {
					try {
						mPauseLock.wait();
					} catch (InterruptedException e) {}
				}
			}
			synchronized (mStopLock) {
				while (mStop) {
					try {
						mStopLock.wait();
					} catch (InterruptedException e) {}
				}
			}
		}
	}
	 
	
	/**
	 * The statistics: frames per status interval and average FPS
	 */
	private void storeStats() {
		frameCountPerStatCycle++;
		// Adding now minus itself leaves it equal to the current time.
		statusIntervalTimer += (System.currentTimeMillis() - statusIntervalTimer);
		// Runs once per STAT_INTERVAL. STAT_INTERVAL / 1000 is integer division; with 1000 the
		// divisor is 1, so the stored FPS equals the frame count of the cycle. statsCount modulo
		// 10 cycles through the ten history slots.
		if(statusIntervalTimer>=(lastStatusStore+STAT_INTERVAL)) {
			// calculate the actual frames per status check interval
			double actualFps = (double)(frameCountPerStatCycle / (STAT_INTERVAL / 1000));
			// stores the latest fps in the array
			fpsStore[(int)statsCount%FPS_HISTORY_NR] = actualFps;
			// increase the number of times statistics was calculated
			statsCount++;
			double totalFps = 0.0;
			// sum up the stored fps values
			for (int i = 0; i < FPS_HISTORY_NR; i++) 
			{
				totalFps += fpsStore[i];
			}
			// obtain the average FPS
			if (statsCount < FPS_HISTORY_NR) 
			{
				// statsCount was just incremented, so it is at least 1. Unwritten slots are 0.0,
				// so only the filled ones count. Example: stores of 50, 49 and 51 give 150 / 3 =
				// 50.
				averageFps = totalFps / statsCount;
			} 
			else 
			{
				averageFps = totalFps / FPS_HISTORY_NR;
			}
			
			statusIntervalTimer = 0l;
			frameCountPerStatCycle = 0;
			// The next cycle starts from now, and lastStatusStore marks when this store happened.
			statusIntervalTimer = System.currentTimeMillis();
			lastStatusStore = statusIntervalTimer;
			MainGamePanel.setAverageFpsDouble(averageFps);
		}
	}
	
	/**
	 * Rebuilds the ten-slot history with zeros; called each time the running loop is about to
	 * start.
	 */
	private void initTimingElements() 
	{
		// initialise timing elements
		
		fpsStore = new double[FPS_HISTORY_NR];
		statsCount = 0;
	
		for (int i = 0; i < FPS_HISTORY_NR; i++) 
	    {
	        fpsStore[i] = 0.0;
	    }
	}
	
	/**
	 * Takes effect only once running is false, because the run loop checks this flag after leaving
	 * the frame loop.
	 */
	public void onPause() {
	    synchronized (mPauseLock) {
	         mPaused = true;
	    }
	}

	public void onStop() {
	    synchronized (mStopLock) {
	         mStop = true;
	    }
	}
	
	public void onResume() {
	    synchronized (mPauseLock) {
	    	mPaused = false;
	    	mPauseLock.notifyAll();
	    }
	}

	/**
	 * Same as onRestart: clears the stop flag and wakes the thread waiting on mStopLock.
	 */
	public void onStart() {
	    synchronized (mStopLock) {
	    	mStop = false;
	    	mStopLock.notifyAll();
	    }
	}
	
	public void onRestart() {
	    synchronized (mStopLock) {
	    	mStop = false;
	    	mStopLock.notifyAll();
	    }
	}

	/**
	 * Ends the thread once its frame loop has stopped: it leaves its waits and run() returns.
	 */
	public void onFinish() {
		mFinished = true;
		onResume();
		onRestart();
	}

	public boolean ismPaused() {
	     return mPaused;
	}
}
