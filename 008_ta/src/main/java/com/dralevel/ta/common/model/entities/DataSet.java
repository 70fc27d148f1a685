/*
 * Declares an EntityVariating type that can import data from a given File.
 */
package com.dralevel.ta.common.model.entities;

import java.io.File;

public interface DataSet extends EntityVariating {

    void importData(File dataFile);
}
