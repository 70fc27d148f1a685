/*
 * Reports processor and memory figures from Runtime for the JVM heap and from the
 * com.sun.management OperatingSystemMXBean for the machine. Instance figures go through the
 * singleton, while the heap-size calculation is static and shares only the os() lookup and the MB
 * divisor.
 */
package com.dralevel.ta.core.utils;

import java.lang.management.ManagementFactory;

/**
 * Processor and memory figures of this machine and JVM. Memory sizes are in MB.
 */
public final class SysUtils {
    private static final SysUtils INSTANCE = new SysUtils();
    /**
     * Bytes per megabyte; the doubles divide by it exactly, while the long figures in
     * logSystemStatistic and calcApplicableHeapSize truncate to whole MB.
     */
    private static final long MB = 1024L * 1024L;

    private SysUtils() {
    }

    public static SysUtils instance() {
        return INSTANCE;
    }

    public int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Free physical memory of the machine, in MB. */
    public double getMemoryFree() {
        return os().getFreePhysicalMemorySize() / (double) MB;
    }

    /** Free swap space of the machine, in MB. */
    public double getFreeVirtualMemory() {
        return os().getFreeSwapSpaceSize() / (double) MB;
    }

    /** One line per figure: processors, JVM heap (used, free, max), free physical memory and swap. */
    public String logSystemStatistic() {
        Runtime rt = Runtime.getRuntime();
        // Used heap is the allocated total minus its free part: 512 MB allocated with 200 MB free
        // shows 312 MB used.
        return String.format("Processors: %d%nJVM heap used: %d MB%nJVM heap free: %d MB%nJVM heap max: %d MB%n"
                + "Free physical memory: %.0f MB%nFree swap: %.0f MB", getAvailableProcessors(),
                (rt.totalMemory() - rt.freeMemory()) / MB, rt.freeMemory() / MB, rt.maxMemory() / MB,
                getMemoryFree(), getFreeVirtualMemory());
    }

    /** Heap size in MB for a child JVM (-Xmx): half the machine's physical memory, at least 256. */
    public static int calcApplicableHeapSize() {
        long total = os().getTotalPhysicalMemorySize() / MB;
        // A machine with 16384 MB gets 8192, while one with 300 MB gets 150, which is raised to
        // 256.
        return (int) Math.max(256, total / 2);
    }

    private static com.sun.management.OperatingSystemMXBean os() {
        // The cast needs a JVM whose platform MXBean implements the com.sun.management interface;
        // otherwise it throws ClassCastException.
        return (com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
    }
}
