/*
 * Result of one test case under a parent result. The run date is delegated to the parent, and
 * "result" uses the same precedence as ResultEntityImpl. Here, though, a missing or unparsable
 * fail, warn or err counter yields an empty string instead of counting as zero.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.TestCaseResult;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;

public class TestCaseResultImpl extends EntityImpl implements TestCaseResult {

    public TestCaseResultImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tTestCaseResult, entProject, name);
    }

    @Override
    public String getFieldValue(Field field) {
        if (field.getName().equals("run date")) {
            // The parent is cast to ResultEntity, which throws for any other parent type; a null
            // parent gives null.
            ResultEntity parentResult = (ResultEntity) getParent();
            if (parentResult != null) {
                return parentResult.getFieldValue(field);
            }

            return null;
        } else if (field.getName().equals("result")) {
            Integer fails = CoreUtils.toInteger(getFieldValue("run fail"));
            if (fails == null) {
                return "";
            }
            if (fails > 0) {
                return "Failed";
            }
            Integer warns = CoreUtils.toInteger(getFieldValue("run warn"));
            Integer errs = CoreUtils.toInteger(getFieldValue("run err"));
            // Both counters must convert before either is tested. Example: warn "1" with err
            // missing gives "", not a warning outcome.
            if (warns == null || errs == null) {
                return "";
            }
            if (warns > 0 || errs > 0) {
                return "Passed with Warnings/Errors";
            }

            Integer ignoredFailed = CoreUtils.toInteger(getFieldValue("ignored fails"));
            // A missing ignored-fails counter just means no known bug, unlike the other counters.
            if (ignoredFailed != null && ignoredFailed > 0) {
                return "Passed with known bug";
            }
            return "Passed";
        } else {
            return super.getFieldValue(field);
        }
    }

}
