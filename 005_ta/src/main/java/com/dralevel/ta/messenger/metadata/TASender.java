package com.dralevel.ta.messenger.metadata;

/**
 * Define a Sender action. A sender action is an action which will send the message and then jump to next task without waiting. Just inherit it
 * when we want to use its feature: performing long-time task so that we can get response later. (we do not need to keep incoming thread)
 * 
 */
public abstract class TASender extends TAAction
{
    /**
     * All three overrides are empty: doWork does nothing, and doWork(request) and getName() return
     * null. Callers must accept null here.
     */
    @Override
    public void doWork() throws Exception
    {
    }

    @Override
    public TAMessage doWork(TAMessage request) throws Exception
    {
        return null;
    }

    @Override
    public String getName()
    {
        return null;
    }
}
