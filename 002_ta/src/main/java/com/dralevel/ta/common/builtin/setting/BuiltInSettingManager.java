/*
 * Loads a tab-separated table of built-in setting names and default values from a class-path
 * resource once, when the eagerly created singleton is built, and then answers whether a name is a
 * built-in setting, ignoring case. The map is filled only in the constructor, so exist() always
 * reads the same fixed set.
 */
package com.dralevel.ta.common.builtin.setting;

import com.dralevel.ta.common.data.BuiltInsResourceLoader;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingRequest;
import com.dralevel.ta.execution.model.prerunsetting.PrerunSettingType;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class BuiltInSettingManager {

	private static BuiltInSettingManager instance = new BuiltInSettingManager();
	private Map<String, PrerunSettingRequest> builtInSettings = new HashMap<String, PrerunSettingRequest>();	
	private Logger logger =  LoggerUtils.getLogger("com.dralevel.ta.common.builtin.setting.BuiltInSettingManager");

	public static BuiltInSettingManager getInstance() {
		return instance;
	}
	
	private BuiltInSettingManager() {		
		initialize();
	}
	
	private void initialize() {
		BufferedReader br = null;
		
		try
		{
			// The resource is resolved relative to the package of BuiltInsResourceLoader; if it is
			// absent, the null stream makes the reader constructor throw, which is caught below
			// and leaves the map empty.
			br = new BufferedReader(new InputStreamReader(BuiltInsResourceLoader.class.getResourceAsStream("built_in_settings.dat")));
			
			String line = null;
			while ((line = br.readLine()) != null) {
				String[] args = line.split("\t");	
				// Lines with fewer than two tab-separated columns are skipped, and columns after
				// the second are ignored.
				if (args.length >= 2) {
					String name = args[0];
					String defaultValue = args[1];
					
					// Duplicate names are matched case-insensitively and the first line wins, so
					// "Timeout" followed by "TIMEOUT" keeps only the first entry.
					if(!builtInSettings.containsKey(name.toLowerCase()))
					{
						PrerunSettingRequest builtInSetting = new PrerunSettingRequest();
						builtInSetting.setName(name);
						builtInSetting.setValue(defaultValue);
						builtInSetting.setType(PrerunSettingType.BUILT_IN_SETTING);
						
						builtInSettings.put(name.toLowerCase(), builtInSetting);
					}
				}				
			}
		} catch (Exception e) {
			logger.error("Cannot read the built-in setting file, caused by", e);
		}
		finally
		{
			if(br != null)
			{
				try
				{
					br.close();
				}
				catch(Exception ie)
				{
					
				}
			}
		}
	}

	public boolean exist(String name)
	{
		// A null name throws NullPointerException.
		return builtInSettings.containsKey(name.toLowerCase());
	}
}
