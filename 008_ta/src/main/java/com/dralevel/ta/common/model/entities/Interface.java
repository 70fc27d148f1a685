/*
 * Declares an interface folder that also keeps rename history.
 */
package com.dralevel.ta.common.model.entities;

public interface Interface extends InterfaceFolder, IRememberRenameHistory {

  boolean createClassMapsInf();

  boolean isDefaultInterface();
}
