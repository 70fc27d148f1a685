/*
 * Base class for verifications that update statistic tags held in a shared TagCache. A subclass
 * computes one tag's statistics in updateCurrentTag. verify then pushes those statistics to each
 * ancestor, whose name is found by removing the last ">>" segment of the hierarchical name. Each
 * ancestor is updated by an updater that TagUpdaterFactory picks for that tag. The ResultInfo
 * given at construction supplies the known-bug lines, the summary object and the picture-check
 * models used by subclasses.
 */
package com.dralevel.ta.checkpicture.verification;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.StatisticInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.model.tag.TagInfo;
import com.dralevel.ta.checkpicture.rule.HierarchicalNameGenerator;
import com.dralevel.ta.checkpicture.tag.updater.AbstractTagUpdater;
import com.dralevel.ta.checkpicture.tag.updater.TagUpdaterFactory;
import com.dralevel.ta.checkpicture.util.Constants;
import com.dralevel.ta.checkpicture.util.SummaryTagHandler;
import com.dralevel.ta.core.model.xml.generated.XML_CheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_ErrWarnStats;
import com.dralevel.ta.core.model.xml.generated.XML_PicCheckStats;
import com.dralevel.ta.core.model.xml.generated.XML_TestSuiteSummary;
import com.dralevel.ta.model.checkpicture.CPPictureCheckModel;
import com.dralevel.ta.model.result.eRESULT_STATUS;
import com.dralevel.ta.result.model.ControlFlowAction;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public abstract class AbstractVerification {

	/**
	 * Handle summary's tags
	 */
	protected final SummaryTagHandler summaryTagHandler = SummaryTagHandler.getInstance();

	/**
	 * This contains <i>verification</i> result which is used for generate
	 * summary's tags.
	 */
	protected TagCache tagCache;
	protected ResultInfo resultInfo;

	/**
	 * Constructor with default resultInfo and tagCache
	 * 
	 * @param resultInfo
	 * @param tagCache
	 */
	public AbstractVerification(ResultInfo resultInfo, TagCache tagCache) {
		this.resultInfo = resultInfo;
		this.tagCache = tagCache;
	}

	/**
	 * Updates current tag information based on current action information
	 * 
	 * @param tagInfo
	 * @return
	 */
	public abstract StatisticInfo updateCurrentTag(TagInfo tagInfo) throws Exception;

	/**
	 * Updates the current tag, then passes the resulting statistics on to the
	 * parent tags when there is something to report.
	 */
	public void verify(TagInfo tagInfo) throws Exception {

		StatisticInfo statisticInfo = updateCurrentTag(tagInfo);
		// Propagation happens only when some count is nonzero and the tag has a parent, that is,
		// its name contains ">>"; a top-level tag stops here.
		if (needToUpdate(statisticInfo) && tagInfo.getHierarchicalName().contains(">>")) {
			updateParentTag(statisticInfo, HierarchicalNameGenerator.getParent(tagInfo.getHierarchicalName()));
		}
	}

	/**
	 * True when at least one of the three statistics groups is present and has a nonzero count;
	 * all-null or all-zero statistics are not passed upward.
	 */
	private boolean needToUpdate(StatisticInfo statisticInfo) throws Exception {
		if (statisticInfo == null) {
			return false;
		}
		if (statisticInfo.getCheckStats() == null && statisticInfo.getErrWarnStats() == null
				&& statisticInfo.getPicCheckStats() == null) {
			return false;
		}

		if (isValidCheckStats(statisticInfo.getCheckStats())) {
			return true;
		}
		if (isValidErrWarnStats(statisticInfo.getErrWarnStats())) {
			return true;
		}
		if (isValidPicCheckStats(statisticInfo.getPicCheckStats())) {
			return true;
		}
		return false;
	}

	private boolean isValidPicCheckStats(XML_PicCheckStats picCheckStats) {
		if (picCheckStats == null) {
			return false;
		}

		// The check is on signum, so any nonzero count, negative ones included, is treated as
		// something to report.
		if (picCheckStats.getFailedWOConfir().signum() == 0 && picCheckStats.getNoBaseLinePic().signum() == 0) {
			return false;
		}
		return true;
	}

	private boolean isValidErrWarnStats(XML_ErrWarnStats errWarnStats) {
		if (errWarnStats == null) {
			return false;
		}
		if (errWarnStats.getError().signum() == 0 && errWarnStats.getWarning().signum() == 0) {
			return false;
		}
		return true;
	}

	private boolean isValidCheckStats(XML_CheckStats checkStats) {
		if (checkStats == null) {
			return false;
		}
		// Passed checks count too, so a tag with only passed checks is still propagated to its
		// parents.
		if (checkStats.getFailed().signum() == 0 && checkStats.getIgnoredFail().signum() == 0 && checkStats.getPassed().signum() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * Checks if the current action is marked as <i>known bug</i>. The line of
	 * the given tag and then the lines of its parent tags are looked up in the
	 * lines marked as known bug.
	 * 
	 * @param tagInfo current tag
	 * @return true if current line is marked as <i>known bug</i>
	 */
	protected boolean hasMarkKnownBug(TagInfo tagInfo) throws Exception {
		boolean hasMarkKnownBug = false;
		String parentHierarchicalName = "";

		TagInfo tagInformation = tagInfo;
		// Walks from the tag toward the root. It stops at the first line found in the known-bug
		// set, at a tag whose name has no ">>", or at a parent missing from the cache; in the last
		// two cases the result is false.
		while (tagInformation != null) {
			String lineNumber = tagInformation.getAttribute(Constants.LINE_ATTRIBUTE_NAME);
			// The set is re-read from resultInfo on each pass; a null or empty set becomes an
			// empty one, so the lookup is simply false.
			hasMarkKnownBug = getMarkedKnownBugLines().contains(lineNumber);
			if (hasMarkKnownBug) {
				break;
			}
			if (!tagInformation.getHierarchicalName().contains(">>")) {
				break;
			}
			parentHierarchicalName = HierarchicalNameGenerator.getParent(tagInformation.getHierarchicalName());
			tagInformation = tagCache.get(parentHierarchicalName);
		}
		return hasMarkKnownBug;
	}

	/**
	 * Updates the parent tag with the statistic info, then its parent and so on
	 * up the hierarchy.
	 * 
	 * @throws Exception
	 * 
	 */
	protected void updateParentTag(StatisticInfo statisticInfo, String hierarchicalName) throws Exception {
		try {
			// Recursion ends on a blank name, on a name missing from the cache, or on a tag
			// without an updater, and any of these also stops the walk for all higher ancestors.
			if (StringUtils.isBlank(hierarchicalName)) {
				return;
			}

			TagInfo tagInfo = tagCache.get(hierarchicalName);

			if (tagInfo == null) {
				return;
			}

			TagUpdaterFactory updaterFactory = new TagUpdaterFactory(tagCache, resultInfo);
			AbstractTagUpdater tagUpdater = updaterFactory.getTagUpdater(tagInfo);
			if (tagUpdater == null) {
				return;
			}
			String actionName = tagInfo.getAttribute(Constants.NAME_ATTRIBUTE_NAME);
			// Control-flow actions are not updated themselves but are still walked through, so
			// their ancestors still receive the statistics.
			if (!ControlFlowAction.getInstance().isControlFlow(actionName)) {
				tagUpdater.update(statisticInfo);
			}

			// Next parent
			if (hierarchicalName.contains(">>")) {
				updateParentTag(statisticInfo, HierarchicalNameGenerator.getParent(hierarchicalName));
			}
		} catch (Exception exception) {
			// The recursive call sits inside this try, so a failure high up is wrapped once per
			// level. The outermost message names the first parent, and each cause names the next
			// ancestor up to the one that failed.
			throw new Exception("id: " + hierarchicalName, exception);
		}
	}

	protected String getHierarchicalNameParent(String hierarchicalName) {
		if (StringUtils.isBlank(hierarchicalName)) {
			return "";
		}
		// Example: "a>>b>>c" splits into three parts and the loop joins all but the last, giving
		// "a>>b". A single segment such as "a" gives "". Blank segments are dropped, so "a>> >>c"
		// gives "a".
		String[] indexes = hierarchicalName.split(">>");
		if (indexes == null || indexes.length == 0) {
			return "";
		}
		StringJoiner stringJoiner = new StringJoiner(">>");
		int lenght = indexes.length - 1;
		for (int index = 0; index < lenght; index++) {
			if (StringUtils.isNotBlank(indexes[index])) {
				stringJoiner.add(indexes[index]);
			}
		}
		return stringJoiner.toString();
	}

	protected StatisticInfo getStatisticInfo(TagInfo tagInfo) {
		// Values are copied into the objects the new StatisticInfo already holds, so its getters
		// must return non-null instances; a group absent from the tag keeps whatever StatisticInfo
		// starts with.
		StatisticInfo statisticInfo = new StatisticInfo();
		if (tagInfo.getCheckStats() != null) {
			statisticInfo.getCheckStats().setFailed(tagInfo.getCheckStats().getFailed());
			statisticInfo.getCheckStats().setPassed(tagInfo.getCheckStats().getPassed());
			statisticInfo.getCheckStats().setIgnoredFail(tagInfo.getCheckStats().getIgnoredFail());
			statisticInfo.getCheckStats().setValue(tagInfo.getCheckStats().getValue());
		}
		if (tagInfo.getErrWarnStats() != null) {
			statisticInfo.getErrWarnStats().setWarning(tagInfo.getErrWarnStats().getWarning());
			statisticInfo.getErrWarnStats().setError(tagInfo.getErrWarnStats().getError());
			statisticInfo.getErrWarnStats().setValue(tagInfo.getErrWarnStats().getValue());
		}
		if (tagInfo.getPicCheckStats() != null) {
			statisticInfo.getPicCheckStats().setFailedWOConfir(tagInfo.getPicCheckStats().getFailedWOConfir());
			statisticInfo.getPicCheckStats().setNoBaseLinePic(tagInfo.getPicCheckStats().getNoBaseLinePic());
			statisticInfo.getPicCheckStats().setValue(tagInfo.getPicCheckStats().getValue());
		}

		return statisticInfo;
	}

	/**
	 * Both arguments must be non-null. Checks run in priority order: any failed check gives
	 * FAILED, then a positive warning/error value, then ignored failures. Example: failed 0, value
	 * 2, ignoredFail 1 returns PASSED_WITH_WARNING_ERRORS.
	 */
	protected eRESULT_STATUS calculateOutCome(XML_CheckStats checkStats, XML_ErrWarnStats errWarnStats) {
		if (checkStats.getFailed() != null && checkStats.getFailed().signum() > 0) {
			return eRESULT_STATUS.FAILED;
		} else if (errWarnStats.getValue() != null && errWarnStats.getValue().signum() > 0) {
			return eRESULT_STATUS.PASSED_WITH_WARNING_ERRORS;
		} else if (checkStats.getIgnoredFail() != null && checkStats.getIgnoredFail().signum() > 0) {
			return eRESULT_STATUS.PASSED_WITH_KNOWN_BUG;
		} else {
			return eRESULT_STATUS.PASSED;
		}
	}
	
	/**
	 * Never returns null: a null or empty set from resultInfo is replaced by a new empty HashSet,
	 * which is not stored back into resultInfo.
	 */
	protected Set<String> getMarkedKnownBugLines(){
		Set<String> markedKnownBugLines = resultInfo.getMarkedKnownBugLines(); 
		if(CollectionUtils.isEmpty(markedKnownBugLines)){
			markedKnownBugLines = new HashSet<String>(); 
		}
		return markedKnownBugLines;
	}
	
	protected XML_TestSuiteSummary getObjectSummary(){
		return resultInfo.getObjectSummary();
	}
	
	protected List<CPPictureCheckModel> getPictureCheckModels(){
		return resultInfo.getPictureCheckModels();
	}
}
