package com.dralevel.ta.controllersanddevices.ui.components;

import java.io.Serializable;

/**
 * Serializable holder of a node's data and status. Serialization only succeeds if nodeData is
 * itself serializable, since the field is typed Object.
 */
public class CheckBoxNodeEditorInfo implements Serializable{

	/** Base serial Version UID */
	private static final long serialVersionUID = -25365108172757434L;
	/**
	 * Node data
	 */
	private Object nodeData; 
	/**
	 * Status data
	 */
	private CheckBoxNodeStatus status; 
	/**
	 * @return the nodeData
	 */
	public Object getNodeData() {
		return nodeData;
	}
	/**
	 * @param nodeData the nodeData to set
	 */
	public void setNodeData(Object nodeData) {
		this.nodeData = nodeData;
	}
	/**
	 * @return the status
	 */
	public CheckBoxNodeStatus getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(CheckBoxNodeStatus status) {
		this.status = status;
	}
	
	/**
	 * Constructor to initialize the editor information
	 * @param nodeData
	 * @param status
	 */
	public CheckBoxNodeEditorInfo(Object nodeData, CheckBoxNodeStatus status) {
		this.nodeData = nodeData; 
		this.status = status; 
	}
}
