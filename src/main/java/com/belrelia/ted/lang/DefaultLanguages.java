/*
 * Fixed table of pairs, each a language code followed by its English name.
 */
package com.belrelia.ted.lang;

final class DefaultLanguages {
	static final String[][] entries = {
		{ "en", "English" },
		{ "ko", "Korean" },
		{ "ja", "Japanese" },
		{ "es", "Spanish" },
		{ "fr", "French" },
		{ "de", "German" },
	};
}
