// Stand-in for cpdetector's ASCIIDetector: US-ASCII when no byte is above 0x7f.
package info.monitorenter.cpdetector.io;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

public final class ASCIIDetector implements ICodepageDetector {
    private static final ASCIIDetector instance = new ASCIIDetector();

    public static ASCIIDetector getInstance() {
        return instance;
    }

    public Charset detectCodepage(URL url) throws IOException {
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
