/*
 * Static helpers that turn byte streams or arrays into Base64 text and back, each call handing the
 * work to a new Base64Rfc2045 or Base64ForUrl instance. The WithNewLine variants read input in
 * 57-byte chunks, encode each chunk separately to the same writer and put CRLF after every full
 * chunk.
 */
package org.zenbedex.base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public class ZenbedexBase64Util {
	private ZenbedexBase64Util() {
	}
	
	public static void encodeRfc2045(InputStream inStream, Writer base64Writer) throws IOException {
		new Base64Rfc2045().encode(inStream,base64Writer);
	}
	
	public static String encodeRfc2045(byte[] input) throws IOException {
		StringWriter writer=new StringWriter();
		
		new Base64Rfc2045().encode(new ByteArrayInputStream(input),writer);
		
		writer.flush();
		
		return writer.toString();
	}
	
	public static void encodeRfc2045WithNewLine(InputStream inStream, Writer base64Writer) throws IOException {
		// 57 bytes encode to 76 characters (57 / 3 * 4), and 57 is a multiple of 3, so each full
		// line ends on a whole 3-byte group.
		byte[] buf =new byte[57];   // 76 *(3/4) = 57
		while(true) {
			// readNBytes waits until the buffer is full or the stream ends, so only the last chunk
			// can be short; it returns 0 at end of stream, which ends the loop, so empty input
			// writes nothing.
			int result=inStream.readNBytes(buf,0,buf.length);
			if(result<1) return;
			
			InputStream inStreamBuf=new ByteArrayInputStream(buf,0,result);
			new Base64Rfc2045().encode(inStreamBuf,base64Writer);
			
			// CRLF only follows a full chunk: 60 input bytes give 76 chars, CRLF, then the 3-byte
			// tail's output with no trailing break, while exactly 114 bytes end with CRLF.
			if(result==buf.length) {
				base64Writer.write('\r');	// 13
				base64Writer.write('\n');	// 10
			}
		}
	}
	
	public static void decodeRfc2045(Reader base64Reader, OutputStream outStream) throws IOException {
		new Base64Rfc2045().decode(base64Reader,outStream);
	}
	
	/**
	 * Decoded bytes are gathered in memory; flushing a ByteArrayOutputStream has no effect before
	 * toByteArray.
	 */
	public static byte[] decodeRfc2045(String base64Input) throws IOException {
		ByteArrayOutputStream outStream=new ByteArrayOutputStream();
		
		new Base64Rfc2045().decode(new StringReader(base64Input),outStream);
		
		outStream.flush();
		
		return outStream.toByteArray();
	}
	
	public static void encodeUrlAsBase64url(InputStream inStream, Writer base64Writer) throws IOException {
		new Base64ForUrl().encode(inStream,base64Writer);
	}
	
	public static void encodeUrlAsBase64urlWithNewLine(InputStream inStream, Writer base64Writer) throws IOException {
		// Same 57-byte chunking and CRLF rule as encodeRfc2045WithNewLine, using the URL encoder.
		byte[] buf =new byte[57];   // base64 encode, for every 3 octets input, it produce 4 chars output
		while(true) {
			int result=inStream.readNBytes(buf,0,buf.length);
			if(result<1) return;
			
			InputStream inStreamBuf=new ByteArrayInputStream(buf,0,result);
			new Base64ForUrl().encode(inStreamBuf,base64Writer);
			
			if(result==buf.length) {
				base64Writer.write('\r');	// 13
				base64Writer.write('\n');	// 10
			}
		}
	}
	
	public static void decodeUrlAsBase64url(Reader base64Reader, OutputStream outStream) throws IOException {
		new Base64ForUrl().decode(base64Reader,outStream);
	}
}
