/*
 * A transform Result that is AutoCloseable and exposes a SAX ContentHandler to receive output.
 */
package com.dralevel.ta.result.model.source;

import javax.xml.transform.Result;

import org.xml.sax.ContentHandler;

public interface TAXMLResult extends AutoCloseable, Result{

  ContentHandler getHandler();
}
