/*
 * Declares an empty class with no fields, methods or constructors beyond the default.
 */
package net.tellenix.wallpaper.additional;

public class Defaults {

}
