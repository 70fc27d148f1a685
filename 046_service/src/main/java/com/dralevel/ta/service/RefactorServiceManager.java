/*
 * Keeps one RefactorService per Project in a process-wide singleton, created lazily through the
 * holder-class idiom. get creates and caches a project's service on its first request.
 * removeRefactorService drops the service, so the next get builds a fresh one.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RefactorServiceManager {
    private Map<Project, RefactorService> services = new ConcurrentHashMap<>();

    static class Holder {
        static final RefactorServiceManager INSTANCE = new RefactorServiceManager();
    }

    private RefactorServiceManager() {}

    public static RefactorServiceManager instance() {
        return Holder.INSTANCE;
    }

    public RefactorService get(Project project) {
        RefactorService refactorService = services.get(project);

        if (refactorService == null) {
            refactorService = new RefactorService(project);
            services.put(project, refactorService);
        }

        return refactorService;
    }

    public void removeRefactorService(Project project) {
        services.remove(project);
    }
}
