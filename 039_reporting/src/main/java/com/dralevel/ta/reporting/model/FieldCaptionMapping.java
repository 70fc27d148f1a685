/*
 * Picks the caption shown for a field by entity type. The generic name caption becomes an ID label
 * for test cases, test objectives, bugs and test steps, and for test steps notes becomes an
 * expected-result label; a null field gives an empty caption.
 */
package com.dralevel.ta.reporting.model;

import com.dralevel.ta.common.message.FieldsCaptionConst;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Field;

public class FieldCaptionMapping {

	public static String getCaption(Field field, String entityTypeName) {
		if(field == null)
			return "";
		String caption =  field.getCaption();
		
		if(FieldsCaptionConst.CAP_NAME.equalsIgnoreCase(field.getCaption())){
			if("test case".equalsIgnoreCase(entityTypeName))
				caption = "ID";
			else if("test objective".equalsIgnoreCase(entityTypeName))
				caption = "ID";
			else if("bug".equalsIgnoreCase(entityTypeName))
				caption = Resource.getString("BUG_ID");
				
		}
		
		if("test step".equalsIgnoreCase(entityTypeName)){
			if(FieldsCaptionConst.CAP_NAME.equalsIgnoreCase(field.getCaption()))				
				caption = "ID";
			else if(FieldsCaptionConst.CAP_NOTES.equalsIgnoreCase(field.getCaption()))
				caption = Resource.getString("EXPECTED_RESULT");
		}
		return caption;
		
	}

}
