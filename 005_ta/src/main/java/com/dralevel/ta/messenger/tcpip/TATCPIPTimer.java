/*
 * Keeps a coarse shared clock: one daemon thread, started when getInstance first loads the holder
 * class, adds 1000 ms to a stored Date after each one-second sleep. Readers get the value, or a
 * copy, under a lock on that Date.
 */
package com.dralevel.ta.messenger.tcpip;

import java.util.Date;

public class TATCPIPTimer extends Thread {

  /**
   * Singleton
   */
  private static class TATCPIPTimerHolder {
    private static final TATCPIPTimer INSTANCE = new TATCPIPTimer();
  }

  private Date date = null;

  private TATCPIPTimer() {
    super("TATCPIPTimer");
    this.date = new Date();
    this.setDaemon(true);
    this.start();
  }

  public static TATCPIPTimer getInstance() {
    return TATCPIPTimerHolder.INSTANCE;
  }

  public void run() {
    while (true) {
      try {
        Thread.sleep(1000);
        synchronized (this.date) {
          this.date.setTime(this.date.getTime() + 1000);
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  public synchronized long currentTimeMillis() {
    long time = 0;
    synchronized (this.date) {
      time = this.date.getTime();
    }
    return time;
  }

  public synchronized Date getDate() {
    Date result = null;
    synchronized (this.date) {
      // A new Date is returned so that callers cannot move the shared clock.
      result = new Date(this.date.getTime());
    }
    return result;
  }

}
