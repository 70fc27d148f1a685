// Stands in for the maker's repository client library (com.velravex): an indexed list of items.
package com.velravex;

import java.util.ArrayList;
import java.util.List;

public class Collection {
	private final List<Object> items = new ArrayList<>();

	public void add(Object item) {
		items.add(item);
	}

	public int getSize() {
		return items.size();
	}

	public Object getItemAt(int index) {
		return items.get(index);
	}
}
