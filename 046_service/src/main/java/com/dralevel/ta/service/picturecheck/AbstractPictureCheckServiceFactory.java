/*
 * Picks the baseline service for a PictureCheck entity, or the picture service for any other
 * entity, by import mode; any exception yields null.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.PictureCheck;

public class AbstractPictureCheckServiceFactory {

	public static AbstractPictureCheckService getPictureService(Entity entity, ImportPictureMode inputType) {
		try {
			if (entity instanceof PictureCheck) {
				return BaselineServiceFactory.getPictureService(inputType);
			}
			return PictureServiceFactory.getPictureService(inputType);
		} catch (Exception e) {
			return null;
		}
	}
}
