/*
 * Keeps an ordering rank for each slot, where 0 means no rank and the assigned ranks are kept
 * contiguous from 1. add gives the next rank, and remove and insert shift the other ranks to close
 * or open a gap.
 */
package com.dralevel.ta.reporting.model;

public class IntKeyList {
	private int[] indexList; 

	public IntKeyList(int size){
		this.indexList = new int[size];
		for (int i=0;i<indexList.length;i++){
			indexList[i]=0;
		}
	}
	public void add(int index){
		int max = getMaxValue();
		indexList[index]=max+1;
	}
	/**
	 * Example: [1,0,2] with remove(0) becomes [0,0,1].
	 */
	public void remove(int index){
		int value = this.indexList[index];
		if (value==0){ return; }
		this.indexList[index]=0;
		for (int i=0; i<indexList.length; i++){
			if (this.indexList[i]>value){
				this.indexList[i]-=1;
			}
		}
	}
	
	/**
	 * Example: [1,0,2] with insert(1,1) becomes [2,1,3]. Every rank at or above the new value
	 * moves up first.
	 */
	public void insert(int index, int value){
		for (int i=0; i<indexList.length; i++){
			if (this.indexList[i]>=value){
				this.indexList[i]+=1;
			}
		}
		this.indexList[index]=value;
	}
	
	public void set(int index, int value){
		this.remove(index);
		this.insert(index, value);
	}
	
	public int getMaxValue(){
		int max=0;
		for (int i=0;i<indexList.length;i++){
			if (indexList[i] > max){
				max = indexList[i];
			}
		}
		return max;
	}
	
	public int[] getValues(){
		// Returns the internal array itself, so changes made by the caller affect this list.
		return indexList;
	}
	
	public void setData(int[] data){
		this.indexList = data;
	}
}
