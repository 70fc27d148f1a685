/*
 * Groups three generated XML statistic objects: check stats, error and warning stats, and picture
 * check stats. The no-argument constructor builds each with all its counters set to zero, while
 * the three-argument one stores the given objects as they are, null included.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;

import java.math.BigInteger;

public class StatisticInfo
{

    private XML_CheckStats checkStats;

    private XML_ErrWarnStats errWarnStats;

    private XML_PicCheckStats picCheckStats;

    /**
     * Each counter ends up holding BigInteger.ZERO, not null, so callers can add to it straight
     * away.
     */
    public StatisticInfo()
    {
        this.checkStats = initCheckStatsTag();
        this.errWarnStats = initErrWarnStatsTag();
        this.picCheckStats = iniPicCheckStats();
    }

    /**
     * Keeps the given references without copying, so updates made through the getters change the
     * caller's instances too.
     */
    public StatisticInfo(XML_CheckStats checkStats, XML_ErrWarnStats errWarnStats, XML_PicCheckStats picCheckStats)
    {
        this.checkStats = checkStats;
        this.errWarnStats = errWarnStats;
        this.picCheckStats = picCheckStats;
    }

    public XML_CheckStats getCheckStats()
    {
        return checkStats;
    }

    public void setCheckStats(XML_CheckStats checkStats)
    {
        this.checkStats = checkStats;
    }

    public XML_ErrWarnStats getErrWarnStats()
    {
        return errWarnStats;
    }

    public void setErrWarnStats(XML_ErrWarnStats errWarnStats)
    {
        this.errWarnStats = errWarnStats;
    }

    public XML_PicCheckStats getPicCheckStats()
    {
        return picCheckStats;
    }

    public void setPicCheckStats(XML_PicCheckStats picCheckStats)
    {
        this.picCheckStats = picCheckStats;
    }

    /**
     * Sets the failed, ignored-fail, passed and value counts to zero on a new XML_CheckStats.
     */
    private XML_CheckStats initCheckStatsTag()
    {
        XML_CheckStats checkStats = new XML_CheckStats();
        checkStats.setFailed(BigInteger.ZERO);
        checkStats.setIgnoredFail(BigInteger.ZERO);
        checkStats.setPassed(BigInteger.ZERO);
        checkStats.setValue(BigInteger.ZERO);
        return checkStats;
    }

    /**
     * Zeroes the error, warning and value counts on a new XML_ErrWarnStats.
     */
    private XML_ErrWarnStats initErrWarnStatsTag()
    {
        XML_ErrWarnStats errWarnStats = new XML_ErrWarnStats();
        errWarnStats.setError(BigInteger.ZERO);
        errWarnStats.setWarning(BigInteger.ZERO);
        errWarnStats.setValue(BigInteger.ZERO);
        return errWarnStats;
    }

    /**
     * Zeroes the FailedWOConfir, NoBaseLinePic and value counts on a new XML_PicCheckStats.
     */
    private XML_PicCheckStats iniPicCheckStats()
    {
        XML_PicCheckStats picCheckStats = new XML_PicCheckStats();
        picCheckStats.setFailedWOConfir(BigInteger.ZERO);
        picCheckStats.setNoBaseLinePic(BigInteger.ZERO);
        picCheckStats.setValue(BigInteger.ZERO);
        return picCheckStats;
    }



}
