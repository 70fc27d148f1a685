/*
 * Declares what a bug-tracker integration supplies for a project: authenticating and connecting,
 * fetching, refreshing and posting bugs, attaching files, loading field values and scheduling
 * tracker updates. getBug and authenticationService take a StringBuilder into which an
 * implementation can write error text.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.services.DBServices;
import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.bug.Bug;
import com.dralevel.ta.model.bug.ConnectionResult;
import com.dralevel.ta.model.bug.CreatedBugResult;
import com.dralevel.ta.model.bug.LoadingFieldResponse;

import java.util.List;

public interface IBugTrackerService {
	Bug getBug(Project project, String sessionID, String bugID, StringBuilder msgError, String userName, String Password );

	boolean authenticationService(Project project, String sessionID, StringBuilder msgError) throws Exception; 

	TAMessage attachFile (TAMessage message, Project project) throws Exception;

	boolean setSchedulerUpdateBugTracker(Project project, String sessionID, String scheduleInfo) throws Exception;

	ConnectionResult connect(Project project, String userName, String password, String bugTrackerProjectKey, String sessionID);

	LoadingFieldResponse loadFieldValues(Project project, String sessionID, List<String> caption);

	/**
	 * Unlike the other methods, this takes a message the caller has already built and the
	 * DBServices to send it through, rather than a project.
	 */
	CreatedBugResult postBug(TAMessage message, DBServices dbservice);

	String refreshBug(Project project, String sessionID, String entityBugIds, String username, String password) throws Exception;
}
