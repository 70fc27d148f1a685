/*
 * Handles a performance-test request by printing how many characters the "data" argument holds, or
 * a failure line when it is absent, then returns the same message flagged for a reply.
 */
package com.dralevel.ta.messenger.action;

import com.dralevel.ta.messenger.metadata.TAAction;
import com.dralevel.ta.messenger.metadata.TAMessage;

public class Action_TestPerformance extends TAAction {
    public static final String TEST_PERFORMANCE_NAME = "test performance";

    @Override
    public String getName() {
        return TEST_PERFORMANCE_NAME;
    }

    @Override
    public void doWork() throws Exception {
    }

    @Override
    public TAMessage doWork(TAMessage message) throws Exception {
        String data = message.getArgumentAsString("data");
        if (data != null) {
            System.out.println("Received data " + data.length() + " byte(s)");
        } else {
            System.out.println("Received data failed");
        }
        // The reply is forced even when the sender cleared the flag.
        message.needReply = true;
        return message;
    }
}
