package com.dralevel.ta.service.picturecheck;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPModelType;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Converts picture check models to JSON trees and merges or prunes those trees; every node carries
 * TAType, TAName and TAID, and nested nodes sit in a "children" array.
 */
public class CPJSONService {

	private static final Logger logger = LoggerUtils.getLogger("CPJSONService");
	
	/**
	 * Returns true when this node or any node below it is a picture check, and removes from each
	 * "children" array the sub runs that lead to none. keepUniqueRunId is shared across the whole
	 * recursion, so each run ID is expanded once; a repeated sub run is skipped, neither counted
	 * nor removed.
	 */
	public static boolean validateCPData(Map<String, JSONObject> mapLoadedObject, JSONObject jsonObject, File pictureCheckDataFolder, List<String> keepUniqueRunId) {
		boolean result = false;
		try {
			//check if have something to parsing
			if (jsonObject == null) return result;
			
			//check if this is the Picture check
			if (jsonObject.getString("TAType").equalsIgnoreCase("picture check")) return true;

			//check if can have sub node to validate
			if (!jsonObject.has("children")) return false;
			
			JSONArray lstChildren = jsonObject.getJSONArray("children");
			List<Integer> lstSubRunToRemove = new ArrayList<Integer>();
			
			//travel to all sub node to validate the data
			for (int i = 0; i < lstChildren.length(); i++) {
				JSONObject child = lstChildren.getJSONObject(i);
				
				boolean isSubRun = false;
				//check if is sub run
				if (child.getString("TAType").equalsIgnoreCase("sub run")) {
					//if successful, parsing this node
					String runID = child.getString("TAID");
					isSubRun = true;
					
					//skip if this node is already parse
					if (keepUniqueRunId.contains(runID)) continue;
					keepUniqueRunId.add(runID);
					
					//get this node data from JSON
					child = (mapLoadedObject != null ? mapLoadedObject.get(runID) : null);
					if (child == null) {
						//try to load from file
						File subDataFile = new File(pictureCheckDataFolder, runID + File.separator + "verify.dat");
						child = CPJSONService.readJSONFromFile(subDataFile);
						if (child != null && mapLoadedObject != null) {
							mapLoadedObject.put(runID, child);
						}
						
					}
				}
				
				//this Run isn't return the Picture Check, try to remove this sub run
				if (validateCPData(mapLoadedObject, child, pictureCheckDataFolder, keepUniqueRunId)) {
					//update for the return to validate parent result
					result = true;
					
				} else if (isSubRun) {//add level first, so we always have the correct remove Index
					lstSubRunToRemove.add(0, i);
				}
			}
			
			//try to remove the un-relate sub run
			if (lstChildren.length() > 0) {
				// Indices were inserted at the front, so they come out highest first, e.g. [3, 1].
				// Removing 3 before 1 keeps index 1 pointing at the same element.
				for (int i : lstSubRunToRemove) {
					lstChildren.remove(i);
				}
			}
			
		} catch (Throwable tr) {
			logger.error("Can't update verify picture, caused by: ", tr);
		}
		
		return result;
	}
	
	/**
	 * Returns null when the file is null, missing or not valid JSON.
	 */
	public static JSONObject readJSONFromFile(File input) {
		// check for file
		if (input == null || !input.exists()) {
			return null;
		}
		
		JSONObject jsObject = null;
		// read
		try(Reader reader = new FileReader(input);){
			jsObject = new JSONObject(new JSONTokener(reader));
		} catch(Exception e){
			logger.error("<readJSONFromFile>", e);
			return null;
		}
		return jsObject;
	}
	
	public static String serializeToJson(CPModel model) {
		if ((model == null)) {
			logger.error("<serializeToJson> Invalid model: null");
			return null;
		}
		
		// Indents the output by two spaces per level.
		return convertModelToJSON(model).toString(2);
	}
	
	/**
	 * On an exception the partly filled object is returned.
	 */
	private static JSONObject convertModelToJSON(CPModel model) {
		JSONObject result = new JSONObject();
		try {
			result.put("TAID", model.getId());
			result.put("TAType", model.getType().getValue());
			result.put("TAName", (model.getType() == CPModelType.CP_TESTMODULE ? model.getProperty("TestModuleName") : model.getName()));
			
			// Properties are written after the fixed keys, so a property named TAID, TAType or
			// TAName overwrites that key.
			Map<String, String> props = model.getProperties();
			if ((props != null) && !props.isEmpty()) {
				for(Map.Entry<String, String> entry : props.entrySet()) {
					result.put(entry.getKey(), entry.getValue());
				}
			}
			//check for children
			for(CPModel child : model.getChildren()) {
				JSONObject childJSON = null;
				// A test module child is written only as a "sub run" stub; its content is read
				// later from that run's own verify.dat.
				if (child.getType() == CPModelType.CP_TESTMODULE) {
					childJSON = new JSONObject();
					childJSON.put("TAID", child.getId());
					childJSON.put("TAType", "sub run");
					childJSON.put("TAName", child.getProperty("TestModuleName"));
				} else {
					childJSON = convertModelToJSON(child);
				}
				result.append("children", childJSON);
				
			}
		} catch (Exception e) {
			logger.error("<convertModelToJSON>", e);
		}
		return result;
	}
	
