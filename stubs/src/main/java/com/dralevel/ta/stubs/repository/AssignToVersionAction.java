package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.messenger.metadata.TAMessage;
import com.dralevel.ta.model.difftool.HistoryInfo;

import java.util.List;

/**
 * Stand-in for the repository server's "assign to version" action: each version of "versionlist" gets the
 * revision of "historyinfo" (its date, the revision id) as its "assigned revision" setting.
 */
public class AssignToVersionAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) {
        List<String> versions = request.getArgumentAsList("versionlist");
        HistoryInfo revision = (HistoryInfo) request.getArgumentObjectByName("historyinfo");
        for (String id : versions) {
            if (!store().exists(id)) {
                throw new IllegalArgumentException("deleted entity " + id);
            }
            store().assign(id, store().id("setting type", "assigned revision"), String.valueOf(revision.getDate()));
        }
        return "ok";
    }
}
