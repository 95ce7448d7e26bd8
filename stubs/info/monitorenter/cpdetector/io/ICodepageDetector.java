// Stand-in for cpdetector's ICodepageDetector: one way to tell the charset of a document.
package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;

public interface ICodepageDetector {
    Charset detectCodepage(URL url) throws IOException;
}
