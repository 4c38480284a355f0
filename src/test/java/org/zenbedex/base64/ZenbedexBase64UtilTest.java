/*
 * JUnit 4 tests of the static ZenbedexBase64Util methods, covering padding of leftover bytes, CRLF
 * breaks after full 57-byte chunks, decoding that skips characters outside the alphabet, and
 * base64url with or without padding.
 */
package org.zenbedex.base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.zenbedex.base64.ZenbedexBase64Util.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.SequenceInputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ZenbedexBase64UtilTest {
	/**
	 * Bits 111110 111111 111111 00 give indices 62, 63, 60, so "+/8=" in the standard alphabet and
	 * "-_8=" in base64url.
	 */
	private static final byte[] FB_FF={(byte)0xfb,(byte)0xff};
	// 58 bytes: a full 57-byte chunk, then one byte
	private static final byte[] FOO=(new String(new char[19]).replace("\0","foo")+"f").getBytes();
	/**
	 * 19 "Zm9v" groups make one 76-character line for the 57 bytes, then CRLF and the padded last
	 * byte.
	 */
	private static final String TEXT=new String(new char[19]).replace("\0","Zm9v")+"\r\nZg==";
	private static final byte[] FB=new String(new char[58]).replace('\0','\u00fb').getBytes(StandardCharsets.ISO_8859_1);
	/**
	 * Each 0xfb triple splits into indices 62, 63, 47, 59, which gives "-_v7"; the lone last 0xfb
	 * gives 62, 48, which gives "-w".
	 */
	private static final String URL_TEXT=new String(new char[19]).replace("\0","-_v7")+"\r\n-w==";
	/**
	 * JUnit creates a new instance for each test, so each test starts with an empty writer and
	 * stream.
	 */
	private StringWriter writer=new StringWriter();
	private ByteArrayOutputStream out=new ByteArrayOutputStream();
	
	@Test
	public void encodeRfc2045PadsOneOrTwoLeftoverBytes() throws Exception {
		assertEquals("Zm9vYmFy",encodeRfc2045("foobar".getBytes()));
		assertEquals("Zm9vYmE=",encodeRfc2045("fooba".getBytes()));
		assertEquals("Zm9vYg==",encodeRfc2045("foob".getBytes()));
		assertEquals("+/8=",encodeRfc2045(FB_FF));
	}
	
	@Test
	public void encodeRfc2045WithNewLineBreaksOnlyAfterFullChunks() throws Exception {
		// The input arrives as a 1-byte stream and then a 57-byte one, so the break must follow 57
		// encoded bytes, not the end of the first read.
		encodeRfc2045WithNewLine(new SequenceInputStream(new ByteArrayInputStream(FOO,0,1),new ByteArrayInputStream(FOO,1,57)),writer);
		assertEquals(TEXT,writer.toString());
	}
	
	@Test
	public void decodeRfc2045SkipsCharactersOutsideTheAlphabet() throws Exception {
		// Space, tab, '-' and '_' are not in the standard alphabet, so they are dropped.
		assertArrayEquals("fooba".getBytes(),decodeRfc2045("Zm 9v-_Ym\tE="));
		decodeRfc2045(new StringReader(TEXT),out);
		assertArrayEquals(FOO,out.toByteArray());
	}
	
	@Test
	public void encodeUrlAsBase64urlUsesDashAndUnderscore() throws Exception {
		encodeUrlAsBase64url(new ByteArrayInputStream(FB_FF),writer);
		assertEquals("-_8=",writer.toString());
	}
	
	@Test
	public void encodeUrlAsBase64urlWithNewLineBreaksAfterFullChunks() throws Exception {
		encodeUrlAsBase64urlWithNewLine(new SequenceInputStream(new ByteArrayInputStream(FB,0,1),new ByteArrayInputStream(FB,1,57)),writer);
		assertEquals(URL_TEXT,writer.toString());
	}
	
	@Test
	public void decodeUrlAsBase64urlWithoutPadding() throws Exception {
		// With "=" removed, the last two characters still decode to one byte.
		decodeUrlAsBase64url(new StringReader(URL_TEXT.replace("=","")),out);
		assertArrayEquals(FB,out.toByteArray());
	}
}