	/**
	 * Adds toMerge's children into parentObject's children. Picture checks match on
	 * CurrentPicName, and other nodes match on TAType, TAName and TAID. A matched picture check is
	 * dropped, other matches are merged recursively, and unmatched children are appended.
	 */
	public static void appendJSONObjects(JSONObject parentObject, JSONObject toMerge) {
		JSONArray children = parentObject.has("children") ? parentObject.getJSONArray("children") : null;
		JSONArray toMergeChildren = toMerge.has("children") ? toMerge
				.getJSONArray("children") : null;

		if ((toMergeChildren == null) || (toMergeChildren.length() <= 0)) {
			logger.debug("nothing to merge: " + toMerge.toString(2));
			return;
		}

		// just set children object to current if object's children is empty
		if ((children == null) || (children.length() == 0)) {
			// The array itself is stored, so both objects now hold the same array.
			parentObject.put("children", toMergeChildren);
			return;
		}

		for (int i = 0; i < toMergeChildren.length(); i++) {
			// get child to check needs to merge
			JSONObject childToMerge = toMergeChildren.getJSONObject(i);
			boolean isMerged = false;

			for (int j = 0; j < children.length(); j++) {
				JSONObject child = children.getJSONObject(j);
				
				if (!child.getString("TAType").equals(childToMerge.getString("TAType"))) continue;
				
				// in case this object is Picture Check, make sure this Picture can be placed on the same folder
				if (child.getString("TAType").equals("picture check")) {
					if (child.getString("CurrentPicName").equals(childToMerge.getString("CurrentPicName"))) {
						isMerged = true;
						break;
					} else continue;
				}
				
				// in case this object is supported, it can be merged into this TM 
				if (!child.getString("TAType").equals("picture check") &&  (child.getString("TAName").equals(childToMerge.getString("TAName")))) {
					if (child.getString("TAID").equals(childToMerge.getString("TAID"))) {
						appendJSONObjects(child, childToMerge);
						isMerged = true;
						break;
					}
				}
			}
			if (!isMerged)
				children.put(childToMerge);
		}
	}
	
	/**
	 * Works like appendJSONObjects, but matching is decided by mergeIfNeeded.
	 */
	public static void updateJSONObjects(JSONObject parentObject, JSONObject toMerge){
		JSONArray destJson = parentObject.has("children")?parentObject.getJSONArray("children"):null;
		JSONArray srcJson = toMerge.has("children")?toMerge.getJSONArray("children"):null;
		
		if(srcJson == null || srcJson.length()==0){
			logger.debug("nothing to merge: " + toMerge.toString(2));
			return ;
		} else {//main case
			if(destJson==null || destJson.length() == 0){
				//just set children object to current if data json is empty !
				parentObject.put("children", srcJson);
			} else {
				for (int i=0; i<srcJson.length(); i++){
					// get child to check needs to merge
					JSONObject childToMerge = srcJson.getJSONObject(i);
					boolean isMerged = false;

					// check if this object already there!
					for(int j=0; j<destJson.length(); j++){
						JSONObject child = destJson.getJSONObject(j);
						if (mergeIfNeeded(child, childToMerge)){
							isMerged = true;
							break;
						}
					}
					if (!isMerged) destJson.put(childToMerge);
				}
			}
		}
		
		return;
	}
	
	//update merge status
	private static boolean mergeIfNeeded(JSONObject child, JSONObject childToMerge){
		// not same type, not merge!
		if (!child.getString("TAType").equals(childToMerge.getString("TAType"))){
			return false;
		} else {
			if(child.getString("TAType").equals("sub run") && child.has("TAID") && childToMerge.has("TAID")
					&& child.getString("TAID").equals(childToMerge.getString("TAID"))){// subrun types
				//same sub run: not update, since those pics should be the same!
				return true;
			}
			if (child.getString("TAType").equals("picture check")){
				//merge the pictures only when they have the same name
				return child.optString("CurrentPicName").equals(childToMerge.optString("CurrentPicName"));
			}
			if (child.getString("TAName").equals(childToMerge.getString("TAName")) && 
					   child.has("children") && childToMerge.has("children")){
				//recursive
				updateJSONObjects(child, childToMerge);
				return true;
			}
		}
		return false;
	}
	
	public static JSONObject createTCObject(String currentTCName) {
		JSONObject tcResult = new JSONObject();
		tcResult.put("TAType", "test case");
		tcResult.put("TAName", currentTCName);
		// A test case has no run ID and starts without a "children" key.
		tcResult.put("TAID", "");
		return tcResult;
	}
	
	public static JSONObject findTCObject(JSONObject tmObject, String currentTCName) {
		// getJSONArray throws if tmObject has no "children"; a module built by createTMObject
		// always has one. Returns null when no test case has this name.
		JSONArray lstChildren = tmObject.getJSONArray("children");
		JSONObject tcResult = null;
		int childrenSize = lstChildren.length();
		if (childrenSize > 0) {
			for (int i=0;i<childrenSize; i++) {
				JSONObject tmp = lstChildren.getJSONObject(i);
				if (tmp.getString("TAType").equals("test case")
						&& tmp.getString("TAName").equals(currentTCName)) {
					tcResult = tmp;
					break;
				}
			}
		}
		return tcResult;
	}
	
	public static JSONObject createTMObject(String currentRunId, String currentRunName,
			String currentTMId) {
		JSONObject tmResult = new JSONObject();

		tmResult.put("TAType", "test module");
		tmResult.put("TAName", currentRunName);
		tmResult.put("TAID", currentRunId);
		// Starts with an empty array so findTCObject and appending work on it right away.
		tmResult.put("children", new JSONArray());
		tmResult.put("TestModuleID", currentTMId);
		
		return tmResult;
	}
	
}
