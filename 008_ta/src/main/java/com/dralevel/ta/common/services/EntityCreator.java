/*
 * Declares the factory methods that build entity services, field registries and server instances
 * for a server or configuration. It also builds projects, relation types, entity types, test
 * modules and entity instances. Implementations choose the concrete classes, so callers can build
 * all of these without naming those classes. createTestModule may throw when no module can be made
 * from the given test case entity.
 */
package com.dralevel.ta.common.services;

import com.dralevel.ta.application.configuration.BaseConfig;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.FieldRegistry;
import com.dralevel.ta.common.model.entities.Project;
import com.dralevel.ta.common.model.entities.RelationType;
import com.dralevel.ta.common.model.entities.Server;
import com.dralevel.ta.common.model.entities.TestModule;

public interface EntityCreator {
	EntityServices createEntityServices(Server server);
	
	FieldRegistry createFieldRegistry(Server server);
	
	Project createProject(EntityServices es, String name, String description);
	
	RelationType createRelationType(EntityServices es, String name, String description);
	
	EntityType createEntityType(EntityServices es, String name, String description);
	
	TestModule createTestModule(Entity testCaseEnt, String testModuleName) throws Exception;
	
	Server createServerInstance(BaseConfig repositoryServer);
	
	Entity createEntityInstance(EntityServices es, String id, EntityType et, Project project, String name);
}
