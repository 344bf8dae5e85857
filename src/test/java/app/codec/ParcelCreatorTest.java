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
        p.writeInt(0xFFFF0000 | 0x4F45);
        int sizePos = p.dataPosition();
        p.writeInt(0);
        int start = p.dataPosition();
        p.writeInt((4 << 16) | 5);
        p.writeInt(42);
        if (withField2) {
            p.writeInt(0xFFFF0000 | 2);
            int fSizePos = p.dataPosition();
            p.writeInt(0);
            int fStart = p.dataPosition();
            new zzgo().writeToParcel(p, 0);
            int fEnd = p.dataPosition();
            p.setDataPosition(fSizePos);
            p.writeInt(fEnd - fStart);
            p.setDataPosition(fEnd);
        }
        int end = p.dataPosition();
        p.setDataPosition(sizePos);
        p.writeInt(end - start);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void readsField2OrNull() {
        Parcel p = parcel(true);
        assertNotNull(((zzga) new ParcelCreator().createFromParcel(p)).getValue());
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

    @Test
    public void newArrayIsZzgaArray() {
        Object[] a = new ParcelCreator().newArray(3);
        assertTrue(a instanceof zzga[]);
        assertEquals(3, a.length);
    }
}
