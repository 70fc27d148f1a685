/*
 * Reads a text file into a string and finds section markers in book text, trying an uppercase
 * marker before its lowercase form. The methods are independent and keep no state besides the
 * logger.
 */
package com.dralevel.ta.common.util;

import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class ServiceUtilities {

  private static final Logger logger = LoggerUtils.getLogger("ServiceUtilities");

  /**
   * Reads the file as UTF-8 line by line, appending a newline after each line, so CRLF endings
   * become LF and the last line also ends with one; on any error it logs and returns the text read
   * so far, possibly empty.
   */
  public static String constructStringFromFile(String path) {
    BufferedReader buffered = null;
    StringBuffer sb = new StringBuffer();
    try {
      InputStream is = new BufferedInputStream(new FileInputStream(path));
      Reader reader = new InputStreamReader(is, "UTF-8");
      buffered = new BufferedReader(reader);

      String data = null;
      while ((data = buffered.readLine()) != null) {
        sb.append(data);
        sb.append("\n");
      }
    } catch (Exception e) {
      logger.error("constructStringFromFile...", e);
    } finally {
      if (buffered != null)
        try {
          buffered.close();
        } catch (IOException e) {
          logger.error("constructStringFromFile...", e);
        }
    }

    return sb.toString();
  }

  /**
   * For a TestModule the marker is test module, otherwise action definition; the uppercase form is
   * tried first, and -1 means neither form occurs.
   */
  public static int getBreakerIndex(EntityBook book, String fileContent) {
    String breaker = "action definition".toUpperCase();
    if (book instanceof TestModule) {
      breaker = "test module".toUpperCase();
    }
    int result = fileContent.indexOf(breaker);

    if (result == -1) {
      breaker = "action definition";
      if (book instanceof TestModule) {
        breaker = "test module";
      }
      result = fileContent.indexOf(breaker);
    }

    return result;
  }

  /**
   * For a TestModule both searches use [markknownbug], so the second repeats the first.
   */
  public static int getMarkAsKnownBugBreakerIndex(EntityBook book, String fileContent) {
    String breaker = "action definition".toUpperCase();
    if (book instanceof TestModule) {
      breaker = "[markknownbug]";
    }
    int result = fileContent.indexOf(breaker);

    if (result == -1) {
      breaker = "action definition";
      if (book instanceof TestModule) {
        breaker = "[markknownbug]";
      }
      result = fileContent.indexOf(breaker);
    }

    return result;
  }
}
