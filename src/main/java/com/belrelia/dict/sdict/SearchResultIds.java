/*
 * Holds the single integer resource id named search_results.
 */
package com.belrelia.dict.sdict;

public final class SearchResultIds
{
  public static final int search_results = 2131230720;
}
