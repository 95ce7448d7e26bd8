// Stand-in for cpdetector's JChardetFacade (obfuscated a.a.a.a.f): statistical detection, handed on to
// juniversalchardet's UniversalDetector.
package a.a.a.a;

import org.mozilla.universalchardet.UniversalDetector;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

public final class f implements b {
    private static final f instance = new f();

    public static f a() {
        return instance;
    }

    public Charset a(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            String name = UniversalDetector.detectCharset(in);
            return name != null && Charset.isSupported(name) ? Charset.forName(name) : null;
        } finally {
            in.close();
        }
    }
}
