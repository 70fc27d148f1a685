/*
 * Selects the bugs whose this-run status exactly matches an entry in the status list given at
 * construction, keeping their input order; a null or empty status list, or no bugs, yields an
 * empty list.
 */
package com.dralevel.ta.result.service;

import com.dralevel.ta.core.model.xml.generated.XML_Bug;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class BugFilter {
    private List<String> lstStatusFilter;

    public BugFilter(List<String> lstStatusFilter) {
        this.lstStatusFilter = lstStatusFilter;
    }

    public List<XML_Bug> filter(List<XML_Bug> bugs) {
        List<XML_Bug> bugsFilter = new ArrayList<>();
        if (CollectionUtils.isEmpty(lstStatusFilter) || CollectionUtils.isEmpty(bugs)) {
            return bugsFilter;
        }

        for(XML_Bug xmlBug : bugs) {
            if(isEligibleForSelection(xmlBug.getThisRun())) {
                bugsFilter.add(xmlBug);
            }
        }

        return bugsFilter;
    }

    private boolean isEligibleForSelection(String suggestedStatus) {
        // The match is exact and case-sensitive, and a match on a blank entry is rejected below,
        // so a blank status in the list never selects a bug.
        String result = lstStatusFilter.stream().filter(status -> suggestedStatus.equals(status)).findFirst().orElse(null);
        if(StringUtils.isNotBlank(result)) {
            return true;
        }
        return false;
    }
}
