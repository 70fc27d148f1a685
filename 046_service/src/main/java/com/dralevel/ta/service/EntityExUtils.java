/*
 * Helpers that find the project behind result-like objects and convert between Result entities and
 * their ResultWrapper form. Both conversions walk the sub-result tree recursively, so a root
 * converts together with all of its descendants. The wrapper side holds plain values: file path,
 * ids and a project wrapper.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.util.EntityUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.model.result.convertermodel.ProjectWrapper;
import com.dralevel.ta.model.result.convertermodel.ResultWrapper;
import com.dralevel.ta.result.model.ListResults;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.model.service.ResultModelFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The util for Result Entity.
 *
 */
public class EntityExUtils extends EntityUtils {

	public static Project  getProjectOf(final Object object) {
		if(object != null) {
			Object tmp = object;
			// A non-empty collection is reduced to its first element. An empty collection stays a
			// collection, matches no branch below, and returns null.
			if(tmp instanceof Collection && CollectionUtils.isNotEmpty((Collection<?>) tmp)) {
				tmp = ((Collection<?>) tmp).iterator().next();
			}
			if(tmp instanceof Result) {
				return ((Result) tmp).getProject();
			} else if(tmp instanceof ListResults) {
				ListResults lstResults = (ListResults) tmp;
				// A ListResults takes the project of its first result. An empty list returns null.
				return CollectionUtils.isEmpty(lstResults) ? null : ((Result) lstResults.get(0)).getProject();
			} else if(tmp instanceof LocalResults) {
				return ((LocalResults) tmp).getProject();
			} else if(tmp instanceof Entity) {
				return ((Entity) tmp).getProject();
			}
		}
		return null;
	}

	public static boolean isLocalResult(final Object object) {
		// True for a single Result, LocalResults or ListResults, and false for anything else,
		// including null.
		if(object != null && (object instanceof Result || object instanceof LocalResults || object instanceof ListResults)) {
			return true;
		}
		return false;
	}

	public static boolean isResultList(final Object object) {
		return object instanceof ListResults;
	}

	/**
	 * Create Sub Result from Result.
	 * @param result Root Result
	 * @return List subResults of root
	 */
	public static List<ResultWrapper> buildSubResult(Result result) {
		List<ResultWrapper> subResults = new ArrayList<>();
		// Each child is converted with createResultWrapperFromEntityResult. That method calls back
		// here for its own children, so the whole subtree is converted.
		for (Result sub : result.getSubResults()) {
			subResults.add(createResultWrapperFromEntityResult(sub));
		}
		return subResults;
	}

	/**
	 * Create Result wrapper class from craft entity result.
	 * @param result entity result
	 * @return result wrapper
	 */
	public static ResultWrapper createResultWrapperFromEntityResult(Result result) {
		ResultWrapper resultWrapper = new ResultWrapper();
		resultWrapper.setResultEntityId(result.getEntityId());
		resultWrapper.setId(result.getId());
		resultWrapper.setType(result.getType());
		resultWrapper.setFilePath(result.getResultFile().getAbsolutePath());
		resultWrapper.setName(result.getName());
		resultWrapper.setTmId(result.getTestModuleId());
		resultWrapper.setInfoSunRuns(result.getInforSubRuns());
		resultWrapper.setExecutionSection(result.getExecutionSection());
		resultWrapper.setParentRunId(result.getParentRunId());
		// The start time becomes its epoch milliseconds as text, for example a start of 1000 ms
		// gives "1000".
		String createdDate = (result.getStartTime() != null) ? String.valueOf(result.getStartTime().getTime()) : null;
		resultWrapper.setCreatedDate(String.valueOf(createdDate));
		ProjectWrapper projectWrap = null;
		// The project wrapper is built from the live project when there is one. Otherwise the
		// wrapper the result already holds is reused.
		if(result.getProject() != null) {
			projectWrap = EntityUtils.createProjectWrapperFromEntityProject(result.getProject());
		} else {
			projectWrap = result.getProjectWraper();
		}
		resultWrapper.setProject(projectWrap);
		// The test module id takes priority over the execution entity id. The entity wrapper is
		// built only when a live project exists and an id is present.
		String executionId = StringUtils.isNotBlank(resultWrapper.getTmId()) ? resultWrapper.getTmId() :
			result.getExecutionEntityId();
		if(result.getProject() != null && !StringUtils.isBlank(executionId)) {
			resultWrapper.setEntity(EntityUtils.createExecutionEntityWrapperFromEntityProject(result.getProject(),
					executionId));
		}
		List<ResultWrapper> subWrapper = buildSubResult(result);
		resultWrapper.setSubResults(subWrapper);
		return resultWrapper;
	}


	/**
	 * Create Result craft class from class wrapper.
	 * @param rw wrapper class
	 * @return convert wrapper to result
	 */
	public static Result convertResultWrapperToResult(ResultWrapper rw) {
		// The factory picks the Result class from the wrapper's type, reversing
		// createResultWrapperFromEntityResult. The file is rebuilt from the stored absolute path.
		Result result = ResultModelFactory.getInstance().createResult(rw.getType());
		result.setId(rw.getId());
		result.setName(rw.getName());
		result.setResultFile(new File(rw.getFilePath()));
		result.setTestModuleId(rw.getTmId());
		result.setExecutionSection(rw.getExecutionSection());
		result.setParentRunId(rw.getParentRunId());
		result.setEntityId(rw.getResultEntityId());
		if(rw.getEntity() != null) {
			// The execution entity id is read from the wrapper's entity, so it stays unset when
			// the wrapper has no entity.
			result.setExecutionEntityId(rw.getEntity().getEntityId());
		}
		if(rw.getInfoSunRuns() != null) {
			for(String inforSubRun: rw.getInfoSunRuns()) {
				result.addSubResultInfo(inforSubRun);
			}
		}
		if(rw.getSubResults() != null) {
			// Children are converted recursively and added in wrapper order.
			for(ResultWrapper subWrapper:rw.getSubResults()) {
				result.addSubResult(convertResultWrapperToResult(subWrapper));
			}
		}
		return result;
	}
}
