// Stand-in for cpdetector's ICodepageDetector (obfuscated a.a.a.a.b): one way to tell the charset of a document.
package a.a.a.a;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

public interface b {
    Charset a(URL url) throws IOException;
}
