// Stand-in for cpdetector's CodepageDetectorProxy (obfuscated a.a.a.a.d): asks the added detectors in turn, the first
// charset found wins.
package a.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class d implements b {
    private static final d instance = new d();
    private final List<b> detectors = new ArrayList<b>();

    public static d a() {
        return instance;
    }

    public void a(b detector) {
        detectors.add(detector);
    }

    public Charset a(URL url) throws IOException {
        for (b detector : detectors) {
            Charset charset = detector.a(url);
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
