/*
 * Rebuilds a test module's parent suite summary from the content held by the CPModelWrapper and,
 * when permitted, writes the updated result tags and the module's picture-check JSON file.
 * updateParent is the entry point: it asks CPHelper for the parent summary and merges the wrapper
 * content into it. hasPermitUpdateParent then decides, from the processed queue and the
 * module-to-checks mapping, whether writeUpdatedCpInfors persists the result. Writing analyses the
 * result into a tag cache, adds a result tag carrying the total outcome, writes through
 * CheckPictureServiceImpl, and finally regenerates the JSON data file.
 */
package com.dralevel.ta.checkpicture.business;

import com.dralevel.ta.checkpicture.model.CPModelWrapper;
import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.service.CheckPictureService;
import com.dralevel.ta.checkpicture.service.impl.CheckPictureServiceImpl;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.model.checkpicture.CPModel;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.checkpicture.CPTestModuleModel;
import com.dralevel.ta.service.picturecheck.CPJSONService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TestModuleCpUpdater {
	private CPModel cpModel;
	private XML_TestSuiteSummary objectHeader;
	private CPModelWrapper cpModelWrapper;
	private List<CPPictureCheckModel> pictureCheckModels;

	public TestModuleCpUpdater(CPModel cpTestModuleModel, CPModelWrapper cpModelWrapper,
			List<CPPictureCheckModel> pictureCheckModels) {
		super();
		this.cpModel = cpTestModuleModel;
		this.cpModelWrapper = cpModelWrapper;
		this.pictureCheckModels = pictureCheckModels;
	}

	public XML_TestSuiteSummary updateParent(Map<CPModel, CPModelWrapper> processedCPQueuek,
			Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) throws Throwable {

		// Only test-module models have a parent suite summary, so any other model yields null
		// rather than an exception.
		if (!(this.cpModel instanceof CPTestModuleModel)) {
			return null;
		}

		CPTestModuleModel cpTestModule = (CPTestModuleModel) this.cpModel;
		XML_TestSuiteSummary testSuiteSummaryOfParent = CPHelper.getTestSuiteSummary(cpTestModule);
		XML_TestSuiteSummary newTestSuiteSummary = CPHelper.updateContentFromObjectHeader(testSuiteSummaryOfParent,
				this.cpModelWrapper);
		// The merged summary is returned whether or not it was written, so callers get it even
		// when the write is refused.
		if (hasPermitUpdateParent(newTestSuiteSummary, cpTestModule, processedCPQueuek, modelMapping)) {
			writeUpdatedCpInfors(newTestSuiteSummary, (CPTestModuleModel) this.cpModel);
		}

		return newTestSuiteSummary;
	}

	/**
	 * Decision order: a null summary never writes; a module absent from modelMapping, or already
	 * in processedCPQueuek, always writes; otherwise it writes only if none of its mapped checks
	 * is modified. Example: a mapped, unprocessed module with one check reporting isModified()
	 * gives false, so nothing is written.
	 */
	private boolean hasPermitUpdateParent(XML_TestSuiteSummary newTestSuiteSummary, CPTestModuleModel cpTestModule,
			Map<CPModel, CPModelWrapper> processedCPQueuek,
			Map<CPTestModuleModel, List<CPPictureCheckModel>> modelMapping) {
		if (newTestSuiteSummary == null) {
			return false;
		}

		if (!modelMapping.containsKey(cpTestModule)) {
			return true;
		} else if (processedCPQueuek.containsKey(cpTestModule)) {
			return true;
		}

		return !hasModifiedPictureCheck(modelMapping.get(cpTestModule));

	}

	/**
	 * findAny stops at the first modified check; an empty list gives false.
	 */
	private boolean hasModifiedPictureCheck(List<CPPictureCheckModel> pictureCheckModels) {
		CPPictureCheckModel cpPictureCheckModified = pictureCheckModels.stream()
				.filter(x -> x.isModified())
				.findAny()
				.orElse(null);
		return cpPictureCheckModified != null;
	}

	private void writeUpdatedCpInfors(XML_TestSuiteSummary newTestSuiteSummary, CPTestModuleModel cpTestModule)
			throws Throwable {

		// Order matters: analyse produces the tag cache the result tag is added to before write,
		// and the JSON file is regenerated only after the tags are written; any failure reaches
		// updateParent's caller unchanged.
		try {
			// write testSuiteSummary
			ResultInfo resultInfo = new ResultInfo(newTestSuiteSummary, cpTestModule,
					CPHelper.getMarkedLines(newTestSuiteSummary), this.pictureCheckModels);
			CheckPictureService checkPictureService = new CheckPictureServiceImpl();
			TagCache tagCache = checkPictureService.analyse(resultInfo);

			// write result tag
			String outCome = CPHelper.updateTotalOutCome(resultInfo.getObjectSummary());

			TagInfo tagInfo = createResultTagInfo(outCome);
			tagCache.put(Constants.RSLT_TAG_NAME, tagInfo);
			checkPictureService.write(resultInfo, tagCache);

			String newJson = updateVerifyInfo(cpTestModule);

			FileUtil.writeFile(cpTestModule.getPictureCheckDataFile(), newJson);

		} catch (Throwable e) {
			throw e;
		}
	}

	/**
	 * The tag's name and hierarchical name are both RSLT_TAG_NAME, and it carries one property,
	 * OUTCOME_ATTRIBUTE_NAME, set to the given outcome.
	 */
	private TagInfo createResultTagInfo(String outcome) {
		TagInfo tagInfo = new TagInfo();
		tagInfo.setTagName(Constants.RSLT_TAG_NAME);
		tagInfo.setHierarchicalName(Constants.RSLT_TAG_NAME);
		Map<String, String> properties = new HashMap<>();
		properties.put(Constants.OUTCOME_ATTRIBUTE_NAME, outcome);
		tagInfo.setProperties(properties);
		return tagInfo;
	}

	/**
	 * The existing file must be read before writeUpdatedCpInfors overwrites it; the module is
	 * serialized into a fresh object, old data is merged in, and the result is printed with
	 * two-space indentation per level.
	 */
	protected String updateVerifyInfo(CPTestModuleModel cpTestModule) throws Exception {
		// Restore old JSON
		JSONObject srcJson = CPJSONService.readJSONFromFile(cpTestModule.getPictureCheckDataFile());

		// Update the new JSON has updated verified information
		// base on the other has all flow check picture module information
		JSONObject destJson = new JSONObject(CPJSONService.serializeToJson(cpTestModule));

		// Restore information
		CPJSONService.updateJSONObjects(destJson, srcJson);

		return destJson.toString(2);
	}

	public CPModel getCpModel() {
		return cpModel;
	}

	public void setCpModel(CPModel cpModel) {
		this.cpModel = cpModel;
	}

	public XML_TestSuiteSummary getObjectHeader() {
		return objectHeader;
	}

	public void setObjectHeader(XML_TestSuiteSummary objectHeader) {
		this.objectHeader = objectHeader;
	}

	public List<CPPictureCheckModel> getPictureCheckModels() {
		return pictureCheckModels;
	}

	public void setPictureCheckModels(List<CPPictureCheckModel> pictureCheckModels) {
		this.pictureCheckModels = pictureCheckModels;
	}

}
