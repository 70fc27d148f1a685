/*
 * JAXB root element that bundles the DataInfo list with one ConfigInfo, so both can be marshalled
 * together. @XmlElement sits on the setters.
 */
package com.dralevel.ta.dispatcher.core.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SharedDataInfo {

	/**
	 * Starts as an empty list, so the getter returns null only after a null is set.
	 */
	List<DataInfo> dataInfos = new ArrayList<DataInfo>();

	ConfigInfo configInfo;
	
	public List<DataInfo> getDataInfos() {
		return dataInfos;
	}

	@XmlElement
	public void setDataInfos(List<DataInfo> dataInfos) {
		this.dataInfos = dataInfos;
	}

	public ConfigInfo getConfigInfo() {
		return configInfo;
	}
	
	@XmlElement
	public void setConfigInfo(ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}
	
}
