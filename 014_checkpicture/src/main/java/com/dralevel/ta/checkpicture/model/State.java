/*
 * Pairs a Boolean execution flag with a value of any type, both changeable through setters.
 */
package com.dralevel.ta.checkpicture.model;

public class State
{
    private Boolean allowExecution;
    private Object value;
    
    public State(Boolean allowExecution, Object value)
    {
        this.allowExecution = allowExecution;
        this.value = value;
    }

    /**
     * Returns the wrapper type, so a null flag throws NullPointerException if unboxed into a
     * boolean condition.
     */
    public Boolean isAllowExecution()
    {
        return allowExecution;
    }
    
    public void setAllowExecution(Boolean allowExecution)
    {
        this.allowExecution = allowExecution;
    }

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }
    
    
}
