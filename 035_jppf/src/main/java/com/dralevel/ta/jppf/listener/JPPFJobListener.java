/*
 * Job listener that reports each job's submission, logs its return, and feeds both events into the
 * shared JPPFJobMonitor counters. When a job ends, it counts down a latch that the dispatcher
 * waits on.
 */
package com.dralevel.ta.jppf.listener;

import com.dralevel.ta.dispatcher.core.util.IOService;

import java.util.concurrent.CountDownLatch;

import org.jppf.client.JPPFJob;
import org.jppf.client.event.JobEvent;
import org.jppf.client.event.JobListenerAdapter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JPPFJobListener extends JobListenerAdapter {
    private Logger logger = LoggerFactory.getLogger(JPPFJobListener.class);
    private CountDownLatch countDownLatch;


    public JPPFJobListener() {
        // no-op
    }

    /**
     * The dispatcher gives every job a listener holding the same latch, created with the job
     * count, so the latch reaches zero once each job has ended.
     */
    public JPPFJobListener(CountDownLatch countDownLatch) {
        this.countDownLatch = countDownLatch;
    }

    @Override
    public void jobStarted(JobEvent event) {
        JPPFJob job = event.getJob();
        logger.info("\"" + job.getName() + "\" is submitted");
        IOService.pushInfoToStream('"' + job.getName() + "\" is submitted");
        JPPFJobMonitor.getInstance().increaseSubmitted();
    }

    @Override
    public void jobReturned(JobEvent event) {
        JPPFJob job = event.getJob();
        logger.info("\"" + job.getName() + "\" is executed");
        JPPFJobMonitor.getInstance().increaseReturn();
    }

    @Override
    public void jobEnded(JobEvent event) {
        this.countDownLatch.countDown();
    }
}
