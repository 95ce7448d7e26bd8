/*
 * Holds the fixed lecture catalogue as a string table, which LoadLecturesTask turns into TalkInfo
 * objects. Each row has five columns in a fixed order: title, theme text, a site URL stored as the
 * date field, a thumbnail image URL and the link that gets played. The table's row count also
 * serves as the total lecture count.
 */
package com.belrelia.ted.lecture;

public final class LectureData {

	/**
	 * LoadLecturesTask reads indexes 0 to 4 by position, so every row needs all five entries in
	 * this order.
	 */
	public static final String[][] rows = new String[][] {
			{ "Lingua Plus", "발음 그게 뭐가 중요해! \"말하기 영어\"의 새로운 시작!", "http://www.lingua-plus.example/", 
					"https://lh6.ggpht.com/RBgmtkuHotM_l8NLVTmpP7A9UmqGoRDnbUdt7N_P20_DPgBPMv-ebh7WlwAoGwY3SuJS",
					"https://play.google.com/store/apps/details?id=com.example.speaking" },
			{ "Bright Lessons", "Bright Lessons와 함께하는 즐거운 영어~!", "http://www.bright-lessons.example/",
					"http://www.bright-lessons.example/html/images/banner.gif",
					"http://www.bright-lessons.example/" },
			{ "Girls' Generation: THE BOYS", "Romanization+English Lyrics: 노래도 배우고 영어도 배우고..",
					"http://girlsgen.smtown.com/",
					"http://girlsgeneration.smtown.com/pages/girlsgeneration/version09/gallery/b_01.jpg",
					"http://203.0.113.10/video/kpop/sm/THE_BOYS.mp4" },
			{ "Super Junior: Mr.Simple", "Romanization+English Lyrics: 노래도 배우고 영어도 배우고..",
					"http://superjunior.smtown.com/",
					"http://i4.ytimg.com/vi/SnMoDDbEccE/default.jpg",
					"http://203.0.113.10/video/kpop/sm/SuperJunior_MrSimple.mp4" } };
}
