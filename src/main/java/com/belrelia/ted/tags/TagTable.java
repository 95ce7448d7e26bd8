/*
 * Holds the built-in letter-coded tag list that TagsLoadTask uses, with each name also serving as
 * its slug, when the tags page cannot be fetched or yields no tags.
 */
package com.belrelia.ted.tags;

public final class TagTable
{
    public static final String [][] TAG_TABLE = {
        {"A", "Adventure"},
        {"B", "Business"},
        {"C", "Culture"},
	{"D", "Design"},
	{"E", "Education"},
	        {"F", "Foreign"},
        {"G", "Global"},
	{"H", "Health"},
	{"I", "Invention"},
	{"J", "Journalism"},
        {"K", ""},
        	{"L", "Language"},
        {"M", "Medicine"},
	{"N", "Nature"},
	{"O", "Ocean"},
	{"P", "Peace"},
        {"Q", ""},
						{"R", "Robots"},
        {"S", "Science"},
	{"T", "Technology"},
	        {"U", "Universe "},
	        {"V", "Video"},
	{"W", "War"},
	{"X", "Esperanto"},
	{"Y", "Youth "},
        {"Z", ""},
    };
}
