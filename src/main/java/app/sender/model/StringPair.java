/*
 * Mutable pair of two strings, a key and a value.
 */
package app.sender.model;

public class StringPair{

    public String key;
    public String value;
}
