// Stand-in for cpdetector's ASCIIDetector (obfuscated a.a.a.a.a, renamed a_2): US-ASCII when no byte is above 0x7f.
package a.a.a.a;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

public final class a_2 implements b {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public Charset a(URL url) throws IOException {
        InputStream in = new BufferedInputStream(url.openStream());
        try {
            int value;
            while ((value = in.read()) >= 0)
                if (value > 0x7f)
                    return null;
        } finally {
            in.close();
        }
        return Charset.forName("US-ASCII");
    }
}
