/*
 * Exports a test case to a File, and creates test steps for a module's test cases from a step
 * file.
 */
package com.dralevel.ta.service;

import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.TestCase;
import com.dralevel.ta.common.model.entities.TestModule;

import java.io.File;
import java.util.List;

public interface ITestStepMetaDataService {

	File export(Entity testCase);

	void createTestStepsViaStepFile(TestModule module, List<TestCase> list, File stepFile);
}
