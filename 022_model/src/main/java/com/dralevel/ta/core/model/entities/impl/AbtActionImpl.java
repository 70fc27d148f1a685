/*
 * Represents an action definition whose arguments live both as child Argument entities in the
 * database and as tab-separated rows in a local script file. newFiles writes the file from the
 * stored children, and collectArgumentsFromLocal parses it back. checkIn then pushes the parsed
 * rows into the database through updateArguments, which creates, updates, deletes and reorders the
 * children before saving the action. updateArgumentsFromListEntity does the same work from UI
 * definitions and records renames. deleteArgumentFromLocal and replaceArgumentFromLocal edit the
 * local file in place.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.actions.ArgumentDefinition;
import com.dralevel.ta.common.model.entities.AbtAction;
import com.dralevel.ta.common.model.entities.Argument;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.SettingType;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.model.rename.RenameModel;
import com.dralevel.ta.script.cache.ItemType;
import com.dralevel.ta.service.RefactorService;
import com.dralevel.ta.service.RefactorServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AbtActionImpl extends EntityVariatingImpl implements AbtAction {
    /**
     * Width of the String arrays used for argument rows. Parsed rows fill slots 0 to 4 with name,
     * default value, description, type and modifier. The row rebuilt in replaceArgumentFromLocal
     * uses all six, starting with the row keyword. It is also the initial capacity of the argument
     * lists.
     */
    private static final int ARG_LIST_SIZE = 6;

    private List<String> arguments;

    public List<String> getArguments() {
        return arguments;
    }

    public void setArguments(List<String> arguments) {
        this.arguments = arguments;
    }

    public AbtActionImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tAction, entProject, name);
    }

    /**
     * Regenerates the local file from the stored child arguments. Take an action Login with one
     * argument user whose only setting is type String. The output is a line ACTION DEFINITION,
     * tab, Login, then a blank line, then a column header starting with a tab. Last comes the row
     * argument, user, empty, empty, String, empty, with each column followed by a tab.
     */
    public void newFiles() {
        Types types = server.getEntityService().getTypes();

        StringBuilder sb = new StringBuilder(300);
        sb.append("action definition".toUpperCase() + "\t");
        sb.append(getName() + "\n");

        // preload arguments
        List<Entity> lstArguments = collectArguments();

        // The blank line and column header are written only when at least one argument exists, so
        // an action without arguments produces just the title line.
        if (lstArguments.size() > 0) {
            sb.append("\n");
            sb.append("\tname");
            sb.append("\tdefault value");
            sb.append("\tdescription");
            sb.append("\ttype");
            sb.append("\tmodifier");
            sb.append("\n");
        }

        // one row per argument
        for (Entity argument : lstArguments) {
            sb.append("argument" + "\t");
            sb.append(argument.getName() + "\t");
            sb.append(Objects.toString(argument.getSetting(types.sDefaultValue), "") + "\t");
            sb.append(Objects.toString(argument.getSetting(types.sDescription), "") + "\t");
            sb.append(Objects.toString(argument.getSetting(types.sArgumentType), "") + "\t");
            sb.append(Objects.toString(argument.getSetting(types.sArgumentModifier), "") + "\t");
            sb.append("\n");
        }

        // create files
        makeLocalFiles(null, sb.toString());
    }

    /**
     * Argument rows are copied from the local file into the database only when the base check-in
     * returns ok. The sync result then becomes the reply, so a failed argument save is reported
     * even though the base check-in succeeded.
     */
    public String checkIn(String notes, boolean keepCheckOut, boolean bCheckCheckSum) {
        String reply = super.checkIn(notes, keepCheckOut, bCheckCheckSum);

        if (reply != null && reply.equals("ok")) {
            reply = updateArgumentsToDbFromScript();
        }

        return reply;
    }

    public String undoCheckOut() {
        return super.undoCheckOut();
    }

    // parse all arguments to build local collection
    public List<String[]> collectArgumentsFromLocal() {
        // Returns one array per argument row with name, default value, description, type and
        // modifier in slots 0 to 4; slot 5 stays null. A missing file yields an empty list, and on
        // any exception it is logged and the rows gathered so far are returned.
        List<String[]> lstArguments = new ArrayList<String[]>();

        try {
            if (!txtPath.exists())
                return lstArguments;

            String[] rowData = getLines();

            for (String strLine : rowData) {
                // Reassigning rowData here does not disturb the loop, because the enhanced for
                // evaluates the array from getLines once.
                rowData = strLine.split("\t");
                if (rowData == null || rowData.length < 2)
                    continue;

                String actionName = rowData[0];

                if (actionName != null && actionName.equalsIgnoreCase("argument")) {
                    String[] value = new String[ARG_LIST_SIZE];
                    value[1] = "";
                    value[2] = "";
                    value[3] = "";
                    value[4] = "";

                    value[0] = rowData[1].trim();

                    if (value[0].isEmpty())
                        continue;

                    // String.split drops trailing empty strings. A row newFiles writes with only a
                    // name, argument, x and four empty columns, splits into two columns, so the
                    // remaining slots keep their empty defaults.
                    if (rowData.length >= 3) {
                        value[1] = rowData[2].trim();
                    }
                    if (rowData.length >= 4) {
                        value[2] = rowData[3].trim();
                    }
                    if (rowData.length >= 5) {
                        value[3] = rowData[4].trim();
                    }
                    if (rowData.length >= 6) {
                        value[4] = rowData[5].trim();
                    }

                    lstArguments.add(value);
                }
            }
        } catch (Exception e) {
            LOG.error(e.getMessage(), e);
        }

        return lstArguments;
    }

    /**
     * The argument children currently related to this action through the child relation; newFiles
     * and both update methods start from this set.
     */
    public List<Entity> collectArguments() {
        Types types = server.getEntityService().getTypes();

        return getRelatedEntities(types.rChild, types.tArgument);
    }

    /**
     * Rewrites the local file without the argument row whose name matches argumentName, ignoring
     * case. When the path is missing, local copies are fetched first.
     */
    public void deleteArgumentFromLocal(String argumentName) {
        StringBuilder sb = new StringBuilder();

        try {
            if (txtPath == null || !txtPath.exists()) {
                getLocalCopies();
            }

            // These let the column header follow the first surviving argument. The header is
            // removed when the row right after it is deleted, and put back before the next kept
            // argument row. With header, a, b, deleting a leaves header, b; deleting the only
            // argument leaves no header.
            String headerBak = "";
            String lastLine = null;
            boolean lastIsArg = false;
            boolean headerIsDeleted = false;
            // keep every line except the matching argument row
            String[] lines = getLines();
            for (String strLine : lines) {
                boolean bFound = false;
                boolean thisIsArg = false;
                String[] rowData = strLine.split("\t");
                // Lines with fewer than two columns, such as the blank separator line, are never
                // matched and always kept.
                if (rowData == null || rowData.length < 2) {
                } else {
                    String actionName = rowData[0];
                    String value = rowData[1];

                    if (actionName != null && actionName.equalsIgnoreCase("argument")) {
                        thisIsArg = true;
                        if (value != null && value.equalsIgnoreCase(argumentName)) {
                            bFound = true;
                        }
                    }
                }

                if (bFound == false) {
                    if (thisIsArg && lastIsArg && headerIsDeleted) {
                        sb.append(headerBak);
                        sb.append("\n");
                    }
                    sb.append(strLine);
                    sb.append("\n");
                    headerIsDeleted = false;
                } else {
                    if (lastLine != null) {
                        String[] lastRowData = lastLine.split("\t");
                        // The previous line is the column header when its first column is empty
                        // and the next three read name, default value, description. It was the
                        // last line appended, so removing its length plus one newline from the end
                        // of sb drops exactly it.
                        if (lastRowData.length >= 4 && lastRowData[0].isEmpty() &&
                                lastRowData[1].equalsIgnoreCase("name") &&
                                lastRowData[2].equalsIgnoreCase("default value") &&
                                lastRowData[3].equalsIgnoreCase("description")) {

                            sb.delete(sb.length() - lastLine.length() - 1, sb.length());
                            headerIsDeleted = true;
                            headerBak = String.copyValueOf(lastLine.toCharArray());
                        }
                    }
                }

                // lastIsArg and lastLine also track deleted rows, so the header restore sees the
                // deleted argument as the line just before.
                lastIsArg = thisIsArg;
                lastLine = String.copyValueOf(strLine.toCharArray());
            }
            FileUtil.writeFile(txtPath, sb.toString());
        } catch (Exception e) {
            LOG.error("Cannot delete argument from local file", e);
        }
    }

    /**
     * Rewrites the local file for an edited argument. The row matched on newArg's type name in the
     * first column and oldArgName in the second, both ignoring case, is rebuilt from newArg's name
     * and settings. Every line, rebuilt or not, then goes through the project's refactor service.
     */
    public void replaceArgumentFromLocal(String oldArgName, Entity newArg) {
        StringBuilder sb = new StringBuilder();

        try {
            EntityServices es = server.getEntityService();
            Types types = es.getTypes();
            RefactorService refactorService = RefactorServiceManager.instance().get(getProject());

            if (txtPath == null || !txtPath.exists()) {
                getLocalCopies();
            }

            String strLine;
            String[] rowData;
            String[] newRowData = new String[ARG_LIST_SIZE];

            // rewrite the matching argument row and refactor references in every line
            String[] lines = getLines();
            for (String strLineTmp : lines) {
                strLine = strLineTmp;
                rowData = strLine.split("\t");

                if (rowData == null || rowData.length < 2) {
                } else {
                    String actionName = rowData[0];
                    String value = rowData[1];

                    if (actionName != null && actionName.equalsIgnoreCase(newArg.getType().getName()) &&
                            (value != null && value.equalsIgnoreCase(oldArgName))) {
                        newRowData[0] = actionName;
                        newRowData[1] = newArg.getName();

                        String sTitle = newArg.getSetting(types.sDefaultValue);
                        if (sTitle != null)
                            newRowData[2] = sTitle;

                        String sDescription = newArg.getSetting(types.sDescription);
                        if (sDescription != null)
                            newRowData[3] = sDescription;

                        String sArgumentType = newArg.getSetting(types.sArgumentType);
                        if (sArgumentType != null)
                            newRowData[4] = sArgumentType;

                        String sArgumentModifier = newArg.getSetting(types.sArgumentModifier);
                        if (sArgumentModifier != null)
                            newRowData[5] = sArgumentModifier;

                        StringBuilder sbLine = new StringBuilder();
                        for (String s : newRowData) {
                            // Null slots become empty strings and each column, the last included,
                            // is followed by a tab, the same shape newFiles writes.
                            sbLine.append(Objects.toString(s, ""));
                            sbLine.append("\t");
                        }
                        strLine = sbLine.toString();
                    }
                }

                // Runs on every line, not only the rebuilt row, so uses of the old argument name
                // elsewhere in the script are handled too.
                StringBuilder sbLine = refactorService.refactorArgument(oldArgName, newArg.getName(), strLine);

                sb.append(sbLine);
                sb.append("\n");
            }
            FileUtil.writeFile(txtPath, sb.toString());

        } catch (Exception e) {
            LOG.error("Cannot delete argument from local file", e);
        }
    }

    public String updateArgumentsToDbFromScript() {
        List<String[]> arrArguments = collectArgumentsFromLocal();
        return updateArguments(arrArguments);
    }

    /**
     * Applies argument definitions edited in the UI. A definition without an entity creates a new
     * child argument, which is stored back into the definition; otherwise the held entity is
     * updated. Name changes are appended to renameModels. The first non-ok result from a save or
     * delete is returned at once; otherwise the method returns the action's save result.
     */
    public String updateArgumentsFromListEntity(List<ArgumentDefinition> arrArguments,
                                                List<RenameModel> renameModels) {
        String sRet = "ok";

        EntityServices es = server.getEntityService();
        Types types = es.getTypes();

        List<Entity> lstArguments = new ArrayList<Entity>(ARG_LIST_SIZE);
        // Starts as every current child argument. Each definition that keeps its entity removes
        // it, so whatever remains was dropped in the UI and is deleted below.
        lstArguments.addAll(getRelatedEntities(types.rChild, types.tArgument));

        for (ArgumentDefinition arg : arrArguments) {
            if (arg == null) {
                continue;
            }
            Argument argument = (Argument) arg.getEntity();

            String argName = arg.getNameArgument();
            String defaultValue = arg.getDefaultValueArgument();
            String description = arg.getDescriptionArgument();
            String argType = arg.getTypeArgument();
            String argModifier = arg.getModifierArgument();

            if (defaultValue == null)
                defaultValue = "";
            if (description == null)
                description = "";
            // A null or empty type becomes String, so assignSettingsForOldEntity never gets an
            // empty type from this caller.
            if (argType == null || argType.isEmpty())
                argType = "String";
            if (argModifier == null)
                argModifier = "";

            // Create new Argument
            if (argument == null) {
                argument = createNewArgument(es, types,
                        argName,
                        defaultValue,
                        description,
                        argType,
                        argModifier
                );
                arg.setEntity(argument);
            } else {
                assignSettingsForOldEntity(types,
                        argument,
                        defaultValue,
                        description,
                        argType,
                        argModifier
                );

                // Names are compared case-sensitively. The rename record is built before setName,
                // so it captures both the old and new names, with a fresh unique id and NEW state.
                if (!argument.getName().equals(argName)) {
                    // record the rename for later refactoring
                    renameModels.add(new RenameModel(0L,
                            argument.getId(), argument.getName(), argName, CoreUtils.uniqueid(),
                            RenameModel.RenameModelEnum.NEW));

                    argument.setName(argName);
                    argument.setNameChanged(true);
                    argument.setChanged(true);
                }

                lstArguments.remove(argument);
            }

            sRet = argument.saveToDB();
            if (!sRet.equals("ok"))
                return sRet;

            argument.setNameChanged(false);
            argument.setChanged(false);
        }

        // lstArguments now contains arguments deleted from UI
        for (Entity arg : lstArguments) {
            sRet = es.deleteEntity(arg, true);
            if (!sRet.equals("ok"))
                return sRet;
        }

        Entity arg = null;
        Relation relation = null;
        int index = 0;

        // Child index is the position in arrArguments plus one, so a null entry leaves a gap; for
        // example, [a, null, b] gives a index 1 and b index 3.
        for (int i = 0; i < arrArguments.size(); i++) {
            ArgumentDefinition argument = arrArguments.get(i);

            if (argument == null) {
                continue;
            }
            arg = argument.getEntity();

            if (arg == null) {
                continue;
            }

            relation = findRelationAsMaster(types.rChild, arg.getId());
            index = i + 1;
            // An existing relation with a different index is updated in place and marked changed.
            // In every other case assignRelationAsMaster is called with the index, and the action
            // is saved afterward.
            if (relation != null && relation.index != index) {
                relation.index = i + 1;
                relation.changed = true;
            } else {
                assignRelationAsMaster(types.rChild, arg, index);
            }
        }

        return this.saveToDB();
    }

    /**
     * An empty value removes its setting. A non-empty value is assigned only when it differs from
     * the stored one, so unchanged settings are not rewritten. A Date type with an empty modifier
     * stores mm/dd/yyyy as the modifier.
     */
    private void assignSettingsForOldEntity(Types types, Argument argument,
                                            String defaultValue,
                                            String description,
                                            String argType,
                                            String argModifier
    ) {
        if (defaultValue.isEmpty()) {
            argument.removeSetting(types.sDefaultValue);
        } else if (!defaultValue.equals(argument.getSetting(types.sDefaultValue))) {
            argument.assignSetting(types.sDefaultValue, defaultValue, true);
        }

        if (description.isEmpty()) {
            argument.removeSetting(types.sDescription);
        } else if (!description.equals(argument.getSetting(types.sDescription))) {
            argument.assignSetting(types.sDescription, description, true);
        }

        if (argType.isEmpty()) {
            argument.removeSetting(types.sArgumentType);
        } else {
            if (!argType.equals(argument.getSetting(types.sArgumentType))) {
                argument.assignSetting(types.sArgumentType, argType, true);
            }
            if ("Date".equals(argType) && argModifier.isEmpty()) {
                argModifier = "mm/dd/yyyy";
            }
        }

        if (argModifier.isEmpty()) {
            argument.removeSetting(types.sArgumentModifier);
        } else if (!argModifier.equals(argument.getSetting(types.sArgumentModifier))) {
            argument.assignSetting(types.sArgumentModifier, argModifier, true);
        }
    }

    /**
     * Applies parsed local rows to the child arguments. Each named row updates the argument found
     * by that name or creates one, children named by no row are deleted, and the action is saved
     * last. Each row array needs at least five slots.
     */
    public String updateArguments(List<String[]> arrArguments) {
        EntityServices es = server.getEntityService();
        Types types = es.getTypes();

        String sRet = "ok";

        List<Entity> lstArguments = new ArrayList<Entity>(ARG_LIST_SIZE);
        lstArguments.addAll(getRelatedEntities(types.rChild, types.tArgument));
        List<Entity> lstUpdatedArgs = new ArrayList<Entity>(ARG_LIST_SIZE);

        for (int i = 0; i < arrArguments.size(); i++) {
            String argName = arrArguments.get(i)[0];
            String defaultValue = arrArguments.get(i)[1];
            String description = arrArguments.get(i)[2];
            String argType = arrArguments.get(i)[3];
            String argModifier = arrArguments.get(i)[4];

            if (defaultValue == null)
                defaultValue = "";
            if (description == null)
                description = "";
            if (argType == null || argType.isEmpty())
                argType = "String";
            if (argModifier == null)
                argModifier = "";

            Argument argument = null;

            if (argName == null || argName.isEmpty()) {
                continue;
            }

            // A name over 200 characters stops the whole update with a resource message. Earlier
            // rows are already saved, and deletion, reordering and the action save do not run.
            if (argName.length() > 200) {
                return Resource.getString("MSG_MAX_LENGTH_ARGUMENT");
            }

            argument = (Argument) findRelatedEntity(types.rChild, argName, types.tArgument, false);

            if (argument != null) {
                assignSettingsForOldEntity(types, argument, defaultValue, description, argType, argModifier);

                if (!argument.getName().equals(argName)) {
                    argument.setName(argName);
                }

                lstArguments.remove(argument);
            } else {
                argument = createNewArgument(es, types, argName, defaultValue, description, argType, argModifier);
            }

            if (argument == null)
                continue;

            sRet = argument.saveToDB();
            if (!sRet.equals("ok"))
                return sRet;

            if (!lstArguments.contains(argument)) {
                lstUpdatedArgs.add(argument);
            }
        }

        // lstArguments now contains deleted arguments
        for (Entity arg : lstArguments) {
            sRet = es.deleteEntity(arg, true);
            if (!sRet.equals("ok"))
                return sRet;
        }

        Entity arg = null;
        Relation relation = null;
        int index = 0;

        // Indexes come from the position in lstUpdatedArgs, so skipped rows leave no gap: rows a,
        // empty, b give a index 1 and b index 2.
        for (int i = 0; i < lstUpdatedArgs.size(); i++) {
            arg = lstUpdatedArgs.get(i);

            relation = findRelationAsMaster(types.rChild, arg.getId());
            index = i + 1;
            if (relation != null && relation.index != index) {
                relation.index = i + 1;
                relation.changed = true;
            } else {
                assignRelationAsMaster(types.rChild, arg, index);
            }
        }

        return this.saveToDB();
    }

    /**
     * Creates an argument with id "0" in this action's project and stores it, passing this action.
     * Only inside the check on the store result are the non-empty settings assigned, plus the
     * default value of every user-defined field registered for the argument type. The argument is
     * returned whatever the store result.
     */
    private Argument createNewArgument(EntityServices es, Types types, String argName, String defaultValue,
                                       String description, String argType, String argModifier) {
        Argument argument = (Argument) es.createEntityInstance("0", types.tArgument, project, argName);
        String result = es.storeEntity(argument, this, false);

        if (result == "ok") {
            if (!defaultValue.isEmpty())
                argument.assignSetting(types.sDefaultValue, defaultValue, true);
            if (!description.isEmpty())
                argument.assignSetting(types.sDescription, description, true);
            if (!argType.isEmpty()) {
                argument.assignSetting(types.sArgumentType, argType, true);
                if ("Date".equals(argType) && argModifier.isEmpty()) {
                    argModifier = "mm/dd/yyyy";
                }
            }
            if (!argModifier.isEmpty())
                argument.assignSetting(types.sArgumentModifier, argModifier, true);

            List<Field> udfFields = server.getEs().getFieldRegistry().getUserDefinedFields(types.tArgument);
            if (udfFields != null && udfFields.size() > 0) {
                for (Field field : udfFields) {
                    argument.assignSetting((SettingType) field.fieldType, field.getDefaultValue(), true);
                }
            }
        }

        return argument;
    }

    /**
     * After a rollback that returns null or ok, checkIn runs with the comment, without keeping the
     * checkout or checking the checksum, so the restored file's arguments reach the database. Its
     * result is discarded and the rollback result returned.
     */
    public String rollbackEntity(String entityId, String revision, String comment) {
        String result = "ok";
        result = super.rollbackEntity(entityId, revision, comment);
        if (result == null || result.equals("ok")) {
            checkIn(comment, false, false);
        }
        return result;
    }

    public Argument getArgument(String argName) {
        EntityServices es = server.getEntityService();
        Types types = es.getTypes();
        Argument argument = (Argument) findRelatedEntity(types.rChild, argName, types.tArgument, false);

        return argument;
    }

    public int getNumberDisableRows() {
        return 1;
    }

    public ItemType getCacheType() {
        return ItemType.ACTION;
    }

    /**
     * Same uppercase title that newFiles writes as the first column of the file's first line.
     */
    public String getHeaderName() {
        return "action definition".toUpperCase();
    }
}
