/*
 * Declares an Entity wrapping a MarkAsKnownBug model object, with a setter and getter for it. It
 * also exposes an int line, a section name, a TestModule and a BugEntity.
 */
package com.dralevel.ta.common.model.bugtracker;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.model.bug.MarkAsKnownBug;

public interface MarkAsKnownBugEntity extends Entity {

    void setMarkAsKnownBug(MarkAsKnownBug bug);

    MarkAsKnownBug getMarkAsKnownBug();

    int getLine();

    String getSectionName();

    TestModule getTestModuleEntity();

    BugEntity getBugEntity();

}
