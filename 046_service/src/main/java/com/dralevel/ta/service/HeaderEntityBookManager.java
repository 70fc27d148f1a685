/*
 * Finds where the body of a test module or action definition starts in its text, and for test
 * modules extracts the known-bug section found before that start. The starter index from
 * getStarterIndexForRefactor decides both whether a header exists and where it ends. The single
 * instance is created eagerly when the class loads.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.AbtAction;
import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.TestModule;

public class HeaderEntityBookManager {
    private static HeaderEntityBookManager instance = new HeaderEntityBookManager();

    public static HeaderEntityBookManager getInstance() {
        return instance;
    }

    public String getHeaderSessions(EntityBook entityBook, String content) {
        String headerSession = "";

        int starterIndex = getStarterIndexForRefactor(entityBook, content);
        // Only test modules whose body header sits after position 0 can have a header. A missing
        // header gives -1 and a header at the very start gives 0, and both lead to "".
        if ((starterIndex > 0) && (entityBook instanceof TestModule)) {
            headerSession = getMarkKnownBugSection(starterIndex, content);
        }

        return headerSession;
    }

    private String getMarkKnownBugSection(int startIndex, String content) {
        String markKnownBug = "";
        int markKnownBugIndex = content.indexOf("[markknownbug]");
        // only get the sesstion before the session test module
        if (markKnownBugIndex > -1 && (markKnownBugIndex < startIndex)) {
            markKnownBug = content.substring(markKnownBugIndex, startIndex);
        }

        return markKnownBug;
    }

    public int getStarterIndexForRefactor(EntityBook entityBook, String content) {
        if (entityBook instanceof TestModule) {
            // The header is the uppercased label followed by a tab, "TEST MODULE\t" or "ACTION
            // DEFINITION\t". indexOf returns -1 when it is absent, and other entity books always
            // get 0.
            return content.indexOf("test module".toUpperCase() + "\t");
        } else if (entityBook instanceof AbtAction) {
            return content.indexOf("action definition".toUpperCase() + "\t");
        } else {
            return 0;
        }
    }
}
