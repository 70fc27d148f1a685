/*
 * Declares a Reference-based service contract that deletes the shared results passed in as a
 * ListResults.
 */
package com.dralevel.ta.result.shared.service;

import com.dralevel.ta.core.service.Reference;
import com.dralevel.ta.result.model.ListResults;

public interface DeletingSharedResultService extends Reference {

	void deleteResults(ListResults results);

}
