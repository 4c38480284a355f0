package org.zenbedex.base64;

/**
 * base64url of RFC 4648 section 5: '-' and '_' stand for '+' and '/'.
 */
class Base64ForUrl extends Base64Rfc2045 {
	Base64ForUrl() {
		super("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
	}
}
