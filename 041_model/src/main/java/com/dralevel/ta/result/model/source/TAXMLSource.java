/*
 * A transform Source that is also AutoCloseable, so it can be used in try-with-resources.
 */
package com.dralevel.ta.result.model.source;

import javax.xml.transform.Source;

public interface TAXMLSource extends AutoCloseable, Source{
  
}
