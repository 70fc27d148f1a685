/*
 * Models one stored test run result. It computes a summary outcome from counter fields, records
 * baseline status as a variation/version pair in a setting, and walks child results in the entity
 * tree. setAsBaseline is the entry point: a result linked to a test module is handled on its own,
 * otherwise each not-yet-baselined child result is validated for unverified picture checks and
 * handed to its test module, and the statuses are collected. Each result owns a folder under the
 * server's files folder and an html folder under the server folder, and rename and deleteLocalData
 * act on both.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.TestModule;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CollectionUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.model.ResponseStatus;

import java.io.File;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.tree.TreeNode;

import org.apache.commons.lang.math.NumberUtils;

public class ResultEntityImpl extends EntityImpl implements ResultEntity {

    /**
     * Fixed at construction as <files folder>/<project id>/Results/<id>; because it depends only
     * on the id, a rename leaves it in place and only the files inside are renamed.
     */
    File resultFolder = null;

    public ResultEntityImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tResult, entProject, name);
        resultFolder = new File(server.getFilesFolder(), project.getId() + File.separator + "Results" + File.separator + id);
    }

    @Override
    public String getFieldValue(Field field) {
        // "result" is computed rather than stored. Any failure wins, then warnings or errors, then
        // ignored fails; missing or non-numeric counters count as 0 through the toInt default.
        // Example: run fail "0", run warn "2" gives "Passed with Warnings/Errors".
        if (field.getName().equals("result")) {
            if (NumberUtils.toInt(getFieldValue("run fail"), 0) > 0) {
                return "Failed";
            }
            if (NumberUtils.toInt(getFieldValue("run warn"), 0) > 0
                    || NumberUtils.toInt(getFieldValue("run err"), 0) > 0) {
                return "Passed with Warnings/Errors";
            }
            if (NumberUtils.toInt(getFieldValue("ignored fails"), 0) > 0) {
                return "Passed with known bug";
            }
            return "Passed";
        } else {
            return super.getFieldValue(field);
        }
    }

    @Override
    public boolean isBaseline() {
        // Any non-empty baseline setting counts, whether or not it matches the current variation
        // and version; isBaselineOf does that comparison.
        String baseline = getSetting(getTypes().sBaseline);
        if (baseline != null && !"".equals(baseline)) {
            return true;
        }
        return false;
    }

    public boolean isContainUnverifiedPictureChecks() {
        String unverifiedPictureChecks = getSetting(getTypes().sUnverifiedPictureChecks);
        // Integer.valueOf throws NumberFormatException for non-blank text that is not an integer,
        // and nothing here catches it.
        if (StringUtils.isNotBlank(unverifiedPictureChecks) && Integer.valueOf(unverifiedPictureChecks) > 0) {
            return true;
        }
        return false;
    }

    private List<String> buildVariationList(String variation) {
        // Lower-cases and trims each comma-separated part, so "Win, Chrome" becomes ["win",
        // "chrome"].
        String[] vars = variation.split(",");
        List<String> result = new ArrayList<>();
        for (String var : vars) {
            result.add(var.toLowerCase().trim());
        }
        return result;
    }

    private boolean isSameVariation(String firstVariation, String secondVariation) {
        // Cheap exact case-insensitive match first; the list comparison then tolerates differing
        // spaces and case around the commas.
        if (firstVariation.equalsIgnoreCase(secondVariation)) {
            return true;
        }
        return CollectionUtils.isEquals(buildVariationList(firstVariation), buildVariationList(secondVariation));
    }

    @Override
    public boolean isBaselineOf(String sVariation, String sVersion) {
        if (sVariation != null) {
            sVariation = sVariation.toLowerCase();
        }
        if (sVersion != null) {
            sVersion = sVersion.toLowerCase();
        }
        String baseline = getSetting(getTypes().sBaseline);
        if (baseline != null) {
            int pos = baseline.indexOf("%%%_@@@_$$$_@@@_%%%");
            if (pos >= 0) {
                String variation = baseline.substring(0, pos).toLowerCase();
                String version = baseline.substring(pos + "%%%_@@@_$$$_@@@_%%%".length()).toLowerCase();
                if (!version.equals(sVersion)) {
                    return false;
                }

                return sVariation != null && isSameVariation(variation, sVariation);
            }
        }
        return false;
    }

    @Override
    public String setBaseline(boolean bValue) {
        String baselineInfo = "";
        if (bValue) {
            baselineInfo = getVariation() + "%%%_@@@_$$$_@@@_%%%" + getVersion();
            assignSetting(getTypes().sBaseline, baselineInfo, true);
        } else {
            removeSetting(getTypes().sBaseline);
        }
        return saveToDB();
    }

    @Override
    public TestModule getTestModule() {
        // isResultOfTestModule treats a null here as "not linked to a test module".
        return (TestModule) getMasterEntity(getTypes().rResultOf, getTypes().tTestModule);
    }

    /**
     * The test module returns one status string per step. Blank strings and "ok" in any case are
     * skipped, and the rest are concatenated without a separator into one failure message. An
     * all-ok or empty list gives success.
     */
    private ResponseStatus setBaselineForTestModule(TestModule tm, ResultEntity resultEntity) {
        List<String> listStatus = tm.setResultBaseline(resultEntity);
        StringBuilder messageBuilder = new StringBuilder("");
        for (String status : listStatus) {
            if (StringUtils.isNotBlank(status) && !"ok".equalsIgnoreCase(status)) {
                messageBuilder.append(status);
            }
        }

        String status = messageBuilder.toString();
        if (StringUtils.isNotBlank(status)) {
            return new ResponseStatus(false, status);
        }

        return new ResponseStatus(true, "");
    }

    private ResponseStatus setBaselineForSingleResult(ResultEntity resultEntity) {
        TestModule tm = resultEntity.getTestModule();
        if (tm != null) {
            // A failed validation with a message returns early, so the test module's baseline is
            // left untouched.
            ResponseStatus responseStatus = validResultEntity(resultEntity);
            if (responseStatus != null && !responseStatus.isSuccess()
                    && StringUtils.isNotBlank(responseStatus.getMessage())) {
                return responseStatus;
            }
            return setBaselineForTestModule(tm, resultEntity);
        }

        // The message is formatted with this entity's name, even when resultEntity is a child.
        String errorMessage = String.format(
                Resource.getString("MSG_WS_TM_OF_RESULT_NOT_FOUND"), getName());
        return new ResponseStatus(false, errorMessage);
    }

    /**
     * With child results, each child not already baselined goes through the single-result path;
     * already-baselined children add no status, so the list can come back empty. Without children,
     * this result is used only if its module passes checkExistence(false). In that case a
     * validation failure is recorded but the module is still updated, so two statuses can be
     * returned.
     */
    private List<ResponseStatus> setBaselineForMultiResults() {
        List<ResponseStatus> listResponseStatus = new ArrayList<>();
        if (hasSubRuns()) {
            int nChildren = getChildCount();
            for (int i = 0; i < nChildren; i++) {
                TreeNode child = getChildAt(i);
                if (!(child instanceof ResultEntity)) {
                    continue;
                }
                ResultEntity subResultEntity = (ResultEntity) child;
                if (!subResultEntity.isBaseline()) {
                    listResponseStatus.add(setBaselineForSingleResult(subResultEntity));
                }
            }
        } else {
            TestModule tm = getTestModule();
            if (tm != null && tm.checkExistence(false)) {
                ResponseStatus responseStatus = validResultEntity(this);
                if (responseStatus != null && !responseStatus.isSuccess()
                        && StringUtils.isNotBlank(responseStatus.getMessage())) {
                    listResponseStatus.add(responseStatus);
                }
                listResponseStatus.add(setBaselineForTestModule(tm, this));
            } else {
                String errorMessage = String.format(
                        Resource.getString("MSG_WS_TM_OF_RESULT_NOT_FOUND"), getName());
                listResponseStatus.add(new ResponseStatus(false, errorMessage));
            }
        }

        return listResponseStatus;

    }

    /**
     * A result linked directly to a test module yields a one-element fixed-size list; otherwise
     * the multi-result path decides.
     */
    public List<ResponseStatus> setAsBaseline() {
        if (isResultOfTestModule()) {
            return Arrays.asList(setBaselineForSingleResult(this));
        }

        return setBaselineForMultiResults();
    }

    /**
     * Any unverified picture check (count > 0) rejects the result with a message naming it; a
     * non-integer setting surfaces as NumberFormatException.
     */
    private ResponseStatus validResultEntity(ResultEntity resultEntity) throws NumberFormatException {
        int totalUnverifiedPictureChecks = getTotalUnverifiedPictureChecks(resultEntity);
        if (totalUnverifiedPictureChecks > 0) {
            String message = Resource.getString("MSG_ERR_RESULT_CONTAINS_UNVERIFIED_PICTURE_CHECK");
            message = String.format(message, resultEntity.getName());
            return new ResponseStatus(false, message);
        }

        return new ResponseStatus(true, "");
    }

    private int getTotalUnverifiedPictureChecks(ResultEntity resultEntity) throws NumberFormatException {
        String unverifiedPicture = resultEntity.getSetting(resultEntity.getTypes().sUnverifiedPictureChecks);
        if (StringUtils.isNotBlank(unverifiedPicture)) {
            return Integer.valueOf(unverifiedPicture);
        }

        return 0;
    }

    public Date getEndTime() {
        try {
            // ZonedDateTime.parse expects an ISO zoned date-time. A missing setting throws
            // NullPointerException and malformed text throws a parse exception; both are caught
            // and yield null.
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(getSetting(getTypes().sFinishTime));
            return new Date(zonedDateTime.toInstant().toEpochMilli());
        } catch (Exception e) {
            return null;
        }
    }

    public Date getStartTime() {
        try {
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(getSetting(getTypes().sStartTime));
            return new Date(zonedDateTime.toInstant().toEpochMilli());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getVariation() {
        return getSetting(getTypes().sVariation);
    }

    @Override
    public String toString() {
        return getNameWithVariation();
    }

    /**
     * Version and then variation are each appended in braces when not empty. Example: name "Run1",
     * version "2.0", variation "win" gives "Run1 {2.0} {win}".
     */
    public String getNameWithVariation() {
        String sRet = getName();
        String sVersion = "";
        sVersion = getVersion();
        if (!"".equals(sVersion)) {
            sRet = sRet + " {" + sVersion + "}";
        }
        String sVariation = "";
        sVariation = getVariation();
        if (!"".equals(sVariation)) {
            sRet = sRet + " {" + sVariation + "}";
        }
        return sRet;
    }

    public boolean allSubResultBaselined() {
        // Only direct children are checked, and non-result children are ignored; with no child
        // results this returns true.
        int nChildCount = getChildCount();
        for (int i = 0; i < nChildCount; i++) {
            TreeNode child = getChildAt(i);
            if (child instanceof ResultEntity) {
                ResultEntity subResult = (ResultEntity) child;
                if (!subResult.isBaseline()) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isResultOfTestModule() {
        return getTestModule() != null;
    }

    public boolean hasSubRuns() {
        // True as soon as one direct child is a ResultEntity; other child types do not count.
        int nChildCount = getChildCount();
        for (int i = 0; i < nChildCount; i++) {
            TreeNode child = getChildAt(i);
            if (child instanceof ResultEntity) {
                return true;
            }
        }

        return false;
    }

    @Override
    public List<ResultEntity> getAllSubResultEntities() {
        // Depth-first: each child's own descendants are added before the child itself, so deeper
        // results come first.
        List<ResultEntity> subResultEntities = new ArrayList<>();
        int nChildCount = getChildCount();
        for (int i = 0; i < nChildCount; i++) {
            TreeNode child = getChildAt(i);
            if (child instanceof ResultEntity) {
                ResultEntity subResult = (ResultEntity) child;
                subResultEntities.addAll(subResult.getAllSubResultEntities());
                subResultEntities.add(subResult);
            }
        }

        return subResultEntities;
    }

    public File getResultFolder() {
        return resultFolder;
    }

    @Override
    public ResultEntity getSubResultWithId(String entityId) {
        ResultEntity subResult = null;
        List<Entity> subEntities = getChildrenOfType(getTypes().tResult);
        for (Entity entity : subEntities) {
            if (entity instanceof ResultEntity && entity.getId().equals(entityId)) {
                subResult = (ResultEntity) entity;
                break;
            }
        }

        if (subResult != null) {
            return subResult;
        }

        for (Entity entity : subEntities) {
            if (entity instanceof ResultEntity) {
                subResult = ((ResultEntity) entity).getSubResultWithId(entityId);
            }
            if (subResult != null) {
                break;
            }
        }

        return subResult;
    }

    @Override
    public String rename(String newName, boolean save) {
        // Both files are named after the current entity name, so they must be renamed before
        // super.rename changes getName(). A failure is only logged, and the entity rename still
        // proceeds.
        try {
            // rename result file (*.exi)
            FileUtil.renameFile(new File(getResultFolder(), getName() + ".exi").getAbsolutePath(),
                    new File(getResultFolder(), newName + ".exi").getAbsolutePath());
            // rename result html file (*.html)
            FileUtil.renameFile(new File(server.getServerFolder(), "html_result" + File.separator + project.getId()
                    + File.separator + this.id + File.separator + getName() + ".html").getAbsolutePath(),
                    new File(server.getServerFolder(), "html_result" + File.separator + project.getId() + File.separator
                            + this.id + File.separator + newName + ".html").getAbsolutePath());
        } catch (Exception e) {
            LOG.error("Unable to rename result files", e);
        }
        return super.rename(newName, save);
    }

    @Override
    public void deleteLocalData() {
        // Removes both the result folder and the per-result html folder under html_result/<project
        // id>/<id>.
        FileUtil.deleteDir(getResultFolder());
        FileUtil.deleteDir(new File(getProject().getServer().getServerFolder(),
                "html_result" + File.separator + getProject().getId() + File.separator + getId()));
    }

}
