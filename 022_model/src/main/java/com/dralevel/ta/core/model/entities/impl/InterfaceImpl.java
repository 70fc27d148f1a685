/*
 * An interface folder of the tInterface type that can seed itself with a "$ Class Maps" interface
 * entity and keeps a rename history. createClassMapsInf builds that child entity in the database,
 * fills its text file from an installed template and checks it in. rename updates the update
 * stamps and renames through the superclass. It then records the old and new names through
 * RenameHistoryService, and addRenameHistory reads the refreshed update-date setting as the
 * revision for that record.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Field;
import com.dralevel.ta.common.model.entities.Interface;
import com.dralevel.ta.common.model.entities.InterfaceEntity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Setting;
import com.dralevel.ta.common.model.entities.SettingType;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.OSUtils;
import com.dralevel.ta.model.rename.RenameModel;
import com.dralevel.ta.service.RenameHistoryService;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class InterfaceImpl extends InterfaceFolderImpl implements Interface {

    public InterfaceImpl(EntityServices es, String id, Project entProject, String name) {
        super(es, id, es.getTypes().tInterface, entProject, name);
    }

    /**
     * Order matters here. The entity is stored and saved before the child relation is added and
     * this folder is saved, and the template is copied into its text file before check-in. The
     * method returns false if the copy fails, which leaves the already saved entity in place.
     */
    public boolean createClassMapsInf() {
        StringBuilder updateString = new StringBuilder();
        EntityServices es = server.getEntityService();
        Types types = es.getTypes();
        Entity entClassMaps = es.createEntityInstance("0", types.tInterfaceEntity, project, "$ Class Maps");

        /*
         * Store new interface entity in the memory
         */
        es.storeEntity(entClassMaps, this, false);
        entClassMaps.assignSetting(types.sCreationDate, CoreUtils.toString(Long.valueOf(DateUtils.nowZToLong())), true);
        entClassMaps.assignRelationAsMaster(types.rCreatedBy, server.getUser(), 9);
        // The new entity starts out checked out to the current user on this machine, ahead of the
        // check-in at the end.
        entClassMaps.assignSetting(es.getTypes().sCheckOutUser, server.getUser().getId(), true);
        entClassMaps.assignSetting(this.getTypes().sCheckOutMachine, BaseConfig.machineIdentity, true);

        // Each user-defined field for interface entities gets its default value; a null or empty
        // list leaves the settings as they are.
        List<Field> udfFields = server.getEs().getFieldRegistry().getUserDefinedFields(types.tInterfaceEntity);

        if (udfFields != null && udfFields.size() > 0)
            for (Field field : udfFields)
                entClassMaps.assignSetting((SettingType) field.fieldType, field.getDefaultValue(), true);

        entClassMaps.saveToDB();

        assignRelationAsMaster(types.rChild, entClassMaps, 1);

        updateString.append(entClassMaps.toSaveString());

		/*
		 * Save new interface entity to database
		 */
        saveToDB();
        FileInputStream inStream;
        FileOutputStream outStream = null;
        // copy the $ Class Maps template from the install data directory into the entity's text file
        try {
            // Windows installs use the "$ Class Maps.txt" template, and other systems use "$ Class
            // Maps Linux.txt" from the same data directory.
            if (OSUtils.isWindows())
                inStream = new FileInputStream(BaseConfig.getInstallDir() + "/workstation/data/" + "$ Class Maps" + ".txt");
            else
                inStream = new FileInputStream(BaseConfig.getInstallDir() + "/workstation/data/" + "$ Class Maps" + " Linux.txt");

            outStream = new FileOutputStream(((InterfaceEntity) entClassMaps).getTxtPath());

            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Copies the whole template in one transfer starting at offset 0, so the target file
            // holds the template's bytes.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            inChannel.close();
            outChannel.close();

        } catch (IOException e) {
            LOG.error("createClassMapsInf...", e);
            return false;
        } catch (Exception e) {
            LOG.error("createClassMapsInf...", e);
            return false;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e2) {
                    LOG.error("createClassMapsInf...", e2);
                }
            }
        }
        ((InterfaceEntity) entClassMaps).checkIn(Resource.getString("MSG_CHECKIN_CREATE_NEW_INTERFACE_CLASSMAP"), false);
        return true;
    }

    @Override
    public String rename(String newName, boolean save) {
        String oldName = getName();
        this.assignSetting(getTypes().sUpdateDate, 0, true);
        this.assignRelationAsMaster(this.getTypes().rUpdatedBy, this.getServer().getUser(), 0);
        if ("ok".equals(super.rename(newName, save))) {
            List<RenameModel> renameModels = new ArrayList<>();
            renameModels.add(new RenameModel(0L, this.getId(), oldName, newName, CoreUtils.uniqueid(), RenameModel.RenameModelEnum.NEW));
            if (addRenameHistory(renameModels)) {
                return "ok";
            }
        }
        return "fail";
    }

    /**
     * True only for the exact, case-sensitive value "true"; a missing setting gives false.
     */
    public boolean isDefaultInterface() {
        String value = this.getSetting(this.getTypes().sDefaultInterface);
        if (value != null && value.equals("true")) {
            return true;
        } else {
            return false;
        }
    }


    public String getNameAtRevision(String entityId, long lastedRevision) {
        return null;
    }

    public List<RenameModel> getRenameModels() {
        return RenameHistoryService.getRenameModels(this);
    }

    /**
     * A null or empty list succeeds without calling the service.
     */
    public boolean updateRenameHistory(List<RenameModel> renameModels) {
        if (renameModels == null || renameModels.isEmpty()) {
            return true;
        } else {
            return RenameHistoryService.updateRenameHistory(this, renameModels);
        }
    }

    /**
     * A null or empty list is a no-op that counts as success. Otherwise the entity is first
     * refreshed from the server, and the raw update-date setting, or 0 when it is absent, is
     * passed as the revision for the new history records.
     */
    public boolean addRenameHistory(List<RenameModel> renameModels) {
        if (renameModels == null || renameModels.isEmpty()) {
            return true;
        } else {
            server.getEs().refresh(this.getId());
            long lastedRevision = 0L;
            Setting updateSetting = this.findSetting(getTypes().sUpdateDate);
            if (updateSetting != null) {
                lastedRevision = CoreUtils.toLong(updateSetting.getRawValue());
            }
            return RenameHistoryService.addRenameHistory(this, renameModels, lastedRevision);
        }
    }
}
