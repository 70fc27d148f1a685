package com.dralevel.ta.messenger.tcpip;

import com.dralevel.ta.messenger.logging.MessengerLogFactory;
import com.dralevel.ta.messenger.metadata.TAAction;
import com.dralevel.ta.messenger.metadata.TAMGRM;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.messenger.metadata.TCPIPTask;

import java.net.InetAddress;
import java.net.Socket;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One thread per accepted socket. It reads requests through the receiver, runs the action named in
 * each request, and replies when asked. It then closes the socket and removes itself from the
 * listener's thread list in the global resource.
 */
public class TATCPIPSessionController extends Thread {

  private TAMGRM globalResource = null;

  private Socket socket = null;

  private TATCPIPReceiver receiver;
  private AtomicBoolean isExit = new AtomicBoolean(false);
  private Selector receiveSelector = null;
  private Selector sendSelector = null;

  private Properties actionClasses = null, actionFormats = null;
  /**
   * Holds one of the STATUS_ values below. It starts at 1 (waiting for a request). doExit polls it
   * to know when shutdown has finished.
   */
  private Integer sessionStatus = 1;

  private int STATUS_WAITING_REQUEST = 1;
  private int STATUS_DOING_ACTION = 2;
  private int STATUS_SENDING_RESPOND = 3;
  private int STATUS_CLIENT_CLOSED = 4;
  private int STATUS_EXCEPTION = 5;
  private int STATUS_SHUTDOWN_COMPLETED = 6;
  private int STATUS_DONE = 7;

  private static long counter = 0;

  ExecutorService pool = null;

  /**
   * TCP/IP connection handler constructor
   *
   * @param socket
   * @param globalResource
   */
  public TATCPIPSessionController(Socket socket, TAMGRM globalResource, Properties actionFormats,
                                  Properties actionClasses, ExecutorService pool) {
    this.actionFormats = actionFormats;
    this.receiver = new TATCPIPReceiver(actionFormats, 2);
    this.socket = socket;
    this.globalResource = globalResource;
    this.actionClasses = actionClasses;
    this.pool = pool;
    // The thread name has the form "<host address>:<port>-<n>". The counter keeps names distinct
    // when one host reconnects from the same port.
    setName(socket.getInetAddress().getHostAddress() + ":" + socket.getPort() + "-" + counter());
  }

  public TATCPIPSessionController(Socket socket, TAMGRM globalResource, Properties actionFormats,
                                  Properties actionClasses) {
    this.actionFormats = actionFormats;
    this.receiver = new TATCPIPReceiver(actionFormats, 2);
    this.socket = socket;
    this.globalResource = globalResource;
    this.actionClasses = actionClasses;
    setName(socket.getInetAddress().getHostAddress() + ":" + socket.getPort() + "-" + counter());
  }

  /**
   * Synchronized on the class, so that sessions constructed at the same time never get the same
   * number.
   */
  private static synchronized long counter() {
    try {
      counter = counter + 1;

    } catch (Exception e) {
      counter = 1;
    }
    return counter;
  }

  /**
   * Method to get global resource
   *
   * @return global resource
   */
  public TAMGRM getGlobalResource() {
    return this.globalResource;
  }

  public InetAddress getRemoteAddress() {
    return socket.getInetAddress();
  }

  public int getRemotePort() {
    return socket.getPort();
  }

  private int getSessionStatus() {
    int status = 1;
    synchronized (sessionStatus) {
      status = sessionStatus.intValue();
    }
    return status;
  }

  private void setSessionStatus(int value) {
    synchronized (sessionStatus) {
      sessionStatus = value;
    }
  }

  /**
   * Method reset default parameters for message
   *
   * @param message
   */
  private void setDefaultParameters(TAMessage message) {
    try {

      message.globalResource = globalResource;
      //Gets the socket channel we are waiting for activity on from
      SocketChannel sc = socket.getChannel();

      // Both selectors are opened once per session and reused. A replacement message created after
      // a null result therefore gets the same selectors. Registering requires the socket to come
      // from a SocketChannel in non-blocking mode. Otherwise the exception is logged and the
      // message's selector fields are left unset.
      if (receiveSelector == null) {
        // open selector to notify when input from server ready to be read
        receiveSelector = Selector.open();
        //Register the selector with the socket channel so we can wait on this particular socket connection
        sc.register(receiveSelector, SelectionKey.OP_READ);
      }

      if (sendSelector == null) {
        // open selector to notify when output to server ready to be writen
        sendSelector = Selector.open();
        //Register the selector with the socket channel so we can wait on this particular socket connection
        sc.register(sendSelector, SelectionKey.OP_WRITE);
      }

      message.receiveSelector = receiveSelector;
      message.sendSelector = sendSelector;
      message.sc = sc;
    } catch (Exception e) {
      MessengerLogFactory.instance().getLog().error("TATCPIPSessionController.setDefaultParameters(message)", e);
    }
  }

