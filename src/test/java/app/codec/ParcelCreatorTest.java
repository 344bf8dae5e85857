/*
 * Builds parcels by hand in the header-and-size layout ParcelCreator reads. It checks that
 * ParcelCreator yields a zzga whose value is set only when field 2 is present, and that it
 * consumes the whole object. It also checks that a parcel whose first int is 0x1234 throws.
 */
package app.codec;

import static org.junit.Assert.*;

import android.os.Parcel;
import com.google.android.gms.internal.drive.zzga;
import com.google.android.gms.internal.drive.zzgo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    private static Parcel parcel(boolean withField2) {
        Parcel p = Parcel.obtain();
        int object = begin(p, 0x4F45);
        // A one-int header with 4 in the high 16 bits and 5 in the low 16, followed by the four
        // bytes of 42.
        p.writeInt((4 << 16) | 5);
        p.writeInt(42);
        int skipped = begin(p, 3);
        p.writeString("skipped");
        end(p, skipped);
        if (withField2) {
            int field2 = begin(p, 2);
            new zzgo().writeToParcel(p, 0);
            end(p, field2);
        }
        end(p, object);
        p.setDataPosition(0);
        return p;
    }

    /** Writes a long header (id, then a size filled in by end) and returns where the body starts. */
    private static int begin(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    private static void end(Parcel p, int start) {
        int end = p.dataPosition();
        // The size slot sits four bytes before the body: begin at 0 writes the id at 0 and the
        // size at 4 and returns 8, and ending at 20 stores 12 there.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    @Test
    public void readsField2OrNull() {
        Parcel p = parcel(true);
        assertNotNull(((zzga) new ParcelCreator().createFromParcel(p)).getValue());
        // The reader must land exactly at the end, past the skipped field 3 as well.
        assertEquals(p.dataSize(), p.dataPosition());
        p = parcel(false);
        assertNull(((zzga) new ParcelCreator().createFromParcel(p)).getValue());
        assertEquals(p.dataSize(), p.dataPosition());
    }

    @Test(expected = RuntimeException.class)
    public void badHeaderThrows() {
        Parcel p = Parcel.obtain();
        p.writeInt(0x1234);
        p.writeInt(0);
        p.setDataPosition(0);
        new ParcelCreator().createFromParcel(p);
    }
}
