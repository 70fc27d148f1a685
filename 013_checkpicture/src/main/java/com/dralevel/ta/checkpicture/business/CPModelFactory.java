/*
 * Chooses how picture-check data is gathered for a selected object. Local results and projects use
 * a local builder with the master result file, while repository entities, lists and folders use a
 * repository builder over a list of result entities.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.LocalPictureCheckData;
import com.dralevel.ta.checkpicture.model.RepoPictureCheckData;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultEntity;
import com.dralevel.ta.common.model.entities.ResultFolder;
import com.dralevel.ta.model.BaseEntity;
import com.dralevel.ta.result.model.ListResults;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class CPModelFactory {
	public static AbstractCPModelBuilder getCpModelBuilder(Object obj, List<BaseEntity> listEntities, MasterResultFile masterResultFile) {
		if (obj instanceof Result || obj instanceof LocalResults || obj instanceof ListResults || obj instanceof Project) {
			LocalPictureCheckData pictureCheckData = new LocalPictureCheckData(listEntities, masterResultFile);
			return new LocalCPModelBuilder(obj, pictureCheckData);
		}else if (obj instanceof ResultEntity || obj instanceof List<?> || obj instanceof ResultFolder) {
			if (listEntities == null) {
				listEntities = new ArrayList<>();
			}
			
			if (obj instanceof ResultFolder) {
				ResultFolder resultFolder = (ResultFolder)obj;
				listEntities.clear();
				listEntities.addAll(getAllChildResult(resultFolder));
			}
			
			if (obj instanceof ResultEntity && !listEntities.contains(obj)) {
				listEntities.add((ResultEntity) obj);
			}
			
			RepoPictureCheckData repoPictureCheckData = new RepoPictureCheckData(listEntities);
			return new RepoCPModelBuider(obj, repoPictureCheckData);
		}
		
		// Any other object type, including null, gives null.
		return null;

	}    
	
	/**
	 * Walks the folder depth-first. Children that are neither entities nor folders are skipped,
	 * and a null folder gives an empty list.
	 */
	private static List<BaseEntity> getAllChildResult(ResultFolder resultFolder){
		List<BaseEntity> listResults = new ArrayList<>();
		if (resultFolder == null) {
			return listResults;
		}
		
		Enumeration resultEnum = resultFolder.children();
		while (resultEnum.hasMoreElements()) {
			Object obj = resultEnum.nextElement();
			if (obj instanceof ResultEntity) {
				listResults.add((ResultEntity) obj);
			}else if (obj instanceof ResultFolder) {
				listResults.addAll(getAllChildResult((ResultFolder) obj));
			}
		}
		
		return listResults;
	}
}
