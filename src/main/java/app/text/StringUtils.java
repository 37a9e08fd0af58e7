/*
 * Static helpers that assemble strings from parts, compute two small integer and float formulas,
 * read a binder interface from a parcel and build a RemoteException; the class has no fields, so
 * no call depends on another.
 */
package app.text;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /**
     * Returns (a - b) * f + g; for example a=5, b=3, f=2, g=1 gives 2 * 2 + 1 = 5.
     */
    public static float lerp(float a, float b, float f, float g) {
        return (a - b) * f + g;
    }

    /**
     * The product is taken before the division, so the truncation happens once: n=7, i=3, i2=2,
     * i3=1 gives 21 / 2 = 10, plus 1 = 11; n * i wraps on int overflow, and i2 of zero throws
     * ArithmeticException.
     */
    public static int scaleWithOffset(int n, int i, int i2, int i3) {
        return (n * i / i2) + i3;
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The parser's position text goes into the builder ahead of the suffix, and the whole builder,
     * including anything already in it, is returned.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder buildFourStrings(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderFrom(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) gives 4 + 2 = 6 rather than
     * throwing.
     */
    public static int lengthPlus(String s, int n) {
        return String.valueOf(s).length() + n;
    }

    /**
     * The message and cause go only to c.c.b.a.a.w.a_2.r2; the returned RemoteException is built
     * with no arguments and carries neither, and the caller has to throw it.
     */
    public static RemoteException remoteError(String message, Throwable t) {
        c.c.b.a.a.w.a_2.r2(message, t);
        return new RemoteException();
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not use it after this
     * call.
     */
    public static IObjectWrapper readBinderInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * In this and the next three methods, n is only the builder's starting capacity and never
     * appears in the text: formatPair(16, "x", 3) gives "x3".
     */
    public static String formatPair(int n, String name, int i2) {
        return new StringBuilder(n).append(name).append(i2).toString();
    }

    public static String formatFive(int n, String a, int b, String c, int d) {
        return new StringBuilder(n).append(a).append(b).append(c).append(d).toString();
    }

    public static String formatThree(int n, String a, String b) {
        return new StringBuilder(n).append(a).append(b).toString();
    }

    public static String formatFour(int n, String a, String b, String c) {
        return new StringBuilder(n).append(a).append(b).append(c).toString();
    }

    /**
     * The text starts with a space and uses each object's toString, so a missing adapter or layout
     * manager shows as "null".
     */
    public static String appendRecyclerText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }
}
