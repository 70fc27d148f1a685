/*
 * Selects which picture service class the factory instantiates.
 */
package com.dralevel.ta.service.picturecheck;

public enum ImportPictureMode {
	
	ADD,
	IMPORT,
	IMPORT_FROM_ZIP;

}
