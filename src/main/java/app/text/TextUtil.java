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
    public static String joinWithInt(int wrapERROR, String text, int number) {
        // The first argument is only the initial capacity and never truncates. A negative value
        // throws NegativeArraySizeException.
        return new StringBuilder(wrapERROR).append(text).append(number).toString();
    }

    public static String joinWithTwoInts(int wrapERROR, String first, int firstNumber, String second,
                            int secondNumber) {
        return new StringBuilder(wrapERROR).append(first).append(firstNumber).append(second).append(secondNumber).toString();
    }

    public static String joinTwo(int wrapERROR, String first, String second) {
        return new StringBuilder(wrapERROR).append(first).append(second).toString();
    }

    public static String joinThree(int wrapERROR, String first, String second, String third) {
        return new StringBuilder(wrapERROR).append(first).append(second).append(third).toString();
    }

    public static float mapFloat(float mapERROR, float offset, float scale, float base) {
        // Example: mapFloat(5, 1, 2, 3) = (5 - 1) * 2 + 3 = 11.
        return (mapERROR - offset) * scale + base;
    }

    public static int mapInt(int mapERROR, int multiplier, int divisor, int addend) {
        // Multiplies before dividing and truncates toward zero: mapInt(7, 3, 2, 1) = 21 / 2 + 1 =
        // 11. A divisor of 0 throws ArithmeticException, and a large product can overflow int.
        return mapERROR * multiplier / divisor + addend;
    }

    public static String joinFour(int joinFour, String first, String second, String third, String fourth) {
        return new StringBuilder(joinFour).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String readName(JsonReader reader) throws IOException {
        String reader_name = reader.nextName();
        return reader_name;
    }

    public static String appendRecyclerText(RecyclerView view, StringBuilder view_appendViewText) {
        // Appends to the caller's builder, so the result also holds whatever it contained before.
        view_appendViewText.append(view.toString());
        return view_appendViewText.toString();
    }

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

    public static String appendTwo(StringBuilder appendTwo, String first, String second) {
        appendTwo.append(first);
        appendTwo.append(second);
        return appendTwo.toString();
    }

    public static int lengthPlus(String text, int extra) {
        // A null text counts as "null", so lengthPlus(null, 1) = 5.
        return String.valueOf(text).length() + extra;
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder stringBuilder, String text) {
        stringBuilder.append(parser.getPositionDescription());
        stringBuilder.append(text);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilderFour(int newBuilderFour, String first, String second, String third, String fourth) {
        return new StringBuilder(newBuilderFour).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderOne(String newBuilderOne) {
        return new StringBuilder().append(newBuilderOne);
    }

    public static StringBuilder newBuilderTwo(String newBuilderTwo_1, String newBuilderTwo_2) {
        return new StringBuilder().append(newBuilderTwo_1)
                .append(newBuilderTwo_2);
    }

    public static StringBuilder newBuilderThree(String newBuilderThree_1, String newBuilderThree_2, String newBuilderThree_3) {
        return new StringBuilder().append(newBuilderThree_1)
                .append(newBuilderThree_2).append(newBuilderThree_3);
    }

    public static HashMap singletonMap(String m_k_newBuilderFour, String m_v_newBuilderFour) {
        // Raw and mutable, unlike Collections.singletonMap.
        HashMap hashMap = new HashMap();
        hashMap.put(m_k_newBuilderFour, m_v_newBuilderFour);
        return hashMap;
    }

    public static void putConcatenated(String newBuilderFour_1, String newBuilderFour_2, String newBuilderFour_3,
                                           String newBuilderFour_4) {
        // The last argument goes first, and the first three are joined in order.
        h.I(newBuilderFour_4, newBuilderFour_1 + newBuilderFour_2 + newBuilderFour_3);
    }

    public static void putEncodedValue(String value, HashMap map, String map_k) {
        // A null value throws NullPointerException before the map is changed.
        map.put(map_k, g_2.b(value.toString()));
    }

    public static void logFragment(StringBuilder newBuilderFour, Fragment log_msg, String log_tag) {
        // The caller's builder keeps the appended fragment text after logging.
        newBuilderFour.append(log_msg);
        Log.d(log_tag, newBuilderFour.toString());
    }

    public static void appendAll(StringBuilder newBuilderFour, String first, String second, String third, String fourth) {
        newBuilderFour.append(first);
        newBuilderFour.append(second);
        newBuilderFour.append(third);
        newBuilderFour.append(fourth);
    }

    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static RemoteException remoteError(String msg, final Throwable cause) {
        im.zzc(msg, cause);
        // The exception is returned, not thrown, and carries neither msg nor cause.
        return new RemoteException();
    }

    public static d.d.b.b.c.a_2 readInterface(Parcel parcel) {
        d.d.b.b.c.a_2 returnValue = d.d.b.b.c.a_2.a_3.H0(parcel.readStrongBinder());
        // The parcel is recycled after the read, so the caller must not touch it again.
        parcel.recycle();
        return returnValue;
    }
}
