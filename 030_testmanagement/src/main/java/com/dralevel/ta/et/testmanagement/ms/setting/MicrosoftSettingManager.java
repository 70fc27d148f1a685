/*
 * Keeps a fixed table of setting labels for the two Microsoft test-management tool types, TFS and
 * ADO. The table is built once, when the singleton is first requested. getInstance loads the
 * holder class, whose static field runs the private constructor, which fills the table through
 * initialize. getSettings then looks up a tool type's settings and uses the TFS entry when no type
 * is given.
 */
package com.dralevel.ta.et.testmanagement.ms.setting;

import com.dralevel.ta.model.externaltool.TestManagementExternalToolType;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class MicrosoftSettingManager {

    private MicrosoftSettingManager(){
        initialize();
    }

    /**
     * The JVM initializes this holder class once, on first access, so the instance is created only
     * when getInstance is first called.
     */
    private static class MicrosoftSettingManagerHolder{
        private static final MicrosoftSettingManager INSTANCE = new MicrosoftSettingManager();
    }

    public static MicrosoftSettingManager getInstance() {
        return MicrosoftSettingManagerHolder.INSTANCE;
    }

    /**
     * Maps each tool type to its own HashMap of five setting labels.
     */
    private Map<TestManagementExternalToolType, Map<MicrosoftSetting, String>> map = new Hashtable<>();

    private void initialize() {

        Map<MicrosoftSetting, String> tfsSetting = new HashMap<>();
        tfsSetting.put(MicrosoftSetting.USER, "tfs user");
        tfsSetting.put(MicrosoftSetting.PASS, "tfs password");
        tfsSetting.put(MicrosoftSetting.MAPPING_RESULT, "tfs mapping result");
        tfsSetting.put(MicrosoftSetting.AUTHENTICATION_MODE, "tfs authentication mode");
        tfsSetting.put(MicrosoftSetting.UPLOADING_METHOD, "tfs uploading method");
        map.put(TestManagementExternalToolType.TFS, tfsSetting);

        Map<MicrosoftSetting, String> adoSetting = new HashMap<>();
        adoSetting.put(MicrosoftSetting.USER, "ado user");
        adoSetting.put(MicrosoftSetting.PASS, "ado password");
        adoSetting.put(MicrosoftSetting.MAPPING_RESULT, "ado mapping result");
        adoSetting.put(MicrosoftSetting.AUTHENTICATION_MODE, "ado authentication mode");
        adoSetting.put(MicrosoftSetting.UPLOADING_METHOD, "ado uploading method");
        map.put(TestManagementExternalToolType.ADO, adoSetting);
    }

    public Map<MicrosoftSetting, String> getSettings(TestManagementExternalToolType type) {

        // Hashtable rejects null keys, so a null type goes to the TFS entry instead of being
        // looked up; a type with no entry returns null.
        if (type != null) return map.get(type);

        return map.get(TestManagementExternalToolType.TFS);
    }
}
