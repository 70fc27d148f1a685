package com.dralevel.ta.messenger.metadata;

/**
 * Define a Receiver action. A receiver action is an action which will receiving the message and then perform its job. Just inherit it when we want
 * to use its feature: performing long-time task so that we can get response later. (we do not need to keep incoming thread)
 * 
 */
public abstract class TAReceiver extends TAAction
{
    /**
     * Receivers never run the no-argument doWork(); calling it always throws
     * UnsupportedOperationException.
     */
    @Override
    public void doWork() throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException("doWork method is not support in class Receiver");
    }
}
