/*
 * Chooses local or repository submission of picture checks by looking up test-module run IDs in
 * the PictureCheckCache builder cache.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A factory to return an instance of AbstractSubmitPictureService
 */
public class SubmitPictureServiceFactory {

    public static AbstractSubmitPictureService getSubmitPictureService(
            Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {

        boolean submitLocalResult = true;
        Map<String, ResultEntity> cpBuilderCache = PictureCheckCache.getInstance().getCpBuilderCache();
        // With a missing or empty cache, every submission is local.
        if (cpBuilderCache == null || cpBuilderCache.isEmpty()) {
            return new SubmitLocalPictureService(modelMapping);
        }

        Iterator<CPTestModuleModel> iterator = modelMapping.keySet().iterator();
        // Only the first test module in the mapping decides. If its run ID is cached, all modules
        // go to the repository service; otherwise, including for an empty mapping, all stay local.
        if (iterator.hasNext()) {
            CPTestModuleModel testmoduleModel = iterator.next();
            String runID = testmoduleModel.getId();
            if (cpBuilderCache.get(runID) != null) {
                submitLocalResult = false;
            }
        }
        return submitLocalResult ? new SubmitLocalPictureService(modelMapping)
                : new SubmitRepoPictureService(modelMapping);
    }
}
