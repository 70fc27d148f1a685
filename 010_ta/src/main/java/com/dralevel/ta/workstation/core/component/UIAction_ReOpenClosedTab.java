/*
 * Reopens the newest item from the tab popup's recent list. actionPerformed takes entries from the
 * end of the list and removes each one it examines. It skips entries whose server, project or
 * logged-in user is gone, or whose entity or local result no longer exists, and stops at the first
 * entry that resolves. The found item is opened through OpenService, as a report when a report
 * name was stored.
 */
package com.dralevel.ta.workstation.core.component;

import com.dralevel.ta.client.resources.UIResource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.RecentEntity;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.ServerManager;
import com.dralevel.ta.core.service.ServiceReference;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.workstation.core.action.UIAction;
import com.dralevel.ta.workstation.service.OpenService;

import java.awt.event.ActionEvent;

public class UIAction_ReOpenClosedTab extends UIAction {
	private static final long serialVersionUID = 2117113675771339318L;

	public UIAction_ReOpenClosedTab() {
		super(UIResource.getString("CAPTION_OPEN_LATEST_RESULT"));
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		TabPopup tabPopup = TabPopup.getInstance(null);
		if (tabPopup.getListRecent().isEmpty()) return;
		Entity entity = null;
		Result result = null;
		String reportName = "";

		while (!tabPopup.getListRecent().isEmpty()) {
			// The last element is the newest; removing it on each pass walks the list backwards
			// until something resolves or the list empties.
			RecentEntity rEntity = tabPopup.getListRecent().get(tabPopup.getListRecent().size() - 1);
			Server server = ServerManager.getInstance().findServer(rEntity.getRepo());
			if (server == null) {
				tabPopup.getListRecent().remove(rEntity);
				continue;
			}
			Project project = server.findProject(rEntity.getProject());
			if (project == null) {
				tabPopup.getListRecent().remove(rEntity);
				continue;
			}
			// A server without a user makes the entry unusable, so it is dropped like a missing
			// server.
			if (project.getServer().getUser() == null) {
				tabPopup.getListRecent().remove(rEntity);
				continue;
			}
			if (rEntity.getTypeName().equals("local result")) {
				LocalResults localResult = (LocalResults) project.getResultTree().getLocalResults();
				// Rescans local results first so a result written since the last scan can still be
				// found.
				localResult.checkForLocalResults(false);
				result = localResult.getResult(rEntity.getEntityId());
				tabPopup.getListRecent().remove(rEntity);
				if (result == null) {
					continue;
				}
				break;
			} else {
				entity = project.getEs().getEntity(rEntity.getEntityId());
				reportName = rEntity.getReportName();
				tabPopup.getListRecent().remove(rEntity);
				if (entity == null) {
					continue;
				}
				break;
			}
		}
		// Disables the reopen command once the list is exhausted, even when every remaining entry
		// was discarded in this run.
		if (tabPopup.getListRecent().size() == 0) {
			tabPopup.getReopenClosedTab().setEnabled(false);
		}
		try {
			// A stored report name takes precedence over a plain open; if nothing resolved,
			// nothing is opened.
			if ((entity != null) && StringUtils.isNotBlank(reportName)) {
				((OpenService) ServiceReference.instance().get(OpenService.class)).openReporting(entity, reportName);
			} else if (entity != null) {
				((OpenService) ServiceReference.instance().get(OpenService.class)).doOpen(entity, result, false, this.selectedIndex);
			} else if (result != null) {
				((OpenService) ServiceReference.instance().get(OpenService.class)).doOpen(null, result, false);
			}
		} catch (Exception e) {
			getLogger().error("actionPerformed(ActionEvent arg0) cause by", e);
		}
	}
}
