/*
 * A service reference for closing a tab: it can close, report whether something is running and
 * return the selected entity, and each call may throw any Exception.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.service.Reference;

public interface IClosingTabService extends Reference {

	void doClose() throws Exception;
	
	boolean isRunning() throws Exception;
	
	Entity getSelectedEntity() throws Exception;
}
