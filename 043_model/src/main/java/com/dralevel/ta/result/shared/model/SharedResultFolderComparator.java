/*
 * Orders shared result folders by name using String.compareTo, which compares case-sensitively
 * character by character.
 */
package com.dralevel.ta.result.shared.model;

import java.util.Comparator;

public class SharedResultFolderComparator implements Comparator<ISharedResultFolder> {

	@Override
	public int compare(ISharedResultFolder aSharedResultFolderA,
					   ISharedResultFolder aSharedResultFolderB) {
		// A null name is treated as empty, so it sorts before any non-empty name; null against "A"
		// gives a negative result.
		String sharedResultNameA = aSharedResultFolderA.getName();
		if (sharedResultNameA == null) {
			sharedResultNameA = "";
		}

		String sharedResultNameB = aSharedResultFolderB.getName();
		if (sharedResultNameB == null) {
			sharedResultNameB = "";
		}

		return sharedResultNameA.compareTo(sharedResultNameB);
	}
}
