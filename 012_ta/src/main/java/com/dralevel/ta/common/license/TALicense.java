/*
 * Wraps a native library, loaded by the first getInstance call, that exposes setTrialKey, and
 * converts a day count into a Date.
 */
package com.dralevel.ta.common.license;

import java.util.Date;
import java.util.TimeZone;

public class TALicense 
{
    private static TALicense instance = null;
    private static final String LIB_DEFAULT = "TALicense";
    
    private final static long DAY_TIME = 86400 * 1000;
    
    private TALicense() 
    {
    	System.loadLibrary(LIB_DEFAULT);
    }
    
    public static TALicense getInstance() 
    {
		if (instance == null) 
		{
			instance = new TALicense();
		}
		return instance;
	}
    
    public void descrypt(int varWsPort, String varSessionID, String chippertext) throws Exception
    {
    	// The ciphertext is upper-cased before the native call, and the call's String result is
    	// discarded.
    	setTrialKey(varWsPort, varSessionID, chippertext.toUpperCase());
    }
    
    public synchronized native String setTrialKey(int varWsPort, String varSessionID, String chippertext);
    
    public Date getExpireDate(String expireDate)
    {
    	// A non-numeric string throws NumberFormatException, and a negative count returns null.
    	// For example, "2" gives 172800000 ms.
    	long time = Long.parseLong(expireDate);
    	 if (time < 0)
         {
             return null;
         }
         // Days to milliseconds, shifted back by the local GMT offset
         time = time * DAY_TIME;
         time -= (getGMT() * 3600 * 1000);
         Date date = new Date(time);
         return date;
    }
    
    /**
     * Get GMT +/- Day light
     * @return int value: GMT hours
     */
    private int getGMT()
    {
    	TimeZone tz = TimeZone.getDefault();
    	// Adds the full DST savings whether or not DST is in effect, and the integer division
    	// drops partial hours, so a +5:30 zone counts as 5.
    	int gmt  = (tz.getRawOffset() + tz.getDSTSavings()) / (60 * 60 * 1000);
    	return gmt;
    }
}
