/*
 * A static lookup table of sharing metadata for a family of apps, with one row per app and seven
 * string columns that are read by position. Column 0 is the share message, 1 the store web page, 2
 * the package id, 3 the version, 4 the app title, 5 the market install URL and 6 the execute URL
 * prefix. KaKaoActivity.applyAppInfo copies a whole row into its static fields. Callers pick rows
 * by fixed numeric index, so reordering rows or columns silently changes what every share sends.
 */
package com.belrelia.libs.kakao;

public final class AppInfoTable {
    public static final String[][] appInfos = {
            {
                    "SMART Video 난, 보고 싶은 곳만 본다!(멀티자막 지원)\n\n",
                    "https://play.google.com/store/apps/details?id=com.belrelia.video.free",
                    "com.belrelia.video.free",
                    "2.0",
                    "SMART Video",
                    "market://details?id=com.belrelia.video.free",
                    "smartmedia://www.smartmedia.example/webApp.edc?"
            },
            {
                    "SMART Video 코리아 모발어워드 교육부분 우수앱 수상.\n\n",
                    "https://play.google.com/store/apps/details?id=com.belrelia.video.full",
                    "com.belrelia.video.full",
                    "2.0",
                    "SMART Video",
                    "market://details?id=com.belrelia.video.full",
                    "smartmedia://www.smartmedia.example/webApp.edc?"
            },
            {
                    "TED를 SMART하게..지식을 공유 바랍니다.\n\n",
                    "https://play.google.com/store/apps/details?id=com.belrelia.ted",
                    "com.belrelia.ted",
                    "2.0",
                    "SMART TED",
                    "market://details?id=com.belrelia.ted",
                    "smartted://www.ted.com/webApp.ted?"
            },
            {
                    "1. 김밥 한줄로 AtoZ 발음 완전 정복!\n\n2. 홍길동쌤의 쇼킹 발음 프로젝트!\n\n3. AtoZ 동영상 25강이 김밥 값이래!\n\n",
                    "https://play.google.com/store/apps/details?id=com.belrelia.atozenglish",
                    "com.belrelia.atozenglish",
                    "2.0",
                    "홍길동의 AtoZ English",
                    "market://details?id=com.belrelia.atozenglish",
                    ""
            },
            {
                    "SMART 신-HSK 중국어계의 독보적인 '왕샤오밍 선생님'이 녹음한 신-HSK.\n\n",
                    "https://play.google.com/store/apps/details?id=com.belrelia.voca.hsk.free",
                    "com.belrelia.voca.hsk.free",
                    "2.0",
                    "홍길동의 AtoZ English",
                    "market://details?id=com.belrelia.voca.hsk.free",
                    "smarttube://www.youtube.com/webApp.tube?"
            },
            {
                    "YouTube를 SMART하게..지식을 공유 바랍니다.\n\n",
                    "https://play.google.com/store/apps/details?id=com.belrelia.mytube",
                    "com.belrelia.mytube",
                    "2.0",
                    "SMART Tube",
                    "market://details?id=com.belrelia.mytube",
                    ""
            }
    };
}
