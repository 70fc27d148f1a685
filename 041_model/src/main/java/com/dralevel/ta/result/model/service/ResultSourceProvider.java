/*
 * Declares a factory for the wrapped StAX and transform objects used by result parsing, and offers
 * each one over a raw stream and over a File. Every type it produces is AutoCloseable, so callers
 * can open them in try-with-resources. Readers and sources take in input, while writers and
 * results produce output.
 */
package com.dralevel.ta.result.model.service;

import com.dralevel.ta.core.service.BaseService;
import com.dralevel.ta.result.model.source.TAXMLEventReader;
import com.dralevel.ta.result.model.source.TAXMLEventWriter;
import com.dralevel.ta.result.model.source.TAXMLResult;
import com.dralevel.ta.result.model.source.TAXMLSource;
import com.dralevel.ta.result.model.source.TAXMLStreamReader;
import com.dralevel.ta.result.model.source.TAXMLStreamWriter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public interface ResultSourceProvider extends BaseService {

  /**
   * Every factory method declares a checked Exception, so callers must handle or rethrow a failure
   * to create the object.
   */
  TAXMLStreamWriter createWriter(OutputStream os) throws Exception;
  
  TAXMLStreamWriter createWriter(File output) throws Exception;
  
  TAXMLStreamReader createReader(InputStream is) throws Exception;
  
  TAXMLStreamReader createReader(File input) throws Exception;
  
  TAXMLEventWriter createEventWriter(OutputStream os) throws Exception;
  
  TAXMLEventWriter createEventWriter(File output) throws Exception;
  
  TAXMLEventReader createEventReader(InputStream is) throws Exception;

  TAXMLEventReader createEventReader(File input) throws Exception;

  TAXMLSource createSource(InputStream is) throws Exception;

  TAXMLSource createSource(File input) throws Exception;

  TAXMLResult createResult(OutputStream os) throws Exception;

  TAXMLResult createResult(File output) throws Exception;
}
