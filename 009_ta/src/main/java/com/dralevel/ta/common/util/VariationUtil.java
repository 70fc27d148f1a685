/*
 * Static helpers for entity names that carry variation groups in braces after a base name: a group
 * containing a colon holds a system and its versions, and any other group holds keywords, where
 * commas join values and a pipe offers alternatives. Names are split by the StringBuilder overload
 * of splitOfVariationsToSystemAndKeyword into base name, system text and keyword text. The List
 * overload then expands the keyword text into every combination set, which isSameName and the
 * duplicate searches compare. Formatting helpers build such names back, and the rest derive copy
 * names, numbered names and order settings. The only shared state is a constant list of type ids.
 */
package com.dralevel.ta.common.util;

import com.dralevel.ta.common.message.CommonResource;
import com.dralevel.ta.common.message.Resource;
import com.dralevel.ta.common.model.entities.Branch;
import com.dralevel.ta.common.model.entities.Entity;
import com.dralevel.ta.common.model.entities.EntityType;
import com.dralevel.ta.common.model.entities.EntityVariating;
import com.dralevel.ta.common.model.entities.Interface;
import com.dralevel.ta.common.model.entities.Relation;
import com.dralevel.ta.common.model.entities.Version;
import com.dralevel.ta.common.services.EntityServices;
import com.dralevel.ta.core.constant.BaseIdsConst;
import com.dralevel.ta.core.utils.CollectionUtils;
import com.dralevel.ta.core.utils.CoreUtils;
import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.core.utils.variation.BasicVariationUtil;
import com.dralevel.ta.edit.model.PasteMode;
import com.dralevel.ta.model.BaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class VariationUtil extends BasicVariationUtil {
	/**
	 * Type ids whose names may carry variations; isSameName compares variation parts only for
	 * these.
	 */
	private static final List<String> entityBookTypes = Arrays.asList(BaseIdsConst.id_tTestModule,
			BaseIdsConst.id_tAction, BaseIdsConst.id_tDataSet, BaseIdsConst.id_tInterfaceEntity);
	
	/**
	 * Returns null for entities that cannot vary and the entity itself when it has neither
	 * variations nor link versions. Otherwise it returns the sibling test module whose name equals
	 * this entity's base name ignoring case, or null if there is none.
	 */
	public static Entity getBaseTestModule(Entity tm) {
		if (!(tm instanceof EntityVariating)) {
			return null;
		}
		EntityVariating variationEntity = (EntityVariating) tm;
		if (!variationEntity.hasVariations() && !variationEntity.hasLinkVersions()) {
			return tm;
		}
		List<Entity> relatedEntities = tm.getParent().getChildrenOfType(tm.getTypes().tTestModule);
		Optional<Entity> findFirst = relatedEntities.stream().filter(p -> p.getName().equalsIgnoreCase(tm.getBaseName())).findFirst();
		return findFirst.isPresent() ? findFirst.get() : null;
	}
	
	public static boolean isSupportVariationEntity(String idType) {
		return entityBookTypes.contains(idType);
	}

	public static String getExecutePath(Entity state) {
		if (state == null)
			return "";
		
		return state.getPath(state.getTypes().tTestTree);
	}

	/**
	 * Every input must be an EntityVariating or the cast throws. Walking from the end and
	 * inserting at index 0 keeps the last entry for each parent and base-name pair while
	 * preserving input order. Example: [A {x}, A {y}, B] under one parent gives [A {y}, B]. The
	 * warning is appended only if errorMsg is still empty, so it appears once.
	 */
	public static List<Entity> removeMultipleVariations(List<Entity> inputTMs, StringBuilder errorMsg) {
		List<Entity> resultTMs = new ArrayList<>();
		for (int i = inputTMs.size() - 1; i >= 0; i--) {
			EntityVariating tm = (EntityVariating) inputTMs.get(i);
			boolean isExisted = resultTMs.stream().filter(p -> p.getParent().equals(tm.getParent()) && p.getBaseName().equalsIgnoreCase(tm.getBaseName())).findFirst().isPresent();
			if (isExisted) {
				if (errorMsg.toString().isEmpty()) {
					errorMsg.append(Resource.getString("MSG_WARNING_MUTIPLE_VARIATIONS"));
				}
			} else {
				resultTMs.add(0, tm);
			}
		}
		return resultTMs;
	}
	
	/**
	 * Entities that cannot vary or have an empty first variation are skipped. The first non-empty
	 * set is sorted and joined with commas, and any later set that differs makes the result empty.
	 * Example: {b,a} and {a,b} give "a,b", while adding {c} gives "".
	 */
	public static String calculateVariation(List<Entity> entities) {
		if (entities == null || entities.isEmpty()) {
			return "";
		}
		SortedSet<String> preVariation = null;
		String result = "";
		for (Entity entity : entities) {
			if (!(entity instanceof EntityVariating)) {
				continue;
			}
			EntityVariating testModule = (EntityVariating) entity;
			Set<String> variations = testModule.getFirstVariation();
			if (variations.isEmpty()) {
				continue;
			}
			if (preVariation == null) {
				preVariation = new TreeSet<>(variations);
				result = StringUtils.join(preVariation.toArray(), ",");
			} else if (!CollectionUtils.isEquals(variations, preVariation)) {
				return "";
			}
		}
		return result;
	}

	/**
	 * Same rule as calculateVariation for the last link version of each entity, compared ignoring
	 * case. Blank versions are skipped, and any mismatch returns "".
	 */
	public static String calculateLinkVersion(List<Entity> entities) {
		if (entities == null || entities.isEmpty()) {
			return "";
		}
		String result = "";
		for (Entity entity : entities) {
			if (!(entity instanceof EntityVariating)) {
				continue;
			}
			EntityVariating tmVariation = (EntityVariating) entity;
			String currentlinkVersion = getLatestLinkVersionOfEntity(tmVariation);
			if (StringUtils.isBlank(currentlinkVersion)) {
				continue;
			}
			if (StringUtils.isBlank(result)) {
				result = currentlinkVersion;
			} else if (!result.equalsIgnoreCase(currentlinkVersion)) {
				return "";
			}
		}
		return result;
	}

	/**
	 * The last element of the link-version list is taken as the latest.
	 */
	public static String getLatestLinkVersionOfEntity(EntityVariating variation) {
		List<String> linkVersionsList = variation.getLinkVersionsList();
		if (linkVersionsList.isEmpty()) {
			return "";
		}
		return linkVersionsList.get(linkVersionsList.size() - 1);
	}

	/**
	 * Only the first brace group is used, and the pattern requires at least one character inside
	 * the braces. Example: "Login {ie,chrome}" gives ["ie","chrome"]. Tokens are not trimmed, and
	 * null means no group was found.
	 */
	public static String[] getKeywords(final String name) {
		String pattern = "(\\{.[^\\:]*\\})"; // matching {abc,xyz}
		Pattern r = Pattern.compile(pattern);
		Matcher m = r.matcher(name);
		if (m.find() && m.groupCount() > 0) {
			String value = m.group(0);
			value = value.substring(1, value.length() - 1);
			return value.split(",");
		}
		return null;
	}

	/**
	 * @param variations entries separated by ';', each in the form key:value
	 * @return the values without their keys, joined by ',' and prefixed by '{'
	 */
	public static String removeKeyForOldVariations(String variations) {
		// Entries without a colon add only a separator. The opening brace is added at the first
		// entry with a colon only while the builder is still empty. Example: "a:1;b:2" gives
		// "{1,2". The trailing comma is always removed, so "" stays "".
		String[] vars = variations.split(";");
		StringBuilder builder = new StringBuilder();
		for (String var : vars) {
			int i = var.indexOf(":");
			if (i >= 0) {
				if (builder.length() == 0) {
					builder.append("{");
				}
				builder.append(var.substring(i + 1));
			}
			builder.append(",");
		}
		builder.deleteCharAt(builder.length() - 1);
		return builder.toString();
	}

	/**
	 * Convert from id to name
	 * 
	 * @param version
	 */
	public static String convertVersionFromId(String version, EntityServices entityService) {
		// A null service yields "" before the input is read.
		String strVersion = "";
		if (entityService == null) {
			return strVersion;
		}
		// ;min-env - dc: 1.0.3.3403; mdm-env - dc: 1.0.3.3403;min-env - dc:
		// 1.0.3.3403
		String[] systemVersions = version.split(";");
		// Entries are skipped when empty or without a colon, and only the first two
		// colon-separated tokens are used.
		for (String systemVersion : systemVersions) {
			if (systemVersion == null || systemVersion.isEmpty()) {
				continue;
			}
			String[] tokens = systemVersion.split(":");
			if (tokens.length <= 1) {
				continue;
			}
			// The system is looked up by name on the server first and then as an entity id. If
			// both fail, the raw token is kept.
			Entity systemEntity = entityService.getServer().getSystemByName(tokens[0]);
			if (systemEntity == null) {
				systemEntity = entityService.getEntity(tokens[0]);
			}
			if (systemEntity == null) {
				strVersion += tokens[0];
			} else {
				strVersion += systemEntity.getName();
			}

			// The version is resolved by system token and version token, falling back to an id
			// lookup and then to the raw token.
			Entity versionEntiy = entityService.getServer().getVersionByName(tokens[0], tokens[1]);
			if (versionEntiy == null) {
				versionEntiy = entityService.getEntity(tokens[1]);
			}
			// append
			strVersion += ":";
			if (versionEntiy == null) {
				strVersion += tokens[1];
			} else {
				strVersion += versionEntiy.getName();
			}

			strVersion += ";";
		}

		// Removes the separator appended after the last entry.
		if (!strVersion.isEmpty()) {
			strVersion = strVersion.substring(0, strVersion.length() - 1);
		}

		return strVersion;
	}

	/**
	 * Climbs the rChild relations from child to each master. It adds the first master of system
	 * type and stops scanning that level; other masters are searched recursively, so several
	 * systems can be collected.
	 */
	public static void getSystemFromEntity(Entity child, List<Entity> result) {
		List<Relation> relations = child.getRelatedRelations(child.getTypes().rChild);
		for (Relation relation : relations) {
			Entity parent = relation.getMaster();
			if (parent.getType().equals(parent.getTypes().tSystem)) {
				result.add(parent);
				break;
			} else {
				VariationUtil.getSystemFromEntity(parent, result);
			}
		}
	}
	
	/**
	 * @param name BookEntity name
	 * @param keywords receives the keyword variations of the BookEntity
	 * @param system receives the system variations of the BookEntity
	 */
	public static void getKeywordsAndSystem(String name, StringBuilder keywords, StringBuilder system) {
		// Both builders must be non-null. Each matched group is appended without separators, so
		// several groups run together.
		Objects.requireNonNull(keywords);
		Objects.requireNonNull(system);
		if (StringUtils.isNotBlank(name)) {
			Matcher m = getVariationMatcher(name);
			while (m.find()) {
				String value = m.group(1);
				if (value.contains(":")) {
					system.append(value);
				} else {
					keywords.append(value);
				}
			}
		}
	}

	public static boolean isSameName(String name1, String name2, String idType) {
		Objects.requireNonNull(name1);
		Objects.requireNonNull(name2);
		// The trimmed, case-insensitive equality short-circuits both branches, so the later branch
		// can only return false.
		if (name1.trim().equalsIgnoreCase(name2.trim())) {
			return true;
		}

		if (isSupportVariationEntity(idType)) {

			List<Set<String>> keywords1 = new ArrayList<>();
			List<Set<String>> keywords2 = new ArrayList<>();
			StringBuilder systemString1 = new StringBuilder();
			StringBuilder systemString2 = new StringBuilder();
			// Both names must split to equal base names and equal system text ignoring case. They
			// also need at least one identical keyword combination. With no keyword groups,
			// anyMatch over empty lists yields false.
			String baseName1 = splitOfVariationsToSystemAndKeyword(name1, keywords1, systemString1);
			String baseName2 = splitOfVariationsToSystemAndKeyword(name2, keywords2, systemString2);

			if (!baseName1.equalsIgnoreCase(baseName2)) {
				return false;
			}

			if (!systemString1.toString().equalsIgnoreCase(systemString2.toString())) {
				return false;
			}

			return keywords1.stream().anyMatch(k1 -> keywords2.stream().anyMatch(k2 -> (k2.equals(k1))));
		} else {
			// return true if they are the same
			return name1.trim().equalsIgnoreCase(name2.trim());
		}
	}

	/**
	 * The keywords list should be empty on entry, since the OR expansion rebuilds every entry
	 * already in it.
	 */
	public static String splitOfVariationsToSystemAndKeyword(String name, List<Set<String>> keywords, StringBuilder systemString) {
		Objects.requireNonNull(keywords);
		Objects.requireNonNull(systemString);
		// This is the text before the first brace. It is only kept when name is blank; otherwise
		// the overload call below recomputes it.
		String baseName = name.trim().split("\\{")[0];
		if (StringUtils.isNotBlank(name)) {
			StringBuilder keywordStr = new StringBuilder();
			baseName = splitOfVariationsToSystemAndKeyword(name, keywordStr, systemString);
			if (keywordStr.length() > 0 && !keywordStr.toString().contains(":")) {
				// Keywords are lowercased and split on commas. Each plain token is added to every
				// combination, and each pipe token multiplies the combinations. Example: "a|b, c"
				// starts from [{}], becomes [{a},{b}], then [{a,c},{b,c}].
				String[] tokens = keywordStr.toString().toLowerCase().split(",");
				keywords.add(new HashSet<String>());
				for (String token : tokens) {
					String[] orValues = token.split("\\|");
					if (orValues.length > 1) { //has OR condition
						// The combinations are copied before clearing, so each alternative extends
						// the combinations from before this token.
						List<Set<String>> currentResult = new ArrayList<>(keywords);
						keywords.clear();
						for (String orValue : orValues) {
							List<Set<String>> tempResult = new ArrayList<>();
							currentResult.stream().forEach(c -> tempResult.add(Stream.concat(c.stream(), Stream.of(orValue.trim())).collect(Collectors.toSet())));
							keywords.addAll(tempResult);
						}
					} else { // single value: add it to every combination
						keywords.forEach(p -> p.add(token.trim()));
					}
				}
			}
		}
		return baseName.trim();
	}

	public static List<Set<String>> splitOfVariations(String name) {
		List<Set<String>> result = new ArrayList<>();
		splitOfVariationsToSystemAndKeyword(name, result, new StringBuilder());
		return result;
	}

	/**
	 * @param name BookEntity name
	 * @param keywords List Variations of BookEntity
	 * @param systemStr
	 * @return the base name without variations
	 */
	public static String splitOfVariationsToSystemAndKeyword(String name, StringBuilder keywords, StringBuilder systemStr) {
		Objects.requireNonNull(keywords);
		Objects.requireNonNull(systemStr);
		String baseName = name.trim().split("\\{")[0];
		if (StringUtils.isNotBlank(name)) {
			Matcher m = getVariationMatcher(name);
			String token = "";
			// Colon groups go to systemStr and other groups to keywords, appended without
			// separators.
			while (m.find()) {
				token = m.group(1);
				if (token.contains(":")) {
					systemStr.append(token);
				} else {
					keywords.append(token);
				}
			}
		}
		return baseName.trim();
	}

	/**
	 * Checks that the keywords contain only allowed characters and no empty
	 * or duplicated tokens.
	 * 
	 * @param name
	 * @return true if the keywords are valid
	 */
	public static boolean validateKeywords(String name) {
		if (StringUtils.isBlank(name)) {
			return false;
		}
		// The check is case-insensitive because the name is lowercased first. The whole string
		// must consist only of characters in the class below.
		name = name.toLowerCase();
		String validCharacters = "([\\w[\\s\\.[,|]][\\p{InHiragana}\\p{InKatakana} [\\u3400-\\u4DB5\\u4E00-\\u9FCB\\uF900-\\uFA6A][\\u2E80-\\u2FD5][\\uFF5F-\\uFF9F][\\u31F0-\\u31FF\\u3220-\\u3243\\u3280-\\u337F][\\u3000-\\u303F][\\uFF01-\\uFF5E]]]+)";
		Pattern p = Pattern.compile(validCharacters);
		Matcher m = p.matcher(name);
		if (!m.matches()) {
			return false;
		}
		
		// The limit of -1 keeps trailing empty tokens, so "a," fails. Tokens are trimmed before
		// the empty and duplicate checks, so "a, A" fails as a duplicate.
		List<String> tokens = Arrays.asList(name.split("(\\|)|(\\,)",-1));
		Set<String> tempSet = new HashSet<>();
		
		return !tokens.stream().anyMatch(t -> {
			t = t.trim();
			return t.isEmpty() || !tempSet.add(t);
		});
	}
	
	/**
	 * Example: ("Login", "env", [v1, v2], "ie , chrome") gives "Login {env:v1,v2} {ie, chrome}".
	 */
	public static String formatNameVariations(String baseName, String systemName, List<Entity> versionNames, String keywordStr) {
		return formatNameVariations(baseName, formatVersionNames(systemName, versionNames), formatKeywords(keywordStr));
	}

	public static String formatNameVariations(String baseName, String systemStr, String keywordStr) {
		return String.format("%s%s%s", baseName, systemStr, keywordStr);
	}

	/**
	 * Returns "" for an empty version list, so no system group is written.
	 */
	private static String formatVersionNames(String systemName, List<Entity> versionNames) {
		if (versionNames.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (Entity entity : versionNames) {
			if ( i > 0 ) {
				sb.append(",");
			}
			sb.append(entity.getName());
			i++;
		}
		return String.format(" {%s:%s}", systemName, sb.toString());
	}

	public static String formatKeywords(String keywords) {
		if (StringUtils.isBlank(keywords)) {
			return "";
		}
		return String.format(" {%s}", formatKeywordsWithoutBracket(keywords));
	}

	public static String formatKeywordsWithoutBracket(String keywords) {
		if (StringUtils.isBlank(keywords)) {
			return "";
		}
		// Collapses whitespace, then normalizes separators to " | " and ", ". Example: "a|b ,c"
		// gives "a | b, c".
		keywords = keywords.replaceAll("\\s+", " ");
		keywords = keywords.replaceAll ("\\s*\\|\\s*", " | ");
		keywords = keywords.replaceAll ("\\s*,\\s*", ", ");
		return keywords.trim();
	}

	public static Optional<Entity> findDuplicatedEntityVariationName(Entity currentEntity, String systemName, Set<String> versionNames, String keywords, boolean ignoreCurrentEntity) {
		Objects.requireNonNull(currentEntity);
		// The keywords are formatted into a brace group and parsed back, so they expand into the
		// same combination sets as stored names. Candidates come from the entity's own parent.
		List<Set<String>> formattedKeywords = splitOfVariations(formatKeywords(keywords));
		List<Entity> relatedEntities = getRelatedEntitiesToCompareVariation(currentEntity, currentEntity.getParent());
		return findDuplicatedEntityVariationName(currentEntity, systemName, versionNames, formattedKeywords, relatedEntities,
				ignoreCurrentEntity);
	}

	public static Optional<Entity> findDuplicatedEntityVariationName(Entity currentEntity, Entity destLocationEntity, PasteMode mode) {
		Objects.requireNonNull(currentEntity);
		
		if ( !(currentEntity instanceof EntityVariating) ) {
			return Optional.empty();
		}
		
		EntityVariating entityVariation = (EntityVariating)currentEntity;
		List<Entity> relatedEntities = getRelatedEntitiesToCompareVariation(currentEntity, destLocationEntity);
		List<Set<String>> formattedKeywords = entityVariation.getAllVariations();
		String systemName = entityVariation.getSystem();
		Set<String> versionNames = entityVariation.getLinkVersions();
		// Any mode other than COPY excludes the entity by id. With COPY, the source itself is
		// compared, so pasting a copy beside the original finds the original.
		boolean ignoreCurrentEntity = (mode != PasteMode.COPY);
		return findDuplicatedEntityVariationName(currentEntity, systemName, versionNames, formattedKeywords, relatedEntities,
					ignoreCurrentEntity);
	}


	private static Optional<Entity> findDuplicatedEntityVariationName(Entity currentEntity, String systemName, Set<String> versionNames, List<Set<String>> formattedKeywords,
			List<Entity> relatedEntities, boolean ignoreCurrentEntity) {
		// Candidates need the same base name ignoring case. Because the list is sorted by name,
		// the alphabetically first match is returned.
		return relatedEntities.stream().filter(p -> {
			if (ignoreCurrentEntity) {
				return !p.getId().equals(currentEntity.getId()) && p.getBaseName().equalsIgnoreCase(currentEntity.getBaseName());
			} else {
				return p.getBaseName().equalsIgnoreCase(currentEntity.getBaseName());
			}
		}).filter(p -> isSameVarationName(p, systemName, versionNames, formattedKeywords)).findFirst();
	}

	/**
	 * Data sets and test modules compare with same-type children of the destination, and actions
	 * with all project actions. Interface entities compare with same-type descendants of the
	 * destination interface or its nearest interface ancestor. Other types get an empty list.
	 */
	private static List<Entity> getRelatedEntitiesToCompareVariation(Entity currentEntity, Entity destLocationEntity) {
		EntityType type = currentEntity.getType();
		List<Entity> relatedEntities = Collections.emptyList();
		if (type.equals(currentEntity.getTypes().tDataSet) || type.equals(currentEntity.getTypes().tTestModule)) {
			relatedEntities = destLocationEntity.getRelatedEntities(currentEntity.getTypes().rChild, type);
		} else if (type.equals(currentEntity.getTypes().tAction)) {
			relatedEntities = destLocationEntity.getProject().getProjectActions();
		} else if (type.equals(currentEntity.getTypes().tInterfaceEntity)) { 
			Interface destinationInterface = null;
			if (destLocationEntity instanceof Interface) {
				destinationInterface = (Interface)destLocationEntity;
			} else {
				destinationInterface = (Interface) destLocationEntity.getAncestor(destLocationEntity.getTypes().rChild, destLocationEntity.getTypes().tInterface);
			}
			if (destinationInterface != null) {
				relatedEntities = destinationInterface.getAllDescendantsOfType(currentEntity.getType());
			}
		}
		
		relatedEntities.sort((p1, p2) -> p1.getName().compareToIgnoreCase(p2.getName()));
		return relatedEntities;
	}

	private static boolean isSameVarationName(Entity source, String systemName, Set<String> versionNames, List<Set<String>> currentKeywords) {
		// The system must match exactly, case-sensitively, and the link versions must be equal as
		// collections. Two names with no keywords match. Otherwise, any combination equal to one
		// of the source's combinations (same size, containsAll) is enough.
		if ((source instanceof EntityVariating)) {
			EntityVariating entityVariation = (EntityVariating)source;
			if (entityVariation.getSystem().equals(systemName) && CollectionUtils.isEquals(entityVariation.getLinkVersions(), versionNames)) {
				List<Set<String>> entityKeywords  = entityVariation.getAllVariations();
				if ( currentKeywords.isEmpty() && entityKeywords.isEmpty() ) {
					return true;
				}
				return currentKeywords.stream().anyMatch(p-> entityKeywords.stream().anyMatch(q-> q.size() == p.size() && q.containsAll(p)));
			}
		}
		return false;
	}
	
	public static String getCopyOfEntityName(Entity currentEntity, Entity destLocationEntity) {
		List<Entity> relatedEntities = getRelatedEntitiesToCompareVariation(currentEntity, destLocationEntity);
		// Other related entities' names are compared exactly and case-sensitively.
		List<String> names = relatedEntities.stream()
	            .filter(p -> !p.getId().equals(currentEntity.getId()))
	            .map(BaseEntity::getName)
	            .collect(Collectors.toList());
		// The copy caption is applied, then reapplied to its own result until no related name
		// matches. Types with no related entities get a single application.
		String currentName = String.format(CommonResource.getInstance().getString("CAPTION_WS_COPY_OF"), currentEntity.getName()); 
		while ( names.contains(currentName)) {
			currentName = String.format(CommonResource.getInstance().getString("CAPTION_WS_COPY_OF"), currentName); 
		}
		return currentName;
	}
	
	public static String createNewNameBySequence(Entity parent, EntityType type, String startWith, Boolean isAggregated) {
		List<Entity> children = null;

		// When aggregated, the numbering scans every descendant whatever the type argument;
		// otherwise it scans direct children of that type.
		if (isAggregated) {
			children = parent.getAllDescendantsOfType(null);
		} else {
			children = parent.getChildrenOfType(type);
		}

		// startWith is used as a regex prefix, and find is unanchored, so a name like "xTC12" also
		// counts. More digits than an int holds make parseInt throw.
		String pattern = startWith + "(?<stt>(\\d+))";
		int max = 0;
		for (Entity entity : children) {
			Pattern r = Pattern.compile(pattern);
			Matcher mc = r.matcher(entity.getName());
			if (mc.find()) {
				int v = Integer.parseInt(mc.group("stt"));
				if (max < v)
					max = v;
			}
		}
		// Example: children "TC1", "TC7" and "Other" with prefix "TC" give "TC8". No matches give
		// "TC1".
		return startWith + ++max;
	}	
	
	public static void setOrderMax(Entity entity, Entity parent, EntityType... calculateType) {
		//search max
		HashSet<EntityType> typesMap = new HashSet<EntityType>();
		for(EntityType entityType :calculateType)
				typesMap.add(entityType);
		
		// Only versions and branches get an order; other entities are left unchanged.
		if(entity instanceof Version || entity instanceof Branch){
			int maxOrder = 0;
			List<Entity> relatedEntities = parent.getAllDescendantsOfType(null);
			for (Entity ent : relatedEntities) {
				// Only descendants whose type is among calculateType count, and those with empty
				// or missing order settings are skipped.
				if (!typesMap.contains(ent.getType()))
					continue;
				String sOrder = ent.getSetting(entity.getTypes().sOrder);
				if (sOrder == null || sOrder.length() <= 0)
					continue;
				
				int iOrder = CoreUtils.toInteger(sOrder);
				if (iOrder > maxOrder) {
					maxOrder = iOrder;
				}
			}
			// Example: existing orders 2 and 5 give 6, and no orders give 1.
			entity.assignSetting(entity.getTypes().sOrder, maxOrder + 1, true);
		}
	}
}
