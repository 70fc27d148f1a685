/*
 * A single BaseConfig instance, built on the first getInstance call through the holder class. Both
 * attribute hooks are empty, so it loads and writes nothing of its own.
 */
package com.dralevel.ta.application.configuration;

public class SimpleABT extends BaseConfig
{

    private static class SimpleABTHolder
    {
        private static final SimpleABT INSTANCE = new SimpleABT();
    }

    private SimpleABT()
    {
        super();
    }

    public static SimpleABT getInstance()
    {
        return SimpleABTHolder.INSTANCE;
    }

    @Override
    protected void loadPrivateABTAttributes()
    {

    }

    @Override
    protected void writePrivateABTAttributes()
    {
    }
}
