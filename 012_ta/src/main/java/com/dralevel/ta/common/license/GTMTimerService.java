package com.dralevel.ta.common.license;

import com.dralevel.ta.core.utils.DateUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton clock. The time is fetched once a day, and between fetches the stored value moves
 * forward 5 minutes every 5 minutes.
 */
public class GTMTimerService {
	// Store the source time when timerGetGMT is standup
	private static long sourceDateTime = -1;
	private static long tempSourceDateTime;
	// Delayed time before update the sourceDateTime using the current time. In minutes
	private static long getGMTDateTimeInterval = 24 * 60;
	
	private static Timer timerGetGMT = null;
	// This timer is used to increase the sourceDateTime by 5 minutes every 5 minutes
	// To make the time is still running even if timerGetGMT doesn't update sourceDateTime again.
	private static Timer timerIncreaseSecond = null;
	
	private static GTMTimerService uniLicenseTimerUtil = null;
	private static int timeOutGetGMTDate = 5000;
	
	/*
	 * Use "synchronized" to ensure multiple-threading works perfect
	 * All object of this class has the same state: uniLicenseTimerUtil
	 */
    public static synchronized GTMTimerService getInstance()
    {
    	if (uniLicenseTimerUtil == null)
    	{
    		uniLicenseTimerUtil = new GTMTimerService();
    	}
        return uniLicenseTimerUtil;
    }
    
	private GTMTimerService()
	{
		createTimer();
	}
		
	/**
	 * Fetch the current time from the time server, falling back to the local clock
	 */
	private final void getToday()
	{		
		// -1 means "no answer yet". If the worker thread has not written a value when join
		// returns, the local clock is used instead.
		tempSourceDateTime = -1;
		
		Thread t = new Thread("GTMTimerService") {

			public void run() 
			{
				try
				{
					Date todayGMT = DateUtils.getAtomicTime("http://time-a.timefreq.bldrdoc.gov:13").getTime();
					tempSourceDateTime = todayGMT.getTime();
				}
				catch(Exception ex)
				{					
					tempSourceDateTime = (new Date()).getTime();
				}
			}
		};

		try {
			t.start();
			// Waits at most timeOutGetGMTDate ms (5000). The worker thread keeps running after the
			// wait ends.
			t.join(timeOutGetGMTDate);
		} catch (InterruptedException e) {			
			tempSourceDateTime = -1;
		}
		
		if(tempSourceDateTime == -1) {
			sourceDateTime = (new Date()).getTime();
		} else {
			sourceDateTime = tempSourceDateTime;		
		}		
	}

	/**
	 * Establish a timerGetGMT which will be updated again after getGMTDateTimeInterval minutes
	 */
	private final void createTimer()
	{
		if (timerGetGMT == null)
		{
			timerGetGMT = new Timer();
			TimerTask timerTask = new TimerTask() {
					
				@Override
				public void run()
				{
	                getToday();

					// The 5-minute ticker is created only once, on the first fetch.
					if (timerIncreaseSecond == null)
					{
						timerIncreaseSecond = new Timer();
						TimerTask timerTask = new TimerTask() {
								
							@Override
							public void run()
							{
								sourceDateTime = sourceDateTime + 300000;
							}
						};
						timerIncreaseSecond.schedule(timerTask, 0, 300000);
					}
				}
			};
			// The interval is in minutes: 24 * 60 * 60000 = 86,400,000 ms, so one fetch per day.
			// The first fetch runs immediately.
			timerGetGMT.schedule(timerTask, 0, getGMTDateTimeInterval * 60000);
		}
	}
	
	/**
	 * Public function to get the current date time
	 * @return Date
	 */
	public Date getCurrentGTMDate()
	{		
		Date today = new Date();
		// Until the first fetch finishes, sourceDateTime is -1 and the local clock is returned.
		if (sourceDateTime != -1)
		{
			today.setTime(sourceDateTime);
		}
		
		return today;
	}

}
