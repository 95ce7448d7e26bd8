/*
 * Static table of 26 two-element rows, each pairing a letter from A to Z with a display label, in
 * letter order; three letters have an empty label.
 */
package com.belrelia.ted.spker;

public final class CategoryTable {
	/**
	 * Index 0 of a row holds the letter and index 1 the label.
	 */
	public static final String[][] categories = {
		{ "A", "Adventure"},
		{ "B", "Business"},
		{ "C", "Culture"},
		{ "D", "Design"},
		{ "E", "Education"},
		{ "F", "Foreign"},
		{ "G", "Global"},
		{ "H", "Health"},
		{ "I", "Invention"},
		{ "J", "Journalism"},
		{ "K", ""},
		{ "L", "Language"},
		{ "M", "Medicine"},
		{ "N", "Nature"},
		{ "O", "Ocean"},
		{ "P", "Peace"},
		{ "Q", ""},
		{ "R", "Robots"},
		{ "S", "Science"},
		{ "T", "Technology"},
		{ "U", "Universe "},
		{ "V", "Video"},
		{ "W", "War"},
		{ "X", "Esperanto"},
		{ "Y", "Youth "},
		{ "Z", ""},
	};
}
