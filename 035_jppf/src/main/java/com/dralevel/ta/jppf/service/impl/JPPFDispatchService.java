/*
 * Turns a list of commands into JPPF jobs, one task per job, and reports the outcome as a
 * ProcessResponse. initial must run first: it writes the client configuration file, points the
 * jppf.config property at it, and stores the timeouts and filter in fields that executeJobs reads.
 * dispatch then opens a client and, when a filter is set, waits for a driver and for matching
 * nodes. It sizes the connection pool to the job count, submits every job without blocking, and
 * waits on a latch that each job's listener counts down. Each early return pushes a failure
 * response.
 */
package com.dralevel.ta.jppf.service.impl;

import com.dralevel.ta.dispatcher.core.ExecuteStatus;
import com.dralevel.ta.dispatcher.core.ISystemQueue;
import com.dralevel.ta.dispatcher.core.model.ConfigInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.dralevel.ta.dispatcher.core.model.DispatcherErrorType;
import com.dralevel.ta.dispatcher.core.model.DispatcherExitCode;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.resource.DispatcherResource;
import com.dralevel.ta.dispatcher.core.util.DataUtilities;
import com.dralevel.ta.dispatcher.core.util.IOService;
import com.dralevel.ta.jppf.TAExecuteTask;
import com.dralevel.ta.jppf.listener.JPPFJobListener;
import com.dralevel.ta.jppf.listener.JPPFJobMonitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.jppf.client.JPPFClient;
import org.jppf.client.JPPFClientConnectionStatus;
import org.jppf.client.JPPFConnectionPool;
import org.jppf.client.JPPFJob;
import org.jppf.client.event.ClientQueueEvent;
import org.jppf.client.event.ClientQueueListener;
import org.jppf.client.monitoring.topology.TopologyManager;
import org.jppf.management.ExecutionPolicySelector;
import org.jppf.node.policy.ExecutionPolicy;
import org.jppf.node.policy.PolicyParser;
import org.jppf.utils.Operator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * dispatch service jppf
 * 
 */
public class JPPFDispatchService implements ISystemQueue {
    /**
     * Base name of the resource bundle whose keys seed the generated jppf.properties.
     */
    private final String JPPF_PROPERTIES = "com.dralevel.ta.jppf.resource.jppf";
    String queueNamePrefix = StringUtils.EMPTY;
    /**
     * Set and cleared by the client queue listener as jobs enter and leave the client queue.
     * executeJobs polls it after submission, hence volatile.
     */
    volatile boolean jobAdded = false;
    private String filter = StringUtils.EMPTY;
    private TopologyManager manager;

    private static Logger logger = LoggerFactory.getLogger(JPPFDispatchService.class);
    /**
     * Static, so the values from the last initial call are shared by every instance; both timeouts
     * are in minutes.
     */
    private static int defaultConfigExternalTimeout = 0;
    private static int timeoutconfigInfo = 0;


    @Override
    public void initial(ConfigInfo configInfo) throws Exception {
        try {
            // Only IOException is handled below; a non-numeric timeout throws
            // NumberFormatException out to the caller.
            timeoutconfigInfo = Integer.parseInt(configInfo.getTimeout());
            ResourceBundle resourceBundle = ResourceBundle.getBundle(JPPF_PROPERTIES);
            Properties property = convertResourceBundleToProperties(resourceBundle);
            property.setProperty("driver1.jppf.server.host", configInfo.getServerHost());
            property.setProperty("driver1.jppf.server.port", configInfo.getServerPort());
            // Written to the working directory, replacing any earlier file. The JPPFClient created
            // later in dispatch then reaches the configured host and port through the jppf.config
            // property set below.
            property.store(new FileOutputStream("jppf.properties"), null);
            File file = new File("jppf.properties");

            if (file.exists()) {
                System.setProperty("jppf.config", file.getAbsolutePath());
            }

            defaultConfigExternalTimeout = configInfo.getDefaultConfigTimeout();
            // An empty filter leaves the field at its empty default, and executeJobs then skips
            // node filtering entirely.
            if (!StringUtils.isEmpty(configInfo.getFilter())) {
                filter = configInfo.getFilter();
            }
            queueNamePrefix = configInfo.getQueueNamePrefix();
        } catch (IOException e) {
            logger.error("Cannot initialize the JPPF service, it caused by ",e);
            IOService.pushErrorMsgToStream(
                "Cannot initialize the JPPF service, it caused by "+e);
        }
    }

