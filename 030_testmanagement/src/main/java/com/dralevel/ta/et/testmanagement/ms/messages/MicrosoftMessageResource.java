package com.dralevel.ta.et.testmanagement.ms.messages;

import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

import java.util.ResourceBundle;

/**
 * The Class MicrosoftMessageResource to manage message resource for the
 * TFS/ADO.
 */
public class MicrosoftMessageResource {

	private ResourceBundle resourceMsg = null;
	private static final String TFS_PROPERTIES = "com.dralevel.ta.et.testmanagement.ms.messages.TFSMessage";
	private static final String ADO_PROPERTIES = "com.dralevel.ta.et.testmanagement.ms.messages.ADOMessage";
	private TestManagementExternalToolType type = TestManagementExternalToolType.TFS;

	/**
	 * Instantiates a new microsoft message resource.
	 *
	 * @param type the type
	 */
	public MicrosoftMessageResource(TestManagementExternalToolType type) {
		this.type = type;
		// Only ADO selects the ADO bundle; TFS, any other type and null all load the TFS bundle.
		// Loading here is not caught, so a missing bundle fails construction.
		if (type == TestManagementExternalToolType.ADO) {
			resourceMsg = ResourceBundle.getBundle(ADO_PROPERTIES);
		} else {
			resourceMsg = ResourceBundle.getBundle(TFS_PROPERTIES);
		}
	}

	/**
	 * Gets the string.
	 *
	 * @param key the key
	 * @return the string
	 */
	public String getString(String key) {
		String result = "";
		try {
			if (resourceMsg == null) {
				resourceMsg = ResourceBundle.getBundle(TFS_PROPERTIES);
			}
			// A key the bundle lacks is logged and returns an empty string rather than throwing.
			result = resourceMsg.getString(key);
		} catch (Exception e) {
			LoggerUtils.getLogger(MicrosoftMessageResource.class.getSimpleName()).error("getString...", e);
		}
		return result;
	}

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	public TestManagementExternalToolType getType() {
		return type;
	}

	/**
	 * Sets the type.
	 *
	 * @param type the new type
	 */
	public void setType(TestManagementExternalToolType type) {
		// Changes only the reported type; the bundle chosen in the constructor stays loaded.
		this.type = type;
	}
}
