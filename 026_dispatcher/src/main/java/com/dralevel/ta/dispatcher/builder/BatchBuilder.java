package com.dralevel.ta.dispatcher.builder;

import com.dralevel.ta.dispatcher.core.model.DataInfo;
import com.velravex.TestModule;

/**
 * This interface defines the contract for building and updating test module data in batch operations.
 *
 * It provides methods for creating and updating DataInfo objects that contain test module information.
 * Implementations of this interface are responsible for providing the specific logic to create and update
 * the DataInfo objects according to their requirements.
 */
public interface BatchBuilder {

  /**
   * Builds a DataInfo object from the given data.
   *
   * @param data The input data used to build the DataInfo object.
   * @return A DataInfo object built from the input data.
   * @throws Exception If any error occurs during the DataInfo object creation.
   */
  DataInfo build(String data) throws Exception;

  /**
   * Updates a DataInfo object with the information from the given TestModule object.
   *
   * @param data   The DataInfo object to be updated.
   * @param module The TestModule object containing the test module information.
   * @return The updated DataInfo object.
   * @throws Exception If any error occurs during the DataInfo object update.
   */
  DataInfo update(DataInfo data, TestModule module) throws Exception;


}