  /**
   * Method handle incoming messages and responds it
   *
   * @throws Exception
   */
  public void doWork() throws Exception {
    try {
      TAMessage message = new TAMessage();
      // reset default parameters for first message
      setDefaultParameters(message);

      // The loop ends when the receiver returns no result or when doExit sets the flag from
      // another thread.
      while (!isExit.get()) {

        // This is reset every round because an action may clear it to suppress the reply.
        message.needReply = true;
        setSessionStatus(STATUS_WAITING_REQUEST);
        // The receiver may hand back a different message object, so the reference is replaced.
        message = receiver.doWork(message);
        if (message.recvResult) {
          setSessionStatus(STATUS_DOING_ACTION);
          // Have result, Get action
          String actionName = message.getActionName();
          TAAction action = getAction(actionName);

          // Doing action
          if (action != null) {
            // With a pool, the action runs on a pool thread and is limited to TAMGRM.socketTimeout
            // milliseconds. A timeout or a failure yields null.
            if (this.pool != null) {
              message = doTask(action, message);
            } else
              message = action.doWork(message);
            if (message == null) {
              // exception cause null message, reset default parameters
              message = new TAMessage();
              setDefaultParameters(message);
            }
          } else {
            message.addArgument("okfail", "fail");
          }

          // If the action left no arguments, no reply is sent. The loop goes straight to the next
          // request and skips clearing the arguments.
          if (message.isArgumentsEmpty()) {
            continue;
          }
          if (message.needReply) {
            setSessionStatus(STATUS_SENDING_RESPOND);
            responseMessage(message);
          }

          setSessionStatus(STATUS_DONE);
        } else {
          this.isExit.set(true);
        }
        // clear all arguments
        message.clearArguments();
      }
    } catch (Exception e) {
      MessengerLogFactory.instance().getLog().error("TATCPIPSessionController.doWork()", e);
      // An exception whose message contains "existing connection" counts as the client closing the
      // connection and is not rethrown. Any other exception is rethrown after the status is set.
      if (e != null && e.getMessage() != null && e.getMessage().indexOf("existing connection") >= 0) {
        setSessionStatus(STATUS_CLIENT_CLOSED);
      } else {
        setSessionStatus(STATUS_EXCEPTION);
        throw e;
      }
    } finally {
      // The finally block always runs, so the socket and selectors are closed on every exit path.
      // The final status is what waitForShutDownCompleted waits for.
      shutDown();
      setSessionStatus(STATUS_SHUTDOWN_COMPLETED);
    }
  }

  /**
   * Returns null on timeout, interruption or an exception from the action. On timeout the
   * submitted task is not cancelled.
   */
  private TAMessage doTask(TAAction action, TAMessage message) {
    TAMessage result = null;
    try {
      TCPIPTask task = new TCPIPTask(action, message);
      Future<TAMessage> future = this.pool.submit(task);
      result = future.get(TAMGRM.socketTimeout, TimeUnit.MILLISECONDS);
    } catch (Exception e) {
      MessengerLogFactory.instance().getLog().error("TATCPIPSessionController.doTask()", e);
    }
    return result;
  }

  /**
   * Method create action by action name
   *
   * @param actionName
   * @return the action instance
   * @throws Exception
   */
  private TAAction getAction(String actionName) throws Exception {
    // Get action
    TAAction action = null;
    // The lookup uses the exact action name. An unknown name is logged and served by the "default
    // action" class; without one it gets null, and the caller answers "fail". Every request gets a
    // new action instance.
    if (actionClasses.get(actionName) != null) {
      action = ((Class<TAAction>) actionClasses.get(actionName)).newInstance();
    } else {
      // not found, use default action
      MessengerLogFactory.instance().getLog().error("class not found for action '" + actionName + "'", "tcpip session handler");
      Class<TAAction> defaultAction = (Class<TAAction>) actionClasses.get("default action");
      action = defaultAction == null ? null : defaultAction.newInstance();
    }
    return action;
  }

