/*
 * Loads the project's local test results into the shared result cache and offers lookups over that
 * cache. updateLocalResults reads the master result file and loads each brief entry from a DAT or
 * EXI file, renaming qualifying XML files to EXI. It drops entries that fail to load from both the
 * master file and the cache. It then links parent and sub results and hangs the top-level results
 * under the given folder. The other lookups read only the cache, and setProject and
 * setCacheService must both run before updateLocalResults.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Result;
import com.dralevel.ta.common.model.entities.ResultCacheService;
import com.dralevel.ta.common.model.entities.ResultStats;
import com.dralevel.ta.core.utils.DateUtils;
import com.dralevel.ta.core.utils.FileUtil;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;
import com.dralevel.ta.model.result.convertermodel.RESULT_TYPE;
import com.dralevel.ta.result.model.DatResult;
import com.dralevel.ta.result.model.LocalResults;
import com.dralevel.ta.result.model.LocalResultsService;
import com.dralevel.ta.result.model.ResultStatsImpl;
import com.dralevel.ta.result.model.masterfile.AbstractBriefResult;
import com.dralevel.ta.result.model.masterfile.MasterResultFile;
import com.dralevel.ta.result.model.service.ResultModelFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class LocalResultsServiceImpl implements LocalResultsService {

	private static final Logger						LOG	= LoggerUtils
			.getLogger(LocalResultsServiceImpl.class);
	private Project project;
	private ResultCacheService cacheManager = null;
	/**
	 * Null until setProject creates it from the project's data folder.
	 */
	private MasterResultFile master_file = null;

	/**
	 * Returns true after a reload, and also when intakeFile reports false, in which case the
	 * children are left as they were; a failure in one entry does not make it return false.
	 */
	public synchronized boolean updateLocalResults(
			LocalResults localResultsFolder) {
		if (!master_file.intakeFile()) {
			return true;
		}
		List<Result> children = localResultsFolder.getChildren();
		children.clear();
		try {
			List<String> invalidResultIds = new ArrayList<String>();
			for (AbstractBriefResult brief : master_file.getBriefResults()) {
				try {
					// A cached result that still matches the files on disk is kept and not
					// reloaded.
					if (validateResult(cacheManager.getCache(brief.runID),
							brief)) {
						continue;
					}

					Result r = null;
					File exiFile = null;
					ResultStats stats = null;
					// A DAT entry defers to an EXI file at <dat folder>/<runID>/<result name> plus
					// the EXI extension when one exists, leaving r null so the EXI load below
					// picks it up.
					if (brief.pathResult
							.endsWith(RESULT_TYPE.DAT.getFileExt())) {
						File dat = new File(brief.pathResult);
						File parent_dir = dat.getParentFile();
						exiFile = new File(new File(parent_dir, brief.runID),
								brief.szResultName + RESULT_TYPE.EXI.getFileExt());
						if (!exiFile.exists()) {
							r = ResultModelFactory.getInstance().createResult(
									RESULT_TYPE.DAT, dat);
							DatResult dat_result = (DatResult) r;
							SimpleDateFormat sDate = DateUtils
									.getDateFormat("yyyy-MM-dd HH:mm:ss");
							dat_result.setBackupEndTime(sDate
									.parse(brief.endTime));
							stats = new ResultStatsImpl(brief.nPassed,
									brief.nFail, brief.nWarning, brief.nError,
									brief.nIgnoreFail);
							dat_result.setMainStatistics(stats);
							// The header comes from <dat folder>/<runID> plus the DAT extension,
							// not from the brief's own path.
							dat_result.intakeFileHeader(new File(parent_dir,
									brief.runID
											+ RESULT_TYPE.DAT.getFileExt()));
						}
					} else if (brief.pathResult.endsWith(RESULT_TYPE.EXI
							.getFileExt())) {
						exiFile = new File(brief.pathResult);
					} else if (brief.pathResult.endsWith(RESULT_TYPE.XML
							.getFileExt())) {
						byte[] bs = new byte[2];
						// The first argument keeps the old path while the second reassigns
						// brief.pathResult, cutting the last four characters and appending the EXI
						// extension; run.xml becomes run plus that extension. The rename runs only
						// when both leading bytes match.
						if (FileUtil.readBytes(new File(brief.pathResult), bs) == 2
								&& bs[0] == (byte) 0x80
								&& bs[1] == (byte) 0x00
								&& FileUtil.renameFile(
										brief.pathResult,
										brief.pathResult = brief.pathResult
												.substring(
														0,
														brief.pathResult
																.length() - 4)
												+ RESULT_TYPE.EXI.getFileExt())) {
							exiFile = new File(brief.pathResult);
						} else {
							throw new Exception("Invalid XML file:"
									+ brief.pathResult);
						}
					} else {
						throw new Exception("Invalid result file: "
								+ brief.pathResult);
					}
					// Reached for EXI entries, renamed XML entries and DAT entries whose EXI file
					// exists; only the header is read here.
					if (r == null && exiFile != null && exiFile.exists()) {
						r = ResultModelFactory.getInstance().createResult(
								RESULT_TYPE.EXI, exiFile);
						r.intakeHeaderResult();
					}
					if (r != null) {
						r.setName(brief.szResultName);
						r.setId(brief.runID);
						r.setProject(project);
						r.setTestModuleId(brief.TMId);
						cacheManager.cache(r);
					} else {
						throw new Exception(String.format(
								"Unable to load result[%s][%s]: %s",
								brief.runID, brief.szResultName,
								brief.pathResult));
					}
				} catch (Throwable e) {
					// Any failure for one entry is logged and its run id is collected, so the loop
					// goes on with the next entry.
					LOG.error("<updateLocalResults>", e);
					invalidResultIds.add(brief.runID);
				}
			}

			if (CollectionUtils.isNotEmpty(invalidResultIds)) {
				// Only the ids the master file actually removed are cleared from the cache.
				List<String> removedIds = this.master_file
						.removeInvalidResults(invalidResultIds);
				cacheManager.clearCache(removedIds);
			}

			cacheManager.updateResultRelations();
			for (Result re : cacheManager.getAllCachedResult()) {
				if (!children.contains(re)) {
					// A result is top-level when it has no parent run id, or when it has one but
					// no parent object was assigned.
					if ((re.getParentRunId() != null && re.getParent() == null)
							|| (re.getParentRunId() == null)) {
						children.add(0, re);
						re.setParent(localResultsFolder);
					}
				}
			}
			// Newest start time first; the comparator sorts the sub results the same way.
			sortResultList(children, true);
			return true;
		} catch (Exception e) {
			LOG.error("reading test result", e);
		}
		return false;
	}

	/**
	 * Sorts the list and the sub results of its entries by start time.
	 * 
	 * @param lstResults
	 * @param asc
	 *            true puts the newest start time first, false puts the
	 *            oldest start time first
	 */
	private void sortResultList(List<Result> lstResults, final boolean asc) {
		Collections.sort(lstResults, new Comparator<Result>() {
			@Override
			public int compare(Result aResult, Result otherResult) {
				// Each comparison re-sorts the sub results of its first argument, so nested lists
				// follow the same order as the top list.
				if (CollectionUtils.isNotEmpty(aResult.getSubResults())) {
					sortResultList(aResult.getSubResults(), asc);
				}
				int ret = 0;
				try {
					if (aResult == null || otherResult == null) {
						return ret;
					}
					Date mine = aResult.getStartTime();
					Date other = otherResult.getStartTime();
					// With asc true, mine at 10:00 and other at 11:00 give a positive value, so
					// the later result goes first. A null start time throws here, and the pair
					// then counts as equal.
					return asc ? other.compareTo(mine)
							: -other.compareTo(mine);
				} catch (Exception e) {
					LOG.error(String.format("compare(%s %s)", aResult,
							otherResult), e);
				}
				return ret;
			}
		});
	}

	/**
	 * True when the cached result can be reused: a DAT result while no EXI file exists at the path
	 * built in updateLocalResults, or an EXI result while its own file exists. No cache entry, or
	 * any other type, forces a reload.
	 */
	private boolean validateResult(Result r, AbstractBriefResult brief) {
		if (r == null) {
			return false;
		}
		File dat = new File(brief.pathResult);
		File parent_dir = dat.getParentFile();
		File exiFile = new File(new File(parent_dir, brief.runID), brief.szResultName
				+ RESULT_TYPE.EXI.getFileExt());
		if (r.getType() == RESULT_TYPE.DAT && !exiFile.exists()) {
			return true;
		}
		if (r.getType() == RESULT_TYPE.EXI && r.getResultFile().exists()) {
			return true;
		}
		return false;
	}

	public Project getProject() {
		return this.project;
	}

	public Result getResult(String resultId) {
		if (resultId == null)
			return null;
		return this.cacheManager.getCache(resultId);
	}

	public void setProject(Project project) {
		this.project = project;
		master_file = new MasterResultFile(project.getDataFolder());
	}

	public void setCacheService(ResultCacheService resultCacheService) {
		this.cacheManager = resultCacheService;
	}

	/**
	 * With onlyInList true, the results leave only the master file and stay in the cache.
	 */
	public void removeResults(List<Result> resultList, boolean onlyInList) {
		List<String> removedIds = this.master_file.removeResults(resultList);
		if (!onlyInList)
			cacheManager.clearCache(removedIds);
	}

	/**
	 * Keeps the matching result with the latest start time; on equal times, the first one in cache
	 * order wins.
	 */
	public Result getLatestLocalResultOfTestmodule(String testmoduleID) {
		Result latestResult = null;
		if (testmoduleID == null)
			return latestResult;
		Collection<Result> lstResult = cacheManager
				.getAllResultOfTestModule(testmoduleID);
		for (Result result : lstResult) {
			if (latestResult == null) {
				if (result != null && testmoduleID.equals(result.getTestModuleId()))
					latestResult = result;
			} else {
				if (result != null
						&& testmoduleID.equals(result.getTestModuleId())
						&& latestResult.getStartTime().compareTo(result.getStartTime()) < 0)
					latestResult = result;
			}
		}
		return latestResult;
	}

	public Result getLatestLocalTestResult() {
		Result latestResult = null;
		Collection<Result> lstResult = cacheManager.getAllCachedResult();
		for (Result res : lstResult) {
			if (latestResult == null)
				latestResult = res;
			else if (latestResult != null
					&& res != null
					&& latestResult.getStartTime().compareTo(res.getStartTime()) < 0)
				latestResult = res;
		}
		return latestResult;
	}

	public MasterResultFile getMasterFile() {
		return this.master_file;
	}

	/**
	 * Returns a sorted copy, oldest start time first.
	 */
	public List<Result> getAllLocalResults() {
		List<Result> allLocalResults = new ArrayList<Result>(
				cacheManager.getAllCachedResult());
		sortResultList(allLocalResults, false);
		return allLocalResults;
	}
}
