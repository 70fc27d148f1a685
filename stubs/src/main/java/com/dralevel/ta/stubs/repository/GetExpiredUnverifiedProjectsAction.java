package com.dralevel.ta.stubs.repository;

import com.dralevel.ta.messenger.metadata.TAMessage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the repository server's "get projects has expired unverified picture checks result" action:
 * the names of the projects holding a result whose "unverified picture checks" setting is above zero and whose
 * "start time" setting (StoreXmlResultAction keeps both) lies more than "expday" days back. Reply: the list.
 */
public class GetExpiredUnverifiedProjectsAction extends RepositoryActions.RSAction {
    @Override
    protected Object answer(TAMessage request, TAMessage reply) {
        long limit = System.currentTimeMillis() - Long.parseLong(request.getArgumentAsString("expday")) * 24 * 3600 * 1000;
        String unverified = store().id("setting type", "unverified picture checks");
        String startTime = store().id("setting type", "start time");
        ArrayList<String> projects = new ArrayList<>();
        for (String id : store().ofTypes(Collections.singletonList(store().id("entity type", "result")))) {
            String count = store().setting(id, unverified);
            String start = store().setting(id, startTime);
            if (count != null && Integer.parseInt(count) > 0 && start != null && Long.parseLong(start) < limit) {
                String project = store().name(store().project(id));
                if (!projects.contains(project)) {
                    projects.add(project);
                }
            }
        }
        return projects;
    }
}
