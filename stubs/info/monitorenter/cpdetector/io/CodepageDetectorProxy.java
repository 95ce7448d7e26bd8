// Stand-in for cpdetector's CodepageDetectorProxy: asks the added detectors in turn, the first
// charset found wins.
package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CodepageDetectorProxy implements ICodepageDetector {
    private static final CodepageDetectorProxy instance = new CodepageDetectorProxy();
    private final List<ICodepageDetector> detectors = new ArrayList<ICodepageDetector>();

    public static CodepageDetectorProxy getInstance() {
        return instance;
    }

    public void add(ICodepageDetector detector) {
        detectors.add(detector);
    }

    public Charset detectCodepage(URL url) throws IOException {
        for (ICodepageDetector detector : detectors) {
            Charset charset = detector.detectCodepage(url);
            if (charset != null)
                return charset;
        }
        return null;
    }

    static byte[] head(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            byte[] buffer = new byte[8192];
            int length = 0, n;
            while (length < buffer.length && (n = in.read(buffer, length, buffer.length - length)) > 0)
                length += n;
            return Arrays.copyOf(buffer, length);
        } finally {
            in.close();
        }
    }
}
