/*
 * Checks the StringUtils helpers under Robolectric, which gives plain JVM tests working Android
 * classes such as Parcel, the XML pull parser, RecyclerView and captured Log output. Each test
 * calls one group of helpers. Most expected values are built from the same platform objects the
 * helper receives, so the tests pin down how the pieces are joined rather than the platform's own
 * wording.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Test
    public void arithmeticHelpersKeepTheirOrderOfOperations() {
        // The tolerance is zero, so any change in the float steps that shifts rounding fails this
        // check.
        assertEquals(5f, StringUtils.lerp(5, 3, 2, 1), 0f);
        assertEquals(11, StringUtils.scaleWithOffset(7, 3, 2, 1));
        // A zero third argument must end in ArithmeticException rather than return a value. With
        // 7, 3, 2 and 1 the result is 11.
        assertThrows(ArithmeticException.class, () -> StringUtils.scaleWithOffset(7, 3, 0, 1));
    }

    @Test
    public void builderHelpersReturnTheWholeContent() {
        assertEquals("xab", StringUtils.appendTwo(new StringBuilder("x"), "a", "b"));
        XmlPullParser parser = Xml.newPullParser();
        // The expectation uses the same fresh parser's own position text, so only the joining
        // order is tested: builder content, then description, then suffix.
        assertEquals("x" + parser.getPositionDescription() + "!",
                StringUtils.appendPositionDescription(parser, new StringBuilder("x"), "!"));
        assertEquals("name42", StringUtils.formatPair(1, "name", 42));
        // A null first argument still gives a count rather than an exception: 6 when the second
        // argument is 2.
        assertEquals(6, StringUtils.lengthPlus(null, 2));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // A fresh RecyclerView has neither adapter nor layout manager, so both print as null. The
        // list and its context appear through their own toString.
        assertEquals("x " + list + ", adapter:null, layout:null, context:" + list.getContext(),
                StringUtils.appendRecyclerText(list, new StringBuilder("x")));
    }

    @Test
    public void remoteErrorLogsAndReturnsABareException() {
        Throwable cause = new IllegalStateException();
        RemoteException error = StringUtils.remoteError("lost", cause);
        // The returned exception carries neither the message nor the cause. Both go only to the
        // log.
        assertNull(error.getMessage());
        assertNull(error.getCause());
        // ShadowLog keeps the log calls in order, so the last entry is the one remoteError wrote.
        ShadowLog.LogItem logged = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals("lost", logged.msg);
        assertEquals(cause, logged.throwable);
    }

    @Test
    public void readBinderInterfaceWrapsTheBinderAndRecyclesTheParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(new Binder());
        // Rewinds the parcel so the helper reads from the binder just written, not from the end.
        parcel.setDataPosition(0);
        assertNotNull(StringUtils.readBinderInterface(parcel));
        // A data size of 0 after the call shows the helper recycled the parcel.
        assertEquals(0, parcel.dataSize());
    }
}
