/*
 * Runs a TCP server on its own thread: doWork starts run(), which calls startService in a loop,
 * and startService binds a non-blocking ServerSocketChannel and waits on a selector for new
 * connections. Each accepted channel becomes a TATCPIPSessionController, recorded in a
 * CopyOnWriteArrayList stored in the TAMGRM under "ListOfCreatedThreadsByListener", which the
 * connection queries read. Startup results travel through outQueue as a Problems object that
 * waitForStarting takes, blocking until the listener is ready or has failed. doExit sets the exit
 * flag, wakes the selector, stops the optional worker pool, then polls listenerStatus until the
 * listener thread has shut down every recorded session and set STATUS_STOPPED.
 */
package com.dralevel.ta.messenger.tcpip;

import com.dralevel.ta.messenger.action.Action_TestPerformance;
import com.dralevel.ta.messenger.logging.MessengerLogFactory;
import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAListener;
import com.dralevel.ta.messenger.metadata.TAMGRM;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TATCPIPListener extends TAListener implements Runnable {

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
    //0 is exit normally
    //1 is exit because of exception

    protected AtomicBoolean isExit = new AtomicBoolean(false);
    /**
     * Return codes of startService(); run() stops looping only on EXIT_NORMALLY.
     */
    protected int EXIT_NORMALLY = 0;
    protected int EXIT_WITHEXCEPTION = 1;
    /**
     * Becomes false once the socket is bound and ready; an exception before that returns
     * EXIT_NORMALLY, so run() does not restart a listener that never started listening.
     */
    protected boolean isFirstTime = true;

    protected int port = 0;
    /** Address to listen on; null listens on all interfaces. */
    protected String bindAddress = null;
    /**
     * Created in init(); holds the shared list of sessions this listener has accepted.
     */
    protected TAMGRM globalResource;
    public String applicationName;
    protected Properties actionFormats = null;
    protected Properties actionClasses = null;
    protected Selector selector = null;
    protected Thread thread = null;
    protected Problems problems = new Problems();
    protected int STATUS_STARTING = 1;
    protected int STATUS_LISTENING = 2;
    protected int STATUS_SHUTDOWNING = 3;
    protected int STATUS_STOPPED = 4;
    /**
     * An AtomicInteger because the listener thread writes it while doExit's caller polls it from
     * another thread.
     */
    private AtomicInteger listenerStatus = new AtomicInteger(STATUS_STARTING);
    /**
     * Every put adds the same problems instance, so a reader sees all messages recorded so far,
     * not just the latest.
     */
    protected LinkedBlockingQueue< Problems> outQueue = new LinkedBlockingQueue< Problems>();
    /**
     * Null with the four-argument constructor; otherwise handed to every session and shut down by
     * doExit.
     */
    ExecutorService pool = null;

    public TATCPIPListener(String applicationName, int port, Properties actionFormats, Properties actionClasses) {
        this.applicationName = applicationName;
        this.port = port;
        this.actionFormats = actionFormats;
        this.actionClasses = actionClasses;
        init();
    }

    public TATCPIPListener(String applicationName, int port, Properties actionFormats, Properties actionClasses,
            int poolSize) {
        this.applicationName = applicationName;
        this.port = port;
        this.actionFormats = actionFormats;
        this.actionClasses = actionClasses;
        // Executors rejects a poolSize of zero or less with IllegalArgumentException.
        pool = Executors.newFixedThreadPool(poolSize);
        init();
    }

    public String getName() {
        return "TCPIPListener";
    }

    public int getPort() {
        return port;
    }

    public void setBindAddress(String bindAddress) {
        this.bindAddress = bindAddress;
    }

    /**
     * Blocks until the listener thread sets STATUS_STOPPED, which happens only after a failed bind
     * or once the exit flag is seen, so it is meant to be called with true after doWork().
     */
    public void doExit(boolean flag) {
        isExit.set(flag);
        //Cause the blocking select operation to return immediately
        if (this.selector != null) {
            // select(0) blocks without a timeout; wakeup makes it return so the loop can read
            // isExit.
            this.selector.wakeup();
        }

        // Stopped before waiting, so pool tasks are interrupted while the listener thread shuts
        // the sessions down.
        shutdownPool();

        // the listener thread shuts down the created sessions; wait until it has stopped
        waitForStopped();
    }

    /** force shut down thread pool */
    private void shutdownPool() {
        try {
            if (pool != null) {
                pool.shutdownNow();
                pool = null;
            }
        } catch (Exception e) {
            MessengerLogFactory.instance().getLog().error("shutdownPool()", e);
        }
    }

    private int getListenerStatus() {
        return listenerStatus.get();
    }

    protected void setListenerStatus(int value) {
        listenerStatus.set(value);
    }

    public void doWork() {
        thread = new Thread(this, "TATCPIPListener:" + port);
        thread.start();
    }

    /**
     * Blocks until startService reports; returns the joined problem text, "The listener is ready."
     * on success, or null if the wait was interrupted.
     */
    public String waitForStarting() {
        Problems listenerProblems;
        String messages;
        String ret = null;
        listenerProblems = waitForResults();
        if (listenerProblems != null) {
            messages = listenerProblems.getProblemsAsString();
            if (messages.equals("The listener is ready.")) {
                ret = "The listener is ready.";
            } else {
                ret = messages;
            }
        }
        return ret;
    }

    private void waitForStopped() {
        int status = getListenerStatus();
        // Polls once a second instead of waiting on a signal, so doExit may return up to a second
        // after the listener stops.
        while (status != STATUS_STOPPED) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                MessengerLogFactory.instance().getLog().error("TATCPIPListener.waitForStopped() caused by", e);
            } finally {
                status = getListenerStatus();
            }
        }
    }

    public void run() {
        //0 is exit normally
        //1 is exit because of exception
        int iRet;
        // After an exception once listening had begun, the exit flag is cleared and the service
        // restarts on the same port.
        while (true) {
            //start service
            iRet = startService();
            if (iRet == EXIT_NORMALLY) {
                //normal exit
                break;
            } else {
                //exit with exception
                //put it to normal stage for next time use
                isExit.set(false);
            }
        }

    }

    /**
     * Start listener service
     *
     * @return EXIT_NORMALLY or EXIT_WITHEXCEPTION
     */
    protected int startService() {
        int iRet = EXIT_NORMALLY;
        ServerSocket ss = null;
        ServerSocketChannel ssc = null;
        try {
            setListenerStatus(STATUS_STARTING);

            ssc = ServerSocketChannel.open();
            // Must be non-blocking before it can be registered with the selector below.
            ssc.configureBlocking(false);
            ss = ssc.socket();

            //set receive buffer to 65536
            ss.setReceiveBufferSize(65536);

            // With a null bindAddress the socket binds to the wildcard address on every interface.
            InetSocketAddress isa = bindAddress == null ? new InetSocketAddress(port) : new InetSocketAddress(bindAddress, port);
            try {
                ss.bind(isa);
            } catch (java.net.BindException e) {
                MessengerLogFactory.instance().getLog().error("TATCPIPListener.startService() caused by", e);
                String message = "Cannot start the TCP Listener. Another application is using port " + port + ".";
                problems.problem(message);
                try {
                    outQueue.put(problems);
                } catch (Exception ee) {
                }
                setListenerStatus(STATUS_STOPPED);
                return iRet;
            }

            selector = Selector.open();
            ssc.register(selector, SelectionKey.OP_ACCEPT);
            MessengerLogFactory.instance().getLog().debug("Service start and listening on port: " + port);
            // waitForStarting compares against exactly this text.
            problems.problem("The listener is ready.");
            setListenerStatus(STATUS_LISTENING);
            try {
                outQueue.put(problems);
            } catch (Exception ee) {
                MessengerLogFactory.instance().getLog().error("outQueue.put(problems) caused by: ", ee);
            }
            isFirstTime = false;
            while (true) {
                // Returns 0 when woken by doExit or wakeup without a ready key, hence the exit
                // check before the count check.
                int num = selector.select(0);
                if (isExit.get()) {
                    MessengerLogFactory.instance().getLog().debug("Exit listener now");
                    break;
                }

                if (num == 0) {
                    continue;
                }

                Set<SelectionKey> keys = selector.selectedKeys();
                Iterator<SelectionKey> it = keys.iterator();
                while (it.hasNext()) {
                    SelectionKey key = it.next();

                    if (!key.isValid()) {
                        continue;
                    }

                    // In non-blocking mode accept() returns null when the pending connection is
                    // already gone, so a null is skipped.
                    if ((key.readyOps() & SelectionKey.OP_ACCEPT) == SelectionKey.OP_ACCEPT) {
                        SocketChannel sc = ssc.accept();
                        if (sc == null) {
                            continue;
                        }
                        Socket s = sc.socket();
                        sc.configureBlocking(false);
                        TATCPIPSessionController session = new TATCPIPSessionController(s, globalResource,
                                actionFormats, actionClasses, pool);
                        // Recorded before start() so the session is already counted and reachable
                        // by shutDownCreatedThread when it begins running.
                        addThread(session);
                        session.start();
                    }
                    // Selected keys stay in the set until removed; without this the same accept
                    // key would be seen again after the next select.
                    it.remove();
                }

                keys.clear();

            }
        }
        catch (Exception e) {
            MessengerLogFactory.instance().getLog().error("TATCPIPListener.startService() caused by", e);
            // Only failures after listening began mark the exit flag and ask run() to restart.
            if (isFirstTime == false) {
                //Exit with exception
                isExit.set(true);
                iRet = EXIT_WITHEXCEPTION;
            }

            problems.problem(e.getMessage());
            // The queue is unbounded, so add never fails for capacity and does not block like put.
            outQueue.add(problems);
        } finally {
            //Close selector and surroundings
            if (selector != null) {
                try {
                    selector.close();
                } catch (Exception ee) {
                }
                selector = null;
            }
            if (ss != null) {
                try {
                    ss.close();
                } catch (Exception ee) {
                }
                ss = null;
            }
            if (ssc != null) {
                try {
                    ssc.close();
                } catch (Exception ee) {
                }
                ssc = null;
            }

            // Sessions are shut down only when the exit flag is set: after doExit, or after a
            // failure during listening, which forces the flag on.
            if (isExit.get()) {
                // shut down all sessions created by the listener
                setListenerStatus(STATUS_SHUTDOWNING);
                try {
                    shutDownCreatedThread();
                } catch (Exception ee) {
                    MessengerLogFactory.instance().getLog().error("startService() caused by", ee);
                } finally {
                    setListenerStatus(STATUS_STOPPED);
                }
            }
        }
        return iRet;
    }

    /**
     * Get number of connection to listener
     *
     * @return int
     */
    public int getNoOfConnection() {
        int iRet = 0;
        try {
            // Each session removes itself from this list when it ends, so the count holds the
            // sessions still running.
            List<TATCPIPSessionController> listThreads = (List<TATCPIPSessionController>) this.globalResource.getAttribute("ListOfCreatedThreadsByListener");
            if (listThreads != null) {
                iRet = listThreads.size();
            }
        } catch (Exception e) {
            MessengerLogFactory.instance().getLog().error("TATCPIPListener.getNoOfConnection() caused by", e);
        }

        return iRet;
    }

    /**
     * Returns null before the first connection creates the session list; sessions whose remote
     * address is null are left out.
     */
    public List<java.net.InetAddress> getAllConectionAddress() {
        List<java.net.InetAddress> inets = null;

        try {
            List<TATCPIPSessionController> listThreads = (List<TATCPIPSessionController>) this.globalResource.getAttribute("ListOfCreatedThreadsByListener");
            if (listThreads != null) {
                inets = new ArrayList<java.net.InetAddress>(listThreads.size());
                for (int i = 0; i < listThreads.size(); i++) {
                    TATCPIPSessionController th = listThreads.get(i);
                    if (th != null) {
                        java.net.InetAddress add = th.getRemoteAddress();
                        if (add != null) {
                            inets.add(add);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MessengerLogFactory.instance().getLog().error("TATCPIPListener.getAllConectionAddress() caused by", e);
        }

        return inets;
    }

    /**
     * Attach a session thread to listener thread
     *
     * @param thread
     */
    protected void addThread(TATCPIPSessionController thread) {
        // Created lazily on the first accepted connection; a CopyOnWriteArrayList iterates over a
        // snapshot, so sessions can remove themselves while the list is being walked.
        try {
            List<TATCPIPSessionController> listThreads = (List<TATCPIPSessionController>) this.globalResource.getAttribute("ListOfCreatedThreadsByListener");
            if (listThreads == null) {
                //thread-safe
                listThreads = new CopyOnWriteArrayList<TATCPIPSessionController>();
                //put into global resource manager
                this.globalResource.setAttribute("ListOfCreatedThreadsByListener", listThreads);
            }

            listThreads.add(thread);
        } catch (Exception e) {
            MessengerLogFactory.instance().getLog().error("TATCPIPListener.addThread(thread) caused by", e);
        }
    }

    protected void shutDownCreatedThread() {
        List<TATCPIPSessionController> myListThreads = null;
        try {
            myListThreads = (List<TATCPIPSessionController>) this.globalResource.get("ListOfCreatedThreadsByListener");
            if (myListThreads != null) {
                ListIterator<TATCPIPSessionController> myListIterator = myListThreads.listIterator();
                TATCPIPSessionController session = null;
                while (myListIterator.hasNext()) {
                    session = myListIterator.next();
                    // A failing session is logged and skipped so the rest still get shut down.
                    if (session != null) {
                        try {
                            session.shutDownSession();
                        } catch (Exception ex) {
                            MessengerLogFactory.instance().getLog().error("TATCPIPListener.shutDownCreatedThread() caused by", ex);
                        }
                    }
                }
            }
        } catch (Exception e) {
            MessengerLogFactory.instance().getLog().error("TATCPIPListener.shutDownCreatedThread() caused by", e);
        } finally {
            if (myListThreads != null) {
                // Emptied afterwards so a restarted service starts counting from zero.
                myListThreads.clear();
                myListThreads = null;
            }
        }
    }

    private Problems waitForResults() {
        Problems rets = null;
        try {
            // take() blocks until startService puts its result; an interrupt leaves the return
            // value null.
            rets = outQueue.take();
        } catch (Exception e) {
            MessengerLogFactory.instance().getLog().error("TATCPIPListener.waitForResults() caused by", e);
        }
        return rets;
    }

    private void init() {
        this.globalResource = new TAMGRM();
        // Changes the caller's actionClasses, adding two built-in actions only when no "thread
        // monitor" entry exists yet.
        if (actionClasses.get("thread monitor") == null) {
            actionClasses.put("thread monitor", com.dralevel.ta.profiler.action.Action_ThreadMonitor.class);
            actionClasses.put("test performance", Action_TestPerformance.class);
        }
    }
}
