/*
 * Holds constant link strings: a publisher search in both market-scheme and web form, plus a
 * policy document link.
 */
package net.tellenix.wallpaper.additional;

public class URLS {
	
	
	public static final String marketLink = "market://search?q=pub:Example+Publisher";
	
	public static final String playStoreLink = "http://play.google.com/store/search?q=pub:Example+Publisher";
	
	public static final String policyLink = "https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID/edit?usp=sharing";

}
