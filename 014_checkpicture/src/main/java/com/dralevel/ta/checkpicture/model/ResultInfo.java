/*
 * Holds a test suite summary, a test module, a set of known-bug line strings and a list of picture
 * check models, and at construction derives from that list the set of CurrentPicName values of the
 * models flagged as modified. The setters return this for chaining and replace fields in place;
 * none of them recomputes that derived set.
 */
package com.dralevel.ta.checkpicture.model;

import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class ResultInfo
{
    private XML_TestSuiteSummary objectSummary;
    private CPTestModuleModel testModule;
    private Set<String> markedKnownBugLines;
    private List<CPPictureCheckModel> pictureCheckModels;

    private Set<String> modifiedIds;

    public ResultInfo(XML_TestSuiteSummary objectSummary, CPTestModuleModel testModule, Set<String> markedKnownBugLines,
            List<CPPictureCheckModel> pictureCheckModels)
    {
        this.objectSummary = objectSummary;
        this.testModule = testModule;
        this.markedKnownBugLines = markedKnownBugLines;
        this.pictureCheckModels = pictureCheckModels;

        // Computed once here, after pictureCheckModels is assigned, so later calls to
        // setPictureCheckModels leave getModifiedIds unchanged.
        this.modifiedIds = initModifiedIds();
    }

    private Set<String> initModifiedIds()
    {
        // CollectionUtils.isEmpty is true for both a null and an empty list, so either gives a new
        // empty set.
        if (CollectionUtils.isEmpty(pictureCheckModels))
        {
            return new HashSet<>();
        }
        else
        {
            // Skips null entries and unmodified models and keeps each remaining model's
            // CurrentPicName property; collecting into a set drops repeats, so models [null,
            // modified "a", unmodified "b", modified "a"] give {"a"}.
            return pictureCheckModels.stream().filter(model -> {
                return model != null && model.isModified();
            }).map(model -> {
                return model.getProperty("CurrentPicName");
            }).collect(Collectors.toSet());
        }
    }

    public XML_TestSuiteSummary getObjectSummary()
    {
        return objectSummary;
    }

    public ResultInfo setObjectSummary(XML_TestSuiteSummary objectHeader)
    {
        this.objectSummary = objectHeader;
        return this;
    }

    public CPTestModuleModel getTestModule()
    {
        return testModule;
    }

    public ResultInfo setTestModule(CPTestModuleModel testModule)
    {
        this.testModule = testModule;
        return this;
    }

    public Set<String> getMarkedKnownBugLines()
    {
        return markedKnownBugLines;
    }

    public ResultInfo setMarkedKnownBugLines(Set<String> markedKnownBugLines)
    {
        this.markedKnownBugLines = markedKnownBugLines;
        return this;
    }

    public List<CPPictureCheckModel> getPictureCheckModels()
    {
        return pictureCheckModels;
    }

    public ResultInfo setPictureCheckModels(List<CPPictureCheckModel> pictureCheckModels)
    {
        this.pictureCheckModels = pictureCheckModels;
        return this;
    }

    public Set<String> getModifiedIds()
    {
        return modifiedIds;
    }

}
