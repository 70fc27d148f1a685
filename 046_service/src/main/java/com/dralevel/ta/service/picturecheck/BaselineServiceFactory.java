/*
 * Maps each import mode to a baseline service class and creates an instance by reflection.
 * Unmapped modes, logged instantiation failures and classes outside the base type return null.
 */
package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.logging.LoggerUtils;

import java.util.HashMap;

public class BaselineServiceFactory {
	static HashMap<ImportPictureMode, Class<?>> classesMap_Baseline = new HashMap<>();
	static {
		classesMap_Baseline.put(ImportPictureMode.IMPORT, ImportBaselineService.class);
		classesMap_Baseline.put(ImportPictureMode.ADD, AddBaselineService.class);
		classesMap_Baseline.put(ImportPictureMode.IMPORT_FROM_ZIP, ImportBaselineFromZipService.class);
	}

	public static AbstractPictureCheckService getPictureService(ImportPictureMode inputType) {
		if (classesMap_Baseline.containsKey(inputType)) {
			Class<?> classCommand = classesMap_Baseline.get(inputType);
			try {
				// A new instance per call keeps the entity and model set by one caller from
				// leaking into another; each class needs an accessible no-argument constructor.
				Object obj = classCommand.newInstance();
				if (!(obj instanceof AbstractPictureCheckService))
					return null;
				return (AbstractPictureCheckService) obj;
			} catch (Exception e) {
				LoggerUtils.getLogger("BaselineServiceFactory").error("Cause exception by: ", e); //$NON-NLS-1$
				return null;
			}
		}
		return null;
	}
}
