package com.dralevel.ta.model.result.convertermodel;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ResultWrapper implements Serializable
{
	private static final long serialVersionUID = -1924362684164327482L;

	@JsonView(JsonDataMapper.JsonExport.class)
	private String id;

	@JsonView(JsonDataMapper.JsonExport.class)
	private RESULT_TYPE type;

	@JsonView(JsonDataMapper.JsonExport.class)
	private String filePath;

	@JsonView(JsonDataMapper.JsonExport.class)
	private String name;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String tmId;
	
	/**
	 * Null until set; no default list is created.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private List<String> infoSunRuns;
	
	/**
	 * Starts as an empty string, not null, as createdDate does.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private String executionSection ="";
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String parentRunId;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private EntityWrapper entity = null;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private ProjectWrapper project = null;
	
	/**
	 * Null until setSubResults is called, unlike ProjectWrapper's subProjects, which starts as an
	 * empty list.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private List<ResultWrapper> subResults;
	
	/**
	 * Starts as an empty HashMap; setParams replaces it wholesale, and a null passed there makes
	 * addParam, addAllParams and getParam throw NullPointerException.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private Map<String, String> params = new HashMap<String, String>();
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String month;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String year;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String resultEntityId;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String checkSum;
	
	/**
	 * Read and written through isZipFile and setZipFile rather than through a bZipFile accessor.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private boolean bZipFile = false;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String resultLocation;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private String createdDate = "";
	
	/**
	 * Defaults to false, while isNeedToConvert below defaults to true.
	 */
	@JsonView(JsonDataMapper.JsonExport.class)
	private boolean isNeedToUpdate = false;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private boolean isNeedToConvert = true;
	
	@JsonView(JsonDataMapper.JsonExport.class)
	private long fileSize = 0;
	
	public ResultWrapper()
	{
		//do nothing
	}
	
	/**
	 * Sets only the type; every other field keeps its default.
	 */
	public ResultWrapper(RESULT_TYPE type)
	{
		this.type = type;
	}
	
	//<editor-fold defaultstate="collapsed" desc="Getter & Setter">
	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	@JsonIgnore
	public String getParentRunId()
	{
		return parentRunId;
	}

	public void setParentRunId(String parentRunId)
	{
		this.parentRunId = parentRunId;
	}

	@JsonIgnore
	public EntityWrapper getEntity()
	{
		return entity;
	}

	public void setEntity(EntityWrapper entityWrapper)
	{
		this.entity = entityWrapper;
	}
	
	@JsonIgnore
	public ProjectWrapper getProject()
	{
		return project;
	}

	public void setProject(ProjectWrapper project)
	{
		this.project = project;
	}
	
	public void setSubResults(List<ResultWrapper> subResults)
	{
		this.subResults = subResults;
	}
	
	@JsonIgnore
	public List<ResultWrapper> getSubResults()
	{
		return subResults;
	}

	@JsonIgnore
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	@JsonIgnore
	public RESULT_TYPE getType()
	{
		return type;
	}

	public void setType(RESULT_TYPE type)
	{
		this.type = type;
	}

	@JsonIgnore
	public String getFilePath()
	{
		return filePath;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}

	@JsonIgnore
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	@JsonIgnore
	public String getTmId()
	{
		return tmId;
	}

	public void setTmId(String tmId)
	{
		this.tmId = tmId;
	}
	
	@JsonIgnore
	public List<String> getInfoSunRuns()
	{
		return infoSunRuns;
	}

	public void setInfoSunRuns(List<String> infoSunRuns)
	{
		this.infoSunRuns = infoSunRuns;
	}
	
	@JsonIgnore
	public String getExecutionSection()
	{
		return executionSection;
	}

	public void setExecutionSection(String executionSection)
	{
		this.executionSection = executionSection;
	}
	
	/**
	 * Overwrites any earlier value under the same key; a HashMap accepts null keys and null
	 * values.
	 */
	public void addParam(String key, String value){
		this.params.put(key, value);
	}

	/**
	 * Entries from the argument replace existing ones with the same key; a null map throws
	 * NullPointerException.
	 */
	public void addAllParams(Map<String, String> intputParams){
		this.params.putAll(intputParams);
	}
	
	/**
	 * Returns null both for an absent key and for a key stored with a null value.
	 */
	@JsonIgnore
	public String getParam(String key){
		return this.params.get(key);
	}

	@JsonIgnore
	public String getMonth()
	{
		return month;
	}

	public void setMonth(String month)
	{
		this.month = month;
	}

	@JsonIgnore
	public String getYear()
	{
		return year;
	}

	public void setYear(String year)
	{
		this.year = year;
	}

	@JsonIgnore
	public String getResultEntityId()
	{
		return resultEntityId;
	}

	public void setResultEntityId(String entityId)
	{
		this.resultEntityId = entityId;
	}

	@JsonIgnore
	public String getCheckSum()
	{
		return checkSum;
	}

	public void setCheckSum(String checkSum)
	{
		this.checkSum = checkSum;
	}

	@JsonIgnore
	public boolean isZipFile()
	{
		return bZipFile;
	}

	public void setZipFile(boolean bZipFile)
	{
		this.bZipFile = bZipFile;
	}

	@JsonIgnore
	public Map<String, String> getParams()
	{
		return params;
	}

	public void setParams(Map<String, String> params)
	{
		this.params = params;
	}

	@JsonIgnore
	public String getResultLocation()
	{
		return resultLocation;
	}

	public void setResultLocation(String resultLocation)
	{
		this.resultLocation = resultLocation;
	}
	
	public String buildTapLink()
	{
		String link = null;
		if (this.project == null)
		{
			return link;
		}

		link = "tap://" + this.project.getServerIp() + ":" + this.project.getServerPort() + "/" + this.project.getRepoName();

		return link;
	}
	//</editor-fold>

	@JsonIgnore
	public String getResultId() {
		// Falls back to id when resultEntityId is null, empty or only whitespace, as
		// StringUtils.isNotBlank decides; e.g. " " yields id.
		return StringUtils.isNotBlank(resultEntityId)? resultEntityId : this.id;
	}

	@JsonIgnore
	public String getCreatedDate() {
		return createdDate;
	}
	
	public void setCreatedDate(String createDate) {
		createdDate = createDate;
	}

	@JsonIgnore
	public boolean isNeedToUpdate() {
		return isNeedToUpdate;
	}

	public void setNeedToUpdate(boolean isNeedToUpdate) {
		this.isNeedToUpdate = isNeedToUpdate;
	}

	@JsonIgnore
	public boolean isNeedToConvert() {
		return isNeedToConvert;
	}

	public void setNeedToConvert(boolean isNeedToConvert) {
		this.isNeedToConvert = isNeedToConvert;
	}
}
