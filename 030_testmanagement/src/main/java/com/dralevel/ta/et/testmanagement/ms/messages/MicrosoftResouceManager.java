package com.dralevel.ta.et.testmanagement.ms.messages;

import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

import java.util.Hashtable;
import java.util.Map;

/**
 * The Class MicrosoftResouceManager to manage all resources of TFS/ADO
 */
public class MicrosoftResouceManager {

	// prevent init from other class
	private MicrosoftResouceManager() {
		super();
	}

	private Map<TestManagementExternalToolType, MicrosoftMessageResource> map = new Hashtable<TestManagementExternalToolType, MicrosoftMessageResource>();

	/**
	 * Holder.
	 */
	private static class MicrosoftResouceManagerHolder {

		/** The Constant INSTANCE. */
		private static final MicrosoftResouceManager INSTANCE = new MicrosoftResouceManager();
	}

	/**
	 * Gets the single instance of the MicrosoftResouceManager.
	 *
	 * @return single instance of the MicrosoftResouceManager
	 */
	public static MicrosoftResouceManager getInstance() {
		return MicrosoftResouceManagerHolder.INSTANCE;
	}

	public MicrosoftMessageResource getResource(TestManagementExternalToolType type) {
		MicrosoftMessageResource resouce = null;
		// A null type gets a fresh TFS resource on each call. Any other type gets the resource
		// of that type, loaded and kept on first use.
		if (type == null) {
			resouce = new MicrosoftMessageResource(TestManagementExternalToolType.TFS);
		} else {
			resouce = map.get(type);
			if (resouce == null) {
				setResource(type);
				resouce = map.get(type);
			}
		}
		return resouce;
	}

	public void setResource(TestManagementExternalToolType type) {
		// Null is skipped since Hashtable rejects null keys; a repeat call replaces the earlier
		// resource with a newly loaded one.
		if (type != null) {
			map.put(type, new MicrosoftMessageResource(type));
		}
	}
}
