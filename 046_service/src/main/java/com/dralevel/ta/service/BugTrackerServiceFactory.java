/*
 * Process-wide registry mapping each supported bug tracker type to its service. The holder class
 * builds the single instance on first getInstance call, and class initialisation makes that
 * creation happen once. The map is filled only in the constructor, with Jira and TFS entries.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.model.externaltool.BugTrackerExternalToolType;

import java.util.HashMap;

public class BugTrackerServiceFactory {

	private static class BugTrackerServiceFactoryHolder {
		private static final BugTrackerServiceFactory INSTANCE = new BugTrackerServiceFactory();
	}

	private HashMap<BugTrackerExternalToolType, IBugTrackerService> services;

	public static BugTrackerServiceFactory getInstance() {
		return BugTrackerServiceFactoryHolder.INSTANCE;
	}

	private BugTrackerServiceFactory() {
		services = new HashMap<>();
		services.put(BugTrackerExternalToolType.BUG_TRACKER_JIRA, new JiraBugEntityService());
		services.put(BugTrackerExternalToolType.BUG_TRACKER_TFS, new TFSBugEntityService());
	}

	/**
	 * A null type or one with no entry throws BugEntityServiceNotFoundException with a localized
	 * message. The same service instance is returned on every call for a type.
	 */
	public IBugTrackerService getBugEntityService(BugTrackerExternalToolType type) throws Exception {
		if (type == null || !services.containsKey(type)) {
			throw new BugEntityServiceNotFoundException(Resource.getString("MSG_WS_BUG_TRACKER_CANNOT_LOAD"));
		}
		return services.get(type);
	}
}
