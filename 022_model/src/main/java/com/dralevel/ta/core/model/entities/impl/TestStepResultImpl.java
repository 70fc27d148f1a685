/*
 * Models a test step result and computes two display fields itself: the run date comes from the
 * parent test case result, and the result text is derived from the run fail, run warn, run err and
 * ignored fails counts. All other fields use the inherited lookup.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.TestCaseResult;
import com.dralevel.ta.common.model.entities.TestStepResult;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;

public class TestStepResultImpl extends EntityImpl implements TestStepResult
{
    public TestStepResultImpl(EntityServices es, String id, Project entProject, String name)
    {
        super(es, id, es.getTypes().tTestStepResult, entProject, name);
    }

    @Override
    public String getFieldValue(Field field)
    {
        if (field.getName().equals("run date"))
        {
            // The parent must be a TestCaseResult for this cast; a missing parent gives null.
            TestCaseResult testCaseResult = (TestCaseResult) this.getParent();
            if (testCaseResult != null) { return testCaseResult.getFieldValue(field); }
            return null;
        }
        else if (field.getName().equals("result"))
        {
            // The fail count decides first: any value above zero gives "Failed" without reading
            // the other counts, and a missing fail count gives an empty string.
            Integer fails = CoreUtils.toInteger(this.getFieldValue("run fail"));
            if (fails == null) return "";
            if (fails.intValue() > 0)
            {
                return "Failed";
            }
            else
            {
                // Example: fails 0, warns 2, errs 0 gives "Passed with Warnings/Errors"; fails,
                // warns and errs all 0 with ignored fails 1 gives "Passed with known bug", and a
                // missing ignored count counts as zero.
                Integer warns = CoreUtils.toInteger(this.getFieldValue("run warn"));
                Integer errs = CoreUtils.toInteger(this.getFieldValue("run err"));
                if (warns == null || errs == null)
                {
                    return "";
                }
                else
                {
                    if (warns.intValue() > 0 || errs.intValue() > 0)
                    {
                        return "Passed with Warnings/Errors";
                    }
                    else
                    {
                        Integer ignoredFailed =
                            CoreUtils.toInteger(this.getFieldValue("ignored fails"));
                        if (ignoredFailed != null && ignoredFailed.intValue() > 0)
                        {
                            return "Passed with known bug";
                        }
                        else
                        {
                            return "Passed";
                        }
                    }
                }
            }
        }
        else
        {
            return super.getFieldValue(field);
        }
    }
}
