/*
 * Process-wide counters of jobs started and jobs returned, shared through a lazily created holder
 * singleton.
 */
package com.dralevel.ta.jppf.listener;

public class JPPFJobMonitor {
    /**
     * Volatile so readers see the latest count; increments are synchronized because ++ is a read
     * followed by a write.
     */
    private volatile int numberOfSubmitted = 0;
    private volatile int numOfReturn = 0;

    /**
     * Get Instance.
     *
     * @return instance object.
     */
    public static JPPFJobMonitor getInstance() {
        return JPPFJobMonitor.HOLDER.INSTANCE;
    }

    public synchronized void increaseSubmitted() {
        this.numberOfSubmitted++;
    }

    public synchronized void increaseReturn() {
        this.numOfReturn++;
    }

    public int getNumberOfSubmitted() {
        return this.numberOfSubmitted;
    }

    public int getNumOfReturn() {
        return this.numOfReturn;
    }

    private static class HOLDER {
        static JPPFJobMonitor INSTANCE = new JPPFJobMonitor();
    }

}
