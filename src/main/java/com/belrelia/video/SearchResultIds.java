package com.belrelia.video;

/** 
 * Stores the search result resource ID. 
 */ 
public final class SearchResultIds { 
    /**
     * Fixed resource ID; change it only together with the search_results resource it names.
     */
    public static final int search_results=0x7f080000; 
}
