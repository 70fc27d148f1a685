/*
 * Bundles a TAXMLStreamReader, a TAXMLStreamWriter and a stack of tag strings so they can be
 * passed around as one object; it only stores and returns them.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.util.Stack;

public class ExiStreamInfo
{
    
    private TAXMLStreamReader exiReader;
    private TAXMLStreamWriter exiWriter;
    private Stack<String> tagStack;

    public ExiStreamInfo(TAXMLStreamReader exiReader, TAXMLStreamWriter exiWriter, Stack<String> tagStack)
    {
        this.exiReader = exiReader;
        this.exiWriter = exiWriter;
        // The stack is kept by reference, not copied, so pushes and pops made through getTagStack
        // are seen by whoever built this object, and the other way round.
        this.tagStack = tagStack;
    }

    public TAXMLStreamReader getExiReader()
    {
        return exiReader;
    }


    public void setExiReader(TAXMLStreamReader exiReader)
    {
        this.exiReader = exiReader;
    }

    public TAXMLStreamWriter getExiWriter()
    {
        return exiWriter;
    }

    public void setExiWriter(TAXMLStreamWriter exiWriter)
    {
        this.exiWriter = exiWriter;
    }

    public Stack<String> getTagStack()
    {
        return tagStack;
    }
    public void setTagStack(Stack<String> tagStack)
    {
        this.tagStack = tagStack;
    }



}
