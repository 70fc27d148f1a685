/*
 * Defines the Section enum, whose constants print fixed labels through toString; only STEP's label
 * is lowercase.
 */
package com.dralevel.ta.abt;

public class ABTTemplate {
	public enum Section {
		TEST_MODULE("TEST MODULE"),
		INITIAL("INITIAL"),
		TEST_CASE("TEST CASE"),
		FINAL("FINAL"),
		STEP("step"),
		OBJECTIVES("OBJECTIVES"),
		SECTION("SECTION");
		private String value;
		
		Section(String value){
			this.value = value;
		}
		
		@Override
		public String toString(){
			return this.value;
		}
	}
}
