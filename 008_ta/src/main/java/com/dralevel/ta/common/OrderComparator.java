/*
 * Orders entities by the integer in their order setting, with any value that fails the integer
 * check counted as 0. Sorting with it puts lower order values first and gives equal values no
 * ranking.
 */
package com.dralevel.ta.common;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.core.utils.CoreUtils;

import java.util.Comparator;

public class OrderComparator implements Comparator<Entity>
{

	@Override
	public int compare(Entity e1, Entity e2) {
		
		String sOrder1 = e1.getSetting(e1.getTypes().sOrder);
		// A value such as "abc" becomes 0, so it sorts together with entities whose order is 0.
		if(CoreUtils.isInteger(sOrder1) == false)
			sOrder1 = "0";
		int iOrder1 = CoreUtils.toInteger(sOrder1);
		
		String sOrder2 = e2.getSetting(e2.getTypes().sOrder);
		if(CoreUtils.isInteger(sOrder2) == false)
			sOrder2 = "0";
		int iOrder2 = CoreUtils.toInteger(sOrder2);
		
		if(iOrder1 > iOrder2)
			return 1;
		else if(iOrder1 < iOrder2)
			return -1;
		else
			return 0;
	}

}
