/*
 * Result list whose add skips any element already contained by equals, returning false instead of
 * appending a duplicate.
 */
package com.dralevel.ta.result.model;

import com.dralevel.ta.common.model.entities.Result;

import java.util.ArrayList;

public class ListResults extends ArrayList<Result> {


  private static final long serialVersionUID = 3617123919553994575L;

  @Override
  public boolean add(Result result) {
    if (!contains(result)) {
      return super.add(result);
    }
    return false;
  }

}
