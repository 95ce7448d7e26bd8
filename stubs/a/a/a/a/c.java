// Stand-in for cpdetector's ParsingDetector (obfuscated a.a.a.a.c): the charset an HTML/XML document declares
// (<?xml encoding="..."?> or <meta ... charset=...>).
package a.a.a.a;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class c implements b {
    private static final Pattern DECLARATION = Pattern.compile("(?:encoding|charset)\\s*=\\s*[\"']?([\\w.:-]+)",
            Pattern.CASE_INSENSITIVE);

    public Charset a(URL url) throws IOException {
        Matcher matcher = DECLARATION.matcher(new String(d.head(url), "ISO-8859-1"));
        return matcher.find() && Charset.isSupported(matcher.group(1)) ? Charset.forName(matcher.group(1)) : null;
    }
}
