/*
 * Guesses a text encoding by trial: each candidate charset in turn is asked to decode the raw
 * bytes, and the first whose decoder accepts them all is returned. The two detectCharset overloads
 * differ only in where the bytes come from, a String or a File read fully into memory, and both
 * end in canDecode. The order of the candidate array decides the result, since many byte sequences
 * are valid in several charsets.
 */
package com.belrelia.video.scripts;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

public final class CharsetDetector {
    /**
     * Candidates in trial order. ISO-8859-1 maps every byte to a character, so its decoder never
     * fails; when this array is passed, no name after it can be returned.
     */
    static public String [] encodingNames = {"UTF-8","EUC-KR", "KSC5601","GB2312","Big5","Shift_JIS","EUC-JP","UTF-16LE","UTF-16BE","UTF-32BE","UTF-32LE","US-ASCII","ISO-8859-1","ISO-8859-2","ISO-8859-3","ISO-8859-4","ISO-8859-5","ISO-8859-6","ISO-8859-7","ISO-8859-8","windows-1251","windows-1256","KOI8-R"};

    private static boolean detecting = false;
    private static String lastDetected = null;
    
    /**
     * Returns the first charset in the given order under which the text's bytes decode, or null if
     * none does or the array is empty. Charset.forName runs outside any try here, so an unknown or
     * illegal name throws out of this method.
     */
    public static Charset detectCharset(String text, String[] charsetNameFrequencies) {
    
        Charset charset = null;
    
        for (String charsetName : charsetNameFrequencies) {
    
            charset = testString(text, Charset.forName(charsetName));
            if (charset != null) {
                break;
            }
        }    
        return charset;
    }
    
    /**
     * Same search over a file's bytes; the file is opened and read again for every candidate
     * tried.
     */
    public static Charset detectCharset(File f, String[] charsetNameFrequencies) {
    
        Charset charset = null;
    
        for (String charsetName : charsetNameFrequencies) {
    
            charset = testFile(f, Charset.forName(charsetName));
            if (charset != null) {
                break;
            }
        }    
        return charset;
    }
    
    /**
     * Any failure, such as a missing or unreadable file, yields null, so the caller simply moves
     * on to the next candidate.
     */
    private static Charset testFile(File f, Charset charset) {
        
        Charset goodCharset = null;
    
        try {
            BufferedInputStream input = new BufferedInputStream(
                    new FileInputStream(f));
    
            CharsetDecoder decoder = charset.newDecoder();
            decoder.reset();
    
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            int length;
            while ((length = input.read(buffer)) != -1) {
                content.write(buffer, 0, length);
            }
            // the whole file must decode: a character may span two reads
            boolean identified = canDecode(content.toByteArray(), decoder);
    
            input.close();
    
            if (identified) {
                goodCharset = charset;
    
            } else {
                goodCharset = null;
            }
    
        } catch (Exception e) {
            return null;
        }
    
        return goodCharset;
    }
    
    private static Charset testString(String str, Charset charset) {
        try {
        	
            CharsetDecoder decoder = charset.newDecoder();
            decoder.reset();
    
            // the string carries the undecoded bytes, one char per byte
            byte[] buffer = str.getBytes("ISO-8859-1");
            if (str != null && canDecode(buffer, decoder)) {
                return charset;
            }
            else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }	
    }
	
    /**
     * A new decoder reports malformed and unmappable input, so decode throws
     * CharacterCodingException on the first bad sequence; success means the whole array is valid
     * in that charset.
     */
    private static boolean canDecode(byte[] input, CharsetDecoder decoder) 
    {
    	boolean identified = false;
    
    	try { 
            decoder.decode(ByteBuffer.wrap(input));  
            identified = true;
            
        } catch (CharacterCodingException e) {
            identified = false;
        }

    	return identified;
    }
}
