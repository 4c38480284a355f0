package org.zenbedex.base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * Base64 of RFC 2045 section 6.8, without line breaks: 4 characters for every 3 bytes.
 */
class Base64Rfc2045 {
	private final String alphabet;
	
	Base64Rfc2045() {
		this("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
	}
	
	Base64Rfc2045(String alphabet) {
		this.alphabet=alphabet;
	}
	
	void encode(InputStream inStream, Writer base64Writer) throws IOException {
		int bits=0, count=0, b;
		while((b=inStream.read())>=0) {
			bits=bits<<8|b;
			if(++count==3) {
				writeChars(base64Writer,bits,4);
				bits=0;
				count=0;
			}
		}
		if(count>0) {
			// 1 leftover byte gives 2 characters and "==", 2 give 3 characters and "="
			writeChars(base64Writer,bits<<(24-8*count),count+1);
			base64Writer.write("==",0,3-count);
		}
	}
	
	// bits holds 24 bits; each character takes the next 6 from the top
	private void writeChars(Writer base64Writer, int bits, int chars) throws IOException {
		for(int i=0;i<chars;i++)
			base64Writer.write(alphabet.charAt(bits>>(18-6*i)&63));
	}
	
	void decode(Reader base64Reader, OutputStream outStream) throws IOException {
		int bits=0, count=0, c;
		while((c=base64Reader.read())>=0) {
			int value=alphabet.indexOf(c);
			// Characters outside the alphabet (CR, LF, spaces, '=') are skipped, as RFC 2045 asks.
			if(value<0) continue;
			bits=bits<<6|value;
			if(++count==4) {
				writeBytes(outStream,bits,count);
				bits=0;
				count=0;
			}
		}
		// 2 or 3 leftover characters carry 1 or 2 bytes, with or without padding
		writeBytes(outStream,bits,count);
	}
	
	// count characters of 6 bits hold count-1 whole bytes
	private static void writeBytes(OutputStream outStream, int bits, int count) throws IOException {
		for(int i=1;i<count;i++)
			outStream.write(bits>>(6*count-8*i));
	}
}