  /**
   * Method to send action result to client
   *
   * @param message
   * @throws Exception
   */
  private void responseMessage(TAMessage message) throws Exception {
    TATCPIPSender sender = new TATCPIPSender();
    String resultActionName = message.getActionName();
    // The format key is the action name without spaces, in lower case. For example, "Get Value"
    // becomes "getvalue".
    resultActionName = resultActionName.replace(" ", "").toLowerCase();
    message.setFormat(this.actionFormats.getProperty(resultActionName));
    message = sender.doWork(message);
  }

  /**
   * Not supported, always throws
   */
  public TAMessage doWork(TAMessage request) throws UnsupportedOperationException {
    throw new UnsupportedOperationException("Method doWork(TAMessage) is not supported on TCPIPConnectionHandler class");
  }

  /**
   * Blocks the caller, polling once a second, until the session thread finishes its shutdown. When
   * run calls this after doWork, the status is already complete and the call returns at once.
   */
  public void doExit() {
    this.isExit.set(true);
    receiver.shutDown();
    waitForShutDownCompleted();
  }

  private void waitForShutDownCompleted() {
    int status = getSessionStatus();
    while (status != STATUS_SHUTDOWN_COMPLETED && status != STATUS_EXCEPTION) {
      try {
        sleep(1000);
      } catch (InterruptedException e) {
        MessengerLogFactory.instance().getLog().error("Wait for shutdown completed", e);
      }
      status = getSessionStatus();
    }
  }

  /**
   * Method shutdown connections and selectors
   */
  private void shutDown() {

    try {

      // The receive selector is closed first. The send selector is woken so that a blocked select
      // returns before the selector is closed.
      if (this.receiveSelector != null) {
        this.receiveSelector.close();
        this.receiveSelector = null;
      }

      if (this.sendSelector != null && this.sendSelector.isOpen()) {
        this.sendSelector.wakeup();
      }

      if (this.sendSelector != null && this.sendSelector.isOpen()) {
        this.sendSelector.close();

      }

      if (this.sendSelector != null) {
        this.sendSelector = null;
      }

      if (this.socket != null && !this.socket.isClosed()) {
        this.socket.close();
      }

      // If a "clean up session" action is configured, it runs once per shutdown, after the socket
      // is closed.
      Class<TAAction> actionClass = ((Class<TAAction>) actionClasses.get("clean up session"));
      if (actionClass != null) {
        TAAction action = actionClass.newInstance();
        if (action != null)
          action.doWork();
        action = null;
      }

    } catch (Exception e) {
      MessengerLogFactory.instance().getLog().error("TATCPIPSessionController.shutDown()", e);
    }
  }

  /**
   * Runs the session, then shuts it down and removes it from the global resource
   */
  public void run() {
    try {
      doWork();
    } catch (Exception e) {
      MessengerLogFactory.instance().getLog().error("TATCPIPSessionController.run() cause by()", e);
    } finally {
      doExit();
      // Runs even when doWork throws, so a failed session still leaves the listener's list.
      removeFromGlobalResource();
    }
  }

  private void removeFromGlobalResource() {
    TAMGRM gResource = getGlobalResource();
    List<TATCPIPSessionController> myListThreads =
      (List<TATCPIPSessionController>) gResource.get("ListOfCreatedThreadsByListener");
    // A missing list is ignored.
    if (myListThreads != null)
      myListThreads.remove(this);
  }

  public void shutDownSession() {
    try {
      // Meant for other threads. It returns only after the session thread has shut down.
      doExit();
      removeFromGlobalResource();
    } catch (Exception e) {
      MessengerLogFactory.instance().getLog().error("TATCPIPSessionController.shutDownSession() cause by", e);
    }
  }

  public boolean isSocketAlive() {
    try {
      // isConnected stays true after the socket is closed, so isClosed must also be checked.
      if (this.socket == null || !this.socket.isConnected() || this.socket.isClosed())
        return false;

      return true;
    } catch (Exception e) {
      MessengerLogFactory.instance().getLog().error("TATCPIPSessionController.isSocketAlive() cause by", e);
    }
    return false;
  }

}
