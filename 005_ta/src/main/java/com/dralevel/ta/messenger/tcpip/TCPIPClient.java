package com.dralevel.ta.messenger.tcpip;

import com.dralevel.ta.messenger.metadata.Problems;
import com.dralevel.ta.messenger.metadata.TAMessage;

import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * Declares a TCP/IP client: it connects to an address and port, sends a TAMessage with or without
 * waiting for the reply, exposes its channel and its send and receive selectors, and reports
 * failures through Problems.
 */
public interface TCPIPClient {
    SocketChannel getSocketChannel();

    Selector getSendSelector();

    Selector getRecieveSelector();

    TAMessage sendAndWait(TAMessage message, Problems problems);

    boolean send(TAMessage message);

    boolean connect(String ipAddress, int port);

    boolean canConnect(String ipAddress, int port);

    void close();

    String getIpAddress();

    void setIpAddress(String ipAddress);

    int getPort();

    void setPort(int port);

    boolean isConnect();

    Problems getError();

    void clear();

    boolean doConnect(String ipAddress, int port, Class<?>[] retryOn);
}
