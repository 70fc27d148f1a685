package com.dralevel.ta.controllersanddevices.ui.components;

import com.dralevel.ta.client.resources.icons.Icons;
import com.dralevel.ta.controllersanddevices.ui.resource.UIResource;
import com.dralevel.ta.core.utils.net.TAInetAddress;
import com.dralevel.ta.execution.model.controlleranddevice.Controller;

import javax.swing.Icon;

/**
 * Check box node
 *
 */
public class CheckBoxNode {

	/**
	 * Data.
	 */
	private Object data;

	/**
	 * Status
	 */
	private CheckBoxNodeStatus status;
	
	
	/**
	 * Enable/Disable
	 */
	private boolean enable = true;
	
	/**
	 * Construtor. Initializes instance variables.
	 *
	 * @param Object data
	 */
	public CheckBoxNode(Object data) {
		this.data = data; 
		// A node built from data alone starts INDETERMINATE, not DESELECTED.
		this.status = CheckBoxNodeStatus.INDETERMINATE;
	}
	
	/**
	 * Construtor. Initializes instance variables.
	 *
	 * @param Object data
	 */
	public CheckBoxNode(Object data, CheckBoxNodeStatus status) {
		this.data = data;
		this.status = status;
	}

	/**
	 * Sets selectedness.
	 *
	 * @param boolean selected
	 */
	public void setStatus(boolean selected) {
		// A disabled node ignores every status change, so enable a node before setting its status
		// if the change must take effect.
		if(!this.enable){
			return ; 
		}
		this.status = CheckBoxNodeStatus.DESELECTED ; 
		if(selected){
			this.status = CheckBoxNodeStatus.SELECTED ; 
		}
	}

	/**
	 * Sets status.
	 *
	 * @param CheckBoxNodeStatus status
	 */
	public void setStatus(CheckBoxNodeStatus status) {
		if(!this.enable){
			return ; 
		}
		this.status = status ; 
	}
	/**
	 * Gets selectedness.
	 *
	 * @return boolean
	 */
	public boolean isSelected() {
		// INDETERMINATE counts as not selected.
		return status == CheckBoxNodeStatus.SELECTED;
	}
	
	/**
	 * Sets enable 
	 */
	public void setEnable(boolean bValue){
		 this.enable = bValue; 
	}
	 
	/**
	 * Get enable
	 * @return
	 */ 
	public boolean isEnable(){
		 return this.enable ;
	}
	/**
	 * Gets data.
	 *
	 * @return the data
	 */
	public Object getData() {
		return data;
	}

	/**
	 * Sets data.
	 *
	 * @param data
	 */
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * @return the status
	 */
	public CheckBoxNodeStatus getStatus() {
		return status;  
	} 

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// data must not be null here, or toString throws NullPointerException.
		String result = this.data.toString();
		if(this.data instanceof Controller){
			Controller controller= (Controller) this.data;
			// Controllers with a local address get " (localhost)" added to their label.
			if(TAInetAddress.isLocalIP(controller.getIpAddress())){
				result+= " (localhost)"; 
			}
		}
		return result;
	}
	
	/**
	 * Get icon
	 * @return
	 */
	public Icon getIcon(){
		return 	this.data != UIResource.getInstance().getString("LOADING_STATUS") ? Icons.ICON_CONTROLLER.getIcon() : null ;
	}

}
