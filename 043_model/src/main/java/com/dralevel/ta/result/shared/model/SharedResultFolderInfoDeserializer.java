/*
 * Builds a SharedResultFolderInfo by reading the whole JSON object as a tree, then copying six
 * named fields into its setters.
 */
package com.dralevel.ta.result.shared.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

public class SharedResultFolderInfoDeserializer extends JsonDeserializer<SharedResultFolderInfo> {

	@Override
	public SharedResultFolderInfo deserialize(JsonParser jsonParser, DeserializationContext context) throws IOException, JsonProcessingException {
		ObjectCodec oc = jsonParser.getCodec();
		JsonNode node = oc.readTree(jsonParser);

		SharedResultFolderInfo information = new SharedResultFolderInfo();
		// node.get returns null for an absent key, so a missing field makes asText throw a
		// NullPointerException.
		information.setName(node.get(SharedResultConst.LOCAL_RESULT_NAME).asText());
		information.setDescription(node.get(SharedResultConst.LOCAL_RESULT_DESCRIPTION).asText());
		information.setLocation(node.get(SharedResultConst.LOCAL_RESULT_LOCATION).asText());
		information.setId(node.get("id").asText());
		// The flags are taken as text and parsed case-insensitively: true or "TRUE" give true,
		// while 1 or "yes" give false.
		information.setShowVirtualFolder(Boolean.parseBoolean(node.get("showVirtualFolder").asText()));
		information.setLoadRecursively(Boolean.parseBoolean(node.get("loadRecursively").asText()));

		return information;
	}
}
