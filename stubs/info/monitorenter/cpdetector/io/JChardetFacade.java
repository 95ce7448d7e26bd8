// Stand-in for cpdetector's JChardetFacade: statistical detection, handed on to
// juniversalchardet's UniversalDetector.
package info.monitorenter.cpdetector.io;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

public final class JChardetFacade implements ICodepageDetector {
    private static final JChardetFacade instance = new JChardetFacade();

    public static JChardetFacade getInstance() {
        return instance;
    }

    public Charset detectCodepage(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            // cpdetector runs Mozilla's jchardet here, so guesses for the same bytes can differ.
            String name = UniversalDetector.detectCharset(in);
            return name != null && Charset.isSupported(name) ? Charset.forName(name) : null;
        } finally {
            in.close();
        }
    }
}