    /**
     * Copies every key of the bundle, including keys inherited from parent bundles, into a fresh
     * Properties object so that entries can be overridden and stored.
     */
    private Properties convertResourceBundleToProperties(ResourceBundle resource) {
        Properties properties = new Properties();
        Enumeration<?> keys = resource.getKeys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            properties.put(key, resource.getString(key));
        }
        return properties;
    }

    @Override
    public void dispatch(List<DataInfo> listCommands) throws Exception {
        // The client is closed when executeJobs returns, including after the final wait for job
        // completion.
        try (JPPFClient jppfClient = new JPPFClient()) {
            executeJobs(jppfClient, listCommands);
        }
    }

    private void executeJobs(JPPFClient jppfClient, List<DataInfo> listCommands) throws Exception {
        int totalExpectedJob = listCommands.size();
        // A zero timeout is treated as already exceeded: nothing is submitted, and the failure
        // reports 0 submitted and all jobs unsubmitted.
        if (timeoutconfigInfo == 0) {
            // push failure response to TAJS and stop
            DataUtilities.pushExceptionToTAJS(DataUtilities.createFailReponse(0, totalExpectedJob,
                DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
                DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));

            return;
        }

        ExecutionPolicy executionPolicy = null;
        // Absolute deadline shared by every wait below; a timeout of 5 gives 5 * 60 * 1000 =
        // 300000 ms from now.
        long timeoutAt = System.currentTimeMillis() + (timeoutconfigInfo * 60 * 1000);
        if (StringUtils.isNotEmpty(filter)) {
            executionPolicy = getExecutionPolicy(filter, totalExpectedJob);
            if (executionPolicy == null) {
                // push failure response to TAJS and stop
                String params = String.format("%s|%s", "f", "filter");
                String errorMsg = String.format(
                    DispatcherErrorType.ERR_INVALID_FORMAT_ARGUMENT.getErrorMessage(), params,
                    DispatcherErrorType.ERR_INVALID_FILTER_ARGUMENT.getErrorMessage());

                DataUtilities.pushExceptionToTAJS(DataUtilities.createFailReponse(0,
                    totalExpectedJob, DispatcherErrorType.ERR_INVALID_FORMAT_ARGUMENT.getErrorCode(),
                    errorMsg));
                return;
            }
        }

        // Stays false when there is no policy; it is only used inside the filtered branch.
        boolean found = false;
        if (executionPolicy != null) {
            boolean nodeFound = false;
            long nodeFiltertime = 0;
            IOService.pushInfoToStream(DispatcherResource.getString("WAITING_VALIDATE_NODE"));
            logger.info(DispatcherResource.getString("WAITING_VALIDATE_NODE"));

            long startFindingMasterNode = System.currentTimeMillis();
            manager = new TopologyManager();
            // Polls once a second until the topology manager sees a driver or the deadline passes.
            // The measured delay is reused below.
            while (System.currentTimeMillis() < timeoutAt && !nodeFound) {
                Thread.sleep(1000);
                if (manager.getDriverCount() > 0) {
                    nodeFound = true;
                    nodeFiltertime = System.currentTimeMillis() - startFindingMasterNode;
                }
            }
            if (!nodeFound) {
                logger.error(String.format(DispatcherResource.getString("CAN_NOT_FIND_NODE"),
                    timeoutconfigInfo));
                IOService.pushErrorMsgToStream(String.format(
                    DispatcherResource.getString("CAN_NOT_FIND_NODE"), timeoutconfigInfo));
                // push failure response to TAJS and stop
                DataUtilities.pushExceptionToTAJS(DataUtilities.createFailReponse(0,
                    totalExpectedJob, DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
                    DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));
                return;
            }

            final ExecutionPolicySelector selectorPolici = new ExecutionPolicySelector(
                executionPolicy);
            // With this selector set, getNodes reports only nodes that satisfy the execution
            // policy.
            manager.setNodeFilter(selectorPolici);
            boolean isFirstTimeTryingToFindSlaveNode = true;
            while (System.currentTimeMillis() < timeoutAt && !found) {
                if (isFirstTimeTryingToFindSlaveNode) {
                    // The first check waits the driver discovery time plus one second, for example
                    // 4000 ms if the driver took 3000 ms to appear. After that, polling drops to
                    // once a second.
                    Thread.sleep(nodeFiltertime + 1000);
                    isFirstTimeTryingToFindSlaveNode = false;
                } else {
                    Thread.sleep(1000);
                }
                if (manager.getNodes().size() > 0) {
                    found = true;
                }
            }
            if (!found) {
                logger.error(String.format(DispatcherResource.getString("CAN_NOT_FIND_NODE"),
                    timeoutconfigInfo));
                IOService.pushErrorMsgToStream(String.format(
                    DispatcherResource.getString("CAN_NOT_FIND_NODE"), timeoutconfigInfo));
                // push failure response to TAJS and stop
                DataUtilities.pushExceptionToTAJS(DataUtilities.createFailReponse(0,
                    totalExpectedJob, DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
                    DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));
                return;
            }
        }

        logger.info(String.format(DispatcherResource.getString("DISPATCH_NUMBER_JOB"),
            totalExpectedJob));
        IOService.pushInfoToStream(String.format(
            DispatcherResource.getString("DISPATCH_NUMBER_JOB"), totalExpectedJob));
        try {
            // On failure, the response counts the jobs submitted so far, read from the shared
            // monitor, as submitted and the rest as unsubmitted.
            ensureNumberOfConnections(jppfClient, totalExpectedJob);
        } catch (Exception e) {
            int totalSubmmitedJob = JPPFJobMonitor.getInstance().getNumberOfSubmitted();
            DataUtilities.pushExceptionToTAJS(DataUtilities.createFailReponse(totalSubmmitedJob,
                totalExpectedJob - totalSubmmitedJob,
                DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
                DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));
            return;
        }

        // Holds jobs that reached the client queue but have not left it. It is synchronized
        // because both the listener and this method touch it.
        List<JPPFJob> jobListUnSubmitted = Collections.synchronizedList(new ArrayList<JPPFJob>(totalExpectedJob));
        // Registered before the first submitJob so that no queue event is missed.
        jppfClient.addClientQueueListener(new ClientQueueListener() {
            Object lock = new Object();
            @Override
            public void jobAdded(ClientQueueEvent clientQueueEvent) {
                synchronized (lock) {
                    jobListUnSubmitted.add(clientQueueEvent.getJob());
                    jobAdded = true;
                }
            }

            @Override
            public void jobRemoved(ClientQueueEvent clientQueueEvent) {
                synchronized (lock) {
                    jobListUnSubmitted.remove(clientQueueEvent.getJob());
                     jobAdded = false;
                }
            }
        });

        // One count per job; each JPPFJobListener counts it down on jobEnded.
        CountDownLatch completionSignal = new CountDownLatch(totalExpectedJob);
        logger.info(DispatcherResource.getString("SUBMITTING_REPORT"));
        IOService.pushInfoToStream(DispatcherResource.getString("SUBMITTING_REPORT"));
        for (DataInfo testCase : listCommands) {
            // The deadline is checked before each submission. On expiry, the monitor's submitted
            // count splits the jobs into submitted and unsubmitted in the failure response.
            if (System.currentTimeMillis() > timeoutAt) {
                int totalSubmmitedJob = JPPFJobMonitor.getInstance().getNumberOfSubmitted();
                DataUtilities.pushExceptionToTAJS(
                    DataUtilities.createFailReponse(totalSubmmitedJob,
                        totalExpectedJob - totalSubmmitedJob,
                        DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorCode(),
                        DispatcherErrorType.ERR_TIMEOUT_EXCEED.getErrorMessage()));
                return;
            }

            JPPFJob jppfJob = new JPPFJob();
            // Non-blocking, so submitJob returns at once and all jobs can be queued before any
            // waiting.
            jppfJob.setBlocking(false);
            jppfJob.add(new TAExecuteTask(testCase.getCommand()))
                .setId("Task for executing " + testCase.getTestName());
            if (executionPolicy != null) {
                jppfJob.getSLA().setExecutionPolicy(executionPolicy);
            }
            // The dispatcher ends this process once it has the response, so the jobs must outlive
            // their client instead of being cancelled when it disconnects.
            jppfJob.getSLA().setCancelUponClientDisconnect(false);

            // For example, a prefix run1 and a test named Login give the job name run1_Login.
            jppfJob.setName(queueNamePrefix + '_' + testCase.getTestName());
            logger.info(String.format(DispatcherResource.getString("SUBMITTING_JOB"),
                queueNamePrefix + '_' + testCase.getTestName()));
            IOService.pushInfoToStream(String.format(
                DispatcherResource.getString("SUBMITTING_JOB"),
                queueNamePrefix + '_' + testCase.getTestName()));
            jppfJob.addJobListener(new JPPFJobListener(completionSignal));
           jppfClient.submitJob(jppfJob);
        }
        // The flag follows the latest add or remove event, so the loop ends once the most recent
        // event was a removal.
        while(jobAdded) {// wait until the client queue has no pending job
            Thread.sleep(100);
        }
        ProcessResponse response = new ProcessResponse();
        // Jobs still listed as queued count as unsubmitted: with 10 jobs and 2 left in the list, 8
        // are submitted and 2 unsubmitted.
        response.setNumberOfSubmitted(totalExpectedJob-jobListUnSubmitted.size());
        response.setNumberOfUnSubmitted(jobListUnSubmitted.size());
        response.setExitCode(DispatcherExitCode.SUCCESS);
        response.setSuccess(true);
        DataUtilities.pushExceptionToTAJS(response);
        // Holding the System.out monitor keeps this status line from interleaving with other code
        // that also synchronizes on System.out.
        synchronized (System.out) {
           IOService.pushInfoToStream(ExecuteStatus.EXECUTE_COMPLETED.getStatus());
        }
        // The success response has already been sent. This wait, up to the configured default
        // timeout in minutes, only keeps the client open while the jobs run, and its result is
        // ignored.
        completionSignal.await(defaultConfigExternalTimeout, TimeUnit.MINUTES);
    }



    private void ensureNumberOfConnections(JPPFClient jppfClient, int totalExpectedJob)
        throws Exception {
        // Waits up to the timeout, converted to milliseconds, for a connection pool whose status
        // is ACTIVE.
        JPPFConnectionPool pool = jppfClient.awaitConnectionPool(timeoutconfigInfo * 60 * 1000,
            JPPFClientConnectionStatus.ACTIVE);
        // Aims for one connection per job so all jobs can be dispatched in parallel. The next call
        // waits, for at most the same timeout, until at least that many connections are active.
        if (pool.getConnections().size() != totalExpectedJob) {
            // Resizes only when the count differs; for example, a pool of 1 with 8 jobs is set to
            // 8.
            pool.setSize(totalExpectedJob);
        }
        // If fewer connections than the job count are active by the deadline, this throws, and
        // executeJobs turns that into a timeout failure response.
        if (pool.awaitConnections(Operator.AT_LEAST, totalExpectedJob,
            timeoutconfigInfo * 60 * 1000L, JPPFClientConnectionStatus.ACTIVE)
            .size() < totalExpectedJob) {
            throw new Exception("Timed out waiting for active connections");
        }
    }

    /**
     * Get policy object.
     *
     * @param filter : filter layout.
     * @param totalExpectedJob : total expected job.
     * @return : expected execution policy object, or null if the filter cannot be parsed.
     */

    public static ExecutionPolicy getExecutionPolicy(String filter, int totalExpectedJob) {
        // Any parse exception is swallowed and yields null, which executeJobs reports as an
        // invalid filter argument. totalExpectedJob is not used.
        ExecutionPolicy executionPolicy = null;
        filter = addTagExecution(filter);
        try {
            executionPolicy = PolicyParser.parsePolicy(filter);
        } catch (Exception exception) {
            return executionPolicy;
        }
        return executionPolicy;
    }


    /**
     * Wraps a bare policy fragment in the root element that PolicyParser expects, so <Equal .../>
     * becomes <ExecutionPolicy><Equal .../></ExecutionPolicy>. Input that already starts with the
     * root tag is left alone.
     */
    private static String addTagExecution(String filter) {
        if (filter.startsWith("<ExecutionPolicy>")) {
            return filter;
        }
        filter = String.format("<ExecutionPolicy>%s</ExecutionPolicy>", filter);
        return filter;
    }
}
