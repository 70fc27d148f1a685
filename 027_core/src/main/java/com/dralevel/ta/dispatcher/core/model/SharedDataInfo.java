/*
 * JAXB root element that bundles a create configuration with three lists of DataInfo: the data
 * items, the preconditions and the postconditions. The lists start empty, so their getters return
 * a non-null list unless a setter was given null. Each setter stores the caller's list reference,
 * not a copy, so later changes to that list show through the getter.
 */
package com.dralevel.ta.dispatcher.core.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SharedDataInfo {
	
	List<DataInfo> dataInfos = new ArrayList<DataInfo>();
	
	CreateConfigInfo configInfo;
	
	List<DataInfo> preCondition = new ArrayList<DataInfo>();
	
	List<DataInfo> postCondition = new ArrayList<DataInfo>();

	public List<DataInfo> getDataInfos() {
		return dataInfos;
	}
	
	/**
	 * The JAXB property annotation sits on the setter rather than the getter, and it is repeated
	 * on each setter below.
	 */
	@XmlElement
	public void setDataInfos(List<DataInfo> dataInfos) {
		this.dataInfos = dataInfos;
	}

	public CreateConfigInfo getConfigInfo() {
		return configInfo;
	}
	@XmlElement
	public void setConfigInfo(CreateConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	public List<DataInfo> getPreCondition() {
		return preCondition;
	}
	@XmlElement
	public void setPreCondition(List<DataInfo> preCondition) {
		this.preCondition = preCondition;
	}

	public List<DataInfo> getPostCondition() {
		return postCondition;
	}
	@XmlElement
	public void setPostCondition(List<DataInfo> postCondition) {
		this.postCondition = postCondition;
	}
	
}
