// Stand-in for cpdetector's ParsingDetector: the charset an HTML/XML document declares
// (<?xml encoding="..."?> or <meta ... charset=...>).
package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParsingDetector implements ICodepageDetector {
    private static final Pattern DECLARATION = Pattern.compile("(?:encoding|charset)\\s*=\\s*[\"']?([\\w.:-]+)",
            Pattern.CASE_INSENSITIVE);

    public Charset detectCodepage(URL url) throws IOException {
        // Matches encoding= or charset= anywhere in the first 8192 bytes; cpdetector parses real
        // declarations.
        Matcher matcher = DECLARATION.matcher(new String(CodepageDetectorProxy.head(url), "ISO-8859-1"));
        return matcher.find() && Charset.isSupported(matcher.group(1)) ? Charset.forName(matcher.group(1)) : null;
    }
}
