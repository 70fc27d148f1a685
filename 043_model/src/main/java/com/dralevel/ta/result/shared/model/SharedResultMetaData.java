package com.dralevel.ta.result.shared.model;

/**
 * Metadata of a shared result (its file shared_result_metadata.json); the interfaces here only pass
 * it along.
 */
public class SharedResultMetaData {
}
