/*
 * Wraps an action and its request message as a Callable, so an executor can run the action's
 * doWork on a pooled thread and hand back the reply message.
 */
package com.dralevel.ta.messenger.metadata;

import com.dralevel.ta.messenger.logging.MessengerLogFactory;

import java.util.concurrent.Callable;

public class TCPIPTask implements Callable<TAMessage>
{
    TAAction action;
    TAMessage message;

    public TCPIPTask( TAAction action, TAMessage message )
    {
        this.action = action;
        this.message = message;
    }

    @Override
    public TAMessage call() throws Exception
    {
        try
        {
            return action.doWork( message );
        }
        catch ( Exception e )
        {
            // Failures are logged rather than rethrown, so the Future yields null instead of
            // throwing.
            MessengerLogFactory.instance().getLog().error( "TCPIPTask.call()", e );
        }

        return null;
    }

    /**
     * After this, call logs a NullPointerException and returns null.
     */
    public void cleanup()
    {
        message = null;
        action = null;
    }
}
