/*
 * Maps each import mode to a service class and builds a fresh instance on every call by
 * reflection. An unmapped mode, a failed instantiation or a class that is not an
 * AbstractPictureCheckService yields null.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.logging.LoggerUtils;

import java.util.HashMap;

public class PictureServiceFactory {
	static HashMap<ImportPictureMode, Class<?>> classesMap_Picture = new HashMap<ImportPictureMode, Class<?>>();
	
	static {
		classesMap_Picture.put(ImportPictureMode.IMPORT, ImportPictureCheckService.class);
		classesMap_Picture.put(ImportPictureMode.ADD, AddPictureCheckService.class);
		classesMap_Picture.put(ImportPictureMode.IMPORT_FROM_ZIP, ImportPictureCheckFromZipService.class);
	}
	
	public static AbstractPictureCheckService getPictureService(ImportPictureMode inputType) {
		if (classesMap_Picture.containsKey(inputType)) {
			Class<?> classCommand = classesMap_Picture.get(inputType);
			try {
				// newInstance needs an accessible no-argument constructor; any exception is logged
				// and null returned.
				Object obj = classCommand.newInstance();
				if (obj instanceof AbstractPictureCheckService)
					return (AbstractPictureCheckService) obj;
				else
					return null;
				
			} catch (Exception e) {
				LoggerUtils.getLogger("PictureServiceFactory").error("Cause exception by: ", e);
			}
		}
		return null;
	}
}
