/*
 * Reads a checks element into a list of check records (description, expected, recorded, id),
 * moving the reader forward to the checks end tag inside buildDataModel. On store, the path from
 * the stack must be in the modified set and name a check-picture action. That action's checks are
 * replaced by the parsed list. If a picture check model allows submission, is modified and has a
 * CurrentPicName equal to the action's check id, the model is attached, markTagInfoHasCheckPicture
 * is called and the action is put into the cache again. No path segment is pushed for this
 * element.
 */
package com.dralevel.ta.checkpicture.parser.impl;

import com.dralevel.ta.checkpicture.model.tag.CheckPictureActionTagInfo;
import com.dralevel.ta.checkpicture.model.tag.ChecksTagInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.parser.AbstractTagParser;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.util.CPUtils;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.ExiUtils;
import com.dralevel.ta.core.model.xml.generated.XML_Check;
import com.dralevel.ta.core.model.xml.generated.XML_Checks;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;

public class ChecksTagParser extends AbstractTagParser {
	@Override
	public TagInfo buildDataModel() throws Exception {
		ChecksTagInfo checkInfoes = new ChecksTagInfo();
		checkInfoes.setTagName(exiReader.getLocalName());
		// get properties
		checkInfoes.setProperties(ExiUtils.getAttributes(exiReader,
				Arrays.asList(Constants.OUTCOME_ATTRIBUTE_NAME)));
		// Attributes are read first because getListCheckInfo moves exiReader past the whole checks
		// subtree; after it returns, the reader no longer points at this element's start.
		checkInfoes.setChecks(getListCheckInfo());
		return checkInfoes;
	}

	@Override
	public void storeTagInfo(TagInfo tagInfo, TagCache tagCache) throws Exception {
		String hierarchicalName = HierarchicalNameGenerator.getHierarchicalName(xmlPaths);
		if (!tagCache.getModifiedTags().containsKey(hierarchicalName)) {
			return;
		}
		tagInfo.setHierarchicalName(hierarchicalName);
		TagInfo parentTagInfo = tagCache.get(hierarchicalName);

		CheckPictureActionTagInfo checkPictureInfo = null;
		// Parents of any other type receive nothing, though the hierarchical name was already set
		// on this tag info.
		if (parentTagInfo instanceof CheckPictureActionTagInfo) {
			checkPictureInfo = (CheckPictureActionTagInfo) parentTagInfo;

			ChecksTagInfo checks = null;
			if (tagInfo instanceof ChecksTagInfo) {
				checks = (ChecksTagInfo) tagInfo;
				checkPictureInfo.setChecks(checks.getChecks());
			}

			// if it's valid check picture action
			CPPictureCheckModel pictureCheckModel = findPictureCheckModel(checkPictureInfo.getCheckId());
			// Without a matching model the checks stay set on the action, but it is neither marked
			// nor put into the cache again.
			if (pictureCheckModel != null) {
				checkPictureInfo.setPictureCheckModel(pictureCheckModel);
				markTagInfoHasCheckPicture(parentTagInfo, tagCache);
				tagCache.put(hierarchicalName, checkPictureInfo);
			}
		}
	}

	/**
	 * get list check infomation
	 *
	 * @return {@code XML_Checks}
	 * @throws XMLStreamException
	 */
	private XML_Checks getListCheckInfo() throws XMLStreamException {
		XML_Checks checks = new XML_Checks();
		while (exiReader.hasNext()) {
			// Every START_ELEMENT seen at this level begins a check; getCheckInfo then reads
			// through that check's end tag, so its child elements are consumed there and not seen
			// by this loop.
			int eventType = exiReader.next();
			String localName = exiReader.getLocalName();
			if (XMLStreamReader.START_ELEMENT == eventType) {
				checks.getCheck().add(getCheckInfo());
			} else if (XMLStreamReader.END_ELEMENT == eventType
					&& Constants.CHECKS_TAG_NAME.equalsIgnoreCase(localName)) {
				break;
			}
		}
		return checks;
	}

	/**
	 * get check information
	 *
	 * @return
	 * @throws XMLStreamException
	 */
	private XML_Check getCheckInfo() throws XMLStreamException {
		XML_Check checkValue = getCheck(getElementValuesOfCheckTag());
		return checkValue;
	}

	/**
	 *
	 * get elements information of check tag
	 *
	 * @return map element name and element value
	 * @throws XMLStreamException
	 */
	private Map<String, String> getElementValuesOfCheckTag() throws XMLStreamException {
		List<String> eleNames = Arrays.asList(Constants.DESCRIPTION_TAG_NAME, Constants.EXPECTED_TAG_NAME,
				Constants.RECORDED_TAG_NAME, Constants.ID_TAG_NAME);
		Map<String, String> elementMapping = new HashMap<>();
		while (exiReader.hasNext()) {
			int eventType = exiReader.next();
			String localName = exiReader.getLocalName();
			// Only character events whose reported local name is one of the four names are kept;
			// if a name repeats, its later text replaces the earlier one in the map.
			if (XMLStreamReader.CHARACTERS == eventType && eleNames.contains(localName)) {
				elementMapping.put(localName, CPUtils.getText(exiReader));
			} else if (XMLStreamReader.END_ELEMENT == eventType && Constants.CHECK_TAG_NAME.equalsIgnoreCase(localName)) {
				break;
			}
		}
		return elementMapping;
	}

	/**
	 * get check value
	 *
	 * @param elementMapping
	 * @return
	 */
	private XML_Check getCheck(Map<String, String> elementMapping) {
		// An empty map means none of the four elements had text; the null returned here is added
		// to the checks list as it is.
		if (MapUtils.isEmpty(elementMapping)) {
			return null;
		}
		XML_Check checkValue = new XML_Check();
		checkValue.setDescription(elementMapping.get(Constants.DESCRIPTION_TAG_NAME));
		checkValue.setRecorded(elementMapping.get(Constants.RECORDED_TAG_NAME));
		checkValue.setExpected(elementMapping.get(Constants.EXPECTED_TAG_NAME));
		checkValue.setId(elementMapping.get(Constants.ID_TAG_NAME));
		return checkValue;
	}

	@Override
	public void pushToStack(TagInfo tagInfo) throws Exception {

	}

	/**
	 * find Picture check value by check id
	 *
	 * @param checkId
	 * @return
	 */
	private CPPictureCheckModel findPictureCheckModel(String checkId) {
		// The first qualifying model in resultInfo's order wins if several share the same
		// CurrentPicName.
		for (CPPictureCheckModel picModel : resultInfo.getPictureCheckModels()) {
			if (isValidCheckPictureAction(picModel, checkId)) {
				return picModel;
			}
		}
		return null;
	}

	/**
	 * valid {@link CPPictureCheckModel} with id of check
	 *
	 * @param picModel
	 * @param checkId
	 * @return true when there is matched picModel with check id.
	 */
	private boolean isValidCheckPictureAction(CPPictureCheckModel picModel, String checkId) {
		// A model with the right name is still skipped when it does not allow submission or is not
		// modified.
		if (picModel == null || !picModel.isAllowanceSubmit() || !picModel.isModified()) {
			return false;
		}

		// check equals ID
		String idPc = picModel.getProperty("CurrentPicName");
		// A blank name never matches, not even a blank check id, and the comparison is
		// case-sensitive.
		if (StringUtils.isBlank(idPc) || !idPc.equals(checkId)) {
			return false;
		}

		return true;
	}
}
