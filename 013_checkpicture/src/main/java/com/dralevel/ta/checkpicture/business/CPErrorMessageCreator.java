/*
 * Turns a CPProblem into one display string per error, using format strings looked up in the CP
 * resource bundle by error code.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.ui.resources.CPResource;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.model.error.AbstractErrorMessageCreator;
import com.dralevel.ta.model.error.CPError;
import com.dralevel.ta.model.error.CPProblem;

import java.util.ArrayList;
import java.util.List;

public class CPErrorMessageCreator extends AbstractErrorMessageCreator {
	
	 
	@Override
	protected String getMessageFormat(String code) {
		return CPResource.getString(code);
	}

	/**
	 * Returns null, not an empty list, for a null or OK problem. A non-blank prefix is joined to
	 * its message as "prefix: message".
	 */
	public List<String> createErrorMessage(CPProblem problems) {		
		if(problems == null || problems.isOk()){
			return null;
		}
		
		List<String> result = new ArrayList<>();	
		List<CPError> errors = problems.getErrors();		
		for (CPError error : errors) {
			String msg = null;
			if (StringUtils.isNotBlank(error.getMsgPrefix())) {
				msg = String.format("%s: %s", error.getMsgPrefix(), createErrorMessage(error));
			}else {
				msg = createErrorMessage(error);
			}
			
			result.add(msg);
		}
				
		return result;
	}
}
