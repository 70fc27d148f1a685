package com.dralevel.ta.messenger.resource;

/**
 * This file contains all properties keys for the TAMessenger bundle. 
 * 
 */
public final class TAMessengerKeys {

    /**
     * Constructor for unable to instantiate.
     */
    private TAMessengerKeys() {
        // do nothing.
    }

    /** TIMEOUT_IN_WAITING */
    public static final String TIMEOUT_IN_WAITING = "TIMEOUT_IN_WAITING";
    /** TIMEOUT_IN_SENDING */
    public static final String TIMEOUT_IN_SENDING = "TIMEOUT_IN_SENDING";    
    /** MSG_ERR_CANNOT_CONNECT_TO_MACHINE */
    public static final String MSG_ERR_CANNOT_CONNECT_TO_MACHINE = "MSG_ERR_CANNOT_CONNECT_TO_MACHINE";
}
