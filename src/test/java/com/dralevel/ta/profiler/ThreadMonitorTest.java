/*
 * Checks that ThreadMonitor's dump of the current JVM starts with its header and total-thread
 * count and lists the running test thread by its name.
 */
package com.dralevel.ta.profiler;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThreadMonitorTest {

    @Test
    public void dumpListsTheThreadsOfThisProcess() {
        String dump = ThreadMonitor.instance().dump();
        assertTrue(dump.startsWith("THREAD INFORMATION\nTotal Threads:\t"));
        assertTrue(dump.contains("Name\t" + Thread.currentThread().getName() + "\n"));
    }
}
