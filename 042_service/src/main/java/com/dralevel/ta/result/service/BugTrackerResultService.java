/*
 * Builds known-bug details from a test result that has exactly one module summary. Its bugs are
 * first narrowed by the bug tracker's this-run status list through BugFilter. Each remaining bug
 * becomes a KnownBugInfo holding its entity id, the source text parsed from its id, and the
 * distinct test cases it directly marks. Any other shape of result gives an empty list.
 */
package com.dralevel.ta.result.service;

import com.dralevel.ta.core.model.xml.generated.XML_Bug;
import com.dralevel.ta.core.model.xml.generated.XML_KnownBugSummary;
import com.dralevel.ta.core.model.xml.generated.XML_MarkedLine;
import com.dralevel.ta.core.model.xml.generated.XML_Result;
import com.dralevel.ta.core.model.xml.generated.XML_TestModuleSummary;
import com.dralevel.ta.model.externaltool.bugtracker.BugTrackerExternalTool;
import com.dralevel.ta.result.model.KnownBugInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class BugTrackerResultService {
    public static List<KnownBugInfo> getKnownBugs(XML_Result xmlResult, BugTrackerExternalTool bugTrackerExternalTool) {
        List<KnownBugInfo> knownBugInfos = new ArrayList<>();
        // A result with zero or several module summaries skips all of this, so the empty list is
        // returned.
        if (xmlResult.getTestSuiteSummary().getTestModuleSummary().size() == 1) {
            XML_TestModuleSummary moduleSummary = xmlResult.getTestSuiteSummary().getTestModuleSummary().stream().findFirst().orElse(null);
            if (moduleSummary != null) {
                XML_KnownBugSummary knownBugSummary = moduleSummary.getKnownBugSummary();
                if (knownBugSummary != null) {
                    List<XML_Bug> bugList = knownBugSummary.getBug();
                    BugFilter bugFilter = new BugFilter(bugTrackerExternalTool.getListThisRunStatusFilter());
                    List<XML_Bug> filterBugList = bugFilter.filter(bugList);
                    if (CollectionUtils.isNotEmpty(filterBugList)) {
                        for (XML_Bug xmlBug : filterBugList) {
                            KnownBugInfo knownBugInfo = new KnownBugInfo();
                            knownBugInfo.setBugEntityId(xmlBug.getEntityId());
                            knownBugInfo.setExternalSource(getExternalSourceOfBug(xmlBug.getId()));
                            // The info is added before its marked tests are set, which works
                            // because the list holds the same object that is filled in below.
                            knownBugInfos.add(knownBugInfo);
                            List<String> lstMarkedTest = new ArrayList<>();
                            // Marked lines become distinct test case ids in first-seen order;
                            // lines flagged as inherited are left out, while a missing flag counts
                            // as not inherited.
                            for(XML_MarkedLine line : xmlBug.getMarkedLine()) {
                                if(!lstMarkedTest.contains(line.getTestCaseID())
                                        && (line.isInheritance() == null || line.isInheritance() != true)) {
                                    lstMarkedTest.add(line.getTestCaseID());
                                }
                            }
                            knownBugInfo.setLstMarkedTestCases(lstMarkedTest);
                        }
                    }
                }
            }
        }
        return knownBugInfos;
    }

    // The external source is the text inside the last parentheses of the bug id.
    private static String getExternalSourceOfBug(String id) {
        String source = "";
        // An id without "(" keeps the empty source.
        if (id.contains("(")) {
            int beginIndex = id.lastIndexOf("(");
            int lastIndex = id.lastIndexOf(")");
            // Example: for "ABC-12 (Tracker)" the last "(" is at 7 and ")" at 15, so substring(8,
            // 15) gives "Tracker".
            source = id.substring(beginIndex + 1, lastIndex);
        }
        return source;
    }

}
