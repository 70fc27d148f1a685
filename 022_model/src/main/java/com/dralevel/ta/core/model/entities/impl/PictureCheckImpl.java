/*
 * Represents a picture check entity: it reads its shared flag from settings, lists its baseline
 * children, proposes the next numbered baseline name and builds a tab-separated description of its
 * location.
 */
package com.dralevel.ta.core.model.entities.impl;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.PictureCheck;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.Types;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.utils.CoreUtils;

import java.util.List;

public class PictureCheckImpl extends EntityImpl implements PictureCheck {

	public PictureCheckImpl(EntityServices es, String sId, EntityType t, Project p, String sName) {
		super(es, sId, t, p, sName);
	}

	/**
	 * Shared only when the sShared setting is exactly "1"; any other value means not shared.
	 */
	public boolean isShared() {
		Types types = server.getEs().getTypes();
		String value = getSetting(types.sShared);
		if ("1".equals(value)) return true;
		else return false;
	}

	/**
	 * Takes the number between the first '{' and the first '}' of each child name and returns one
	 * above the largest. Children "Baseline {2}" and "Baseline {7}" give "Baseline {8}"; with no
	 * numbered child the result is "Baseline {1}".
	 */
	public String suggestBaselineName() {
		List<Entity> children = initChildrenList();
		int max_index = 0;
		for (Entity child : children) {
			String name = child.getName();
			int pos1 = name.indexOf("{");
			int pos2 = name.indexOf("}");
			if (pos1 > -1 && pos2 > -1) {
				String number = name.substring(pos1 + 1, pos2);
				if (number != null && !number.isEmpty()) {
					Integer value = CoreUtils.toInteger(number);
					if (value != null) {
						int value_index = value;
						if (max_index < value_index) max_index = value_index;
					}
				}
			}
		}
		max_index++;
		return "Baseline {" + max_index + "}";
	}

	public List<Entity> getBaselines() {
		return getRelatedEntities(getTypes().rChild, getTypes().tBaseline);
	}

	/**
	 * Fields in order: id, server id, project id, server name, host, port, project name and
	 * picture checks tree id. Empty when the server or the project is null.
	 */
	public String getBaselinesInfo() {
		String rs = "";
		if ((this.getServer() != null) && (this.getProject() != null)) {
			rs = this.getId() + "\t" + this.getServer().getServerId() + "\t" + this.getProject().getId() + "\t"
					+ this.getServer().getName();
			rs += "\t" + this.getServer().getHostAddress() + "\t" + this.getServer().getPort();
			rs += "\t" + this.getProject().getName();
			rs += "\t" + this.getProject().getPictureChecksTree().getId();
		}

		return rs;
	}
}
