/*
 * Checks that CharsetDetector reports EUC-KR in two cases: a file whose Korean bytes start late,
 * and a string whose chars carry undecoded bytes.
 */
package com.belrelia.video.scripts;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CharsetDetectorTest {

	@Test
	public void aKoreanSubtitleFileIsEucKrEvenWhenItsFirstKilobyteIsPlainAscii() throws Exception {
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		// The 40 ASCII lines take 1227 bytes (27 + 9×30 + 30×31), so the Korean text starts after
		// the first 1024 bytes.
		for (int n = 0; n < 40; n++)
			text.write(("<SYNC Start=" + n * 1000 + "><P>line</P>\n").getBytes("US-ASCII"));
		text.write("<SYNC Start=50000><P>안녕하세요</P>\n".getBytes("EUC-KR"));
		File script = File.createTempFile("talk", ".smi");
		script.deleteOnExit();
		Files.write(script.toPath(), text.toByteArray());

		assertEquals("EUC-KR", CharsetDetector.detectCharset(script, CharsetDetector.encodingNames).name());
	}

	@Test
	public void aStringOfUndecodedBytesIsDetectedByThoseBytes() throws Exception {
		// ISO-8859-1 maps each byte to one char, so the string keeps the EUC-KR bytes unchanged.
		String raw = new String("안녕하세요".getBytes("EUC-KR"), "ISO-8859-1");
		assertEquals("EUC-KR", CharsetDetector.detectCharset(raw, CharsetDetector.encodingNames).name());
	}
}
