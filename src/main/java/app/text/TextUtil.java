/*
 * Static helpers that build strings by appending their arguments in the order given, map numbers
 * linearly, and wrap a few platform calls such as reading a JSON name, debug logging and reading a
 * binder from a Parcel. The class has no fields, so calls share no state, but several helpers
 * append into a caller's StringBuilder and leave it changed.
 */
package app.text;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.JsonReader;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import d.d.b.b.e.a.im;
import d.d.f.x.a.h;
import d.f.f.q.g_2;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/* Shared string building and small conversion helpers. */
public class TextUtil {
    /**
     * The capacity is only the builder's starting size, so a value that is too small just lets it
     * grow; for example, joinWithInt(16, "id=", 7) gives "id=7".
     */
    public static String joinWithInt(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String joinWithTwoInts(int capacity, String first, int firstNumber, String second,
                            int secondNumber) {
        return new StringBuilder(capacity).append(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

    public static String joinTwo(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String joinThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * Shifts and then scales: mapFloat(5, 1, 2, 10) computes (5 - 1) * 2 + 10 = 18.
     */
    public static float mapFloat(float value, float offset, float scale, float base) {
        return (value - offset) * scale + base;
    }

    /**
     * Integer math multiplies before dividing, so mapInt(7, 3, 2, 1) is 21 / 2 = 10, plus 1,
     * giving 11. The quotient truncates toward zero, a large product can overflow int, and a
     * divisor of zero throws ArithmeticException.
     */
    public static int mapInt(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }

    public static String joinFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String readName(JsonReader reader) throws IOException {
        return reader.nextName();
    }

    /**
     * Appends to the caller's builder, so the result also holds any text already in it.
     */
    public static String appendRecyclerText(RecyclerView view, StringBuilder builder) {
        builder.append(view.toString());
        return builder.toString();
    }

    /**
     * A null text becomes "null" in the result, as in all the concat helpers.
     */
    public static String concatInt(String text, int number) {
        return text + number;
    }

    public static String concatLong(String text, long number) {
        return text + number;
    }

    public static String concatUri(String text, Uri uri) {
        return text + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatTriple(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The caller's builder keeps both appended parts after this returns.
     */
    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * String.valueOf turns a null text into "null", so lengthPlus(null, 2) is 6 while
     * lengthPlus("abc", 2) is 5.
     */
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder stringBuilder, String text) {
        stringBuilder.append(parser.getPositionDescription());
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending.
     */
    public static StringBuilder newBuilderFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderOne(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first)
                .append(second);
    }

    public static StringBuilder newBuilderThree(String first, String second, String third) {
        return new StringBuilder().append(first)
                .append(second).append(third);
    }

    /**
     * Builds a new raw mutable map holding one entry.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public static void putConcatenated(String first, String second, String third,
                                           String key) {
        // Joins the three parts in order, then passes the key as the first argument to h.I.
        h.I(key, first + second + third);
    }

    public static void putEncodedValue(String value, HashMap map, String key) {
        // A null value throws NullPointerException at toString before the map is changed.
        map.put(key, g_2.b(value.toString()));
    }

    public static void logFragment(StringBuilder builder, Fragment fragment, String tag) {
        builder.append(fragment);
        // Logs the builder's whole content at debug level, including any text already in it.
        Log.d(tag, builder.toString());
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static long currentTimeMillis() {
        // Gives the same epoch milliseconds as System.currentTimeMillis, by way of a new Date.
        return new Date().getTime();
    }

    public static RemoteException remoteError(String msg, final Throwable cause) {
        // The message and cause go only to im.zzc; the returned exception carries neither, and the
        // caller has to throw it.
        im.zzc(msg, cause);
        return new RemoteException();
    }

    public static d.d.b.b.c.a_2 readInterface(Parcel parcel) {
        d.d.b.b.c.a_2 returnValue = d.d.b.b.c.a_2.a_3.H0(parcel.readStrongBinder());
        // The parcel is recycled once it has been read, so the caller must not use it afterwards.
        parcel.recycle();
        return returnValue;
    }
}
