package com.dralevel.ta.result.model.iexport;

/**
 * Represents the export/import types.
 */
public enum EXIM_TYPE {
		/**
		 * REPO and LOCAL are the only two export/import types.
		 */
		REPO, 
		LOCAL
}
