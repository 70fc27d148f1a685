/*
 * Extends Editor with queries for interface sheets: locating rows by TA name or TA class, reading
 * element arguments and settings as Properties, selecting rows around saving, and listing elements
 * deleted from a given InterfaceEntity.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.entities.InterfaceEntity;

import java.util.List;
import java.util.Properties;

public interface InterfaceEditor extends Editor {
	
	boolean isEmpty();
	
	String getElementBySelectedRow();
	
	Properties getSettings();

	void selectRowByTANameForSaving(String attributeValue);

	void selectRowByTAName(String taName);

	List<String> getArgumentOfElement(String given_interface);
	
	int getRowByTAClass(String taClass);
	
	int getRowByTAName(String taName);

	int getFirstRowContainTAClass(String taClass);

	String getTANameFromInterface(String given_interface);

	String getArgTypeFromInterface(String interface_name);

	/**
	 * Unlike getFirstRowContainTAClass, this also takes a row as input.
	 */
	int getLastRowContainTAClass(String taClass, int row);

	void selectRowAfterSaveIdentify();

	List<String> detectDeletedElement(InterfaceEntity interfaceEntity);
	
	int getInterfaceElementPropertyNameRowIndex(int row);

	boolean isContainEntityInterfaceSetting();
}
