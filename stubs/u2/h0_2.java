// Stand-in for com.badlogic.gdx.utils.Sort: a stable sort in place.
package u2;

import java.util.Comparator;
import java.util.List;

public class h0_2 {
    private static final h0_2 instance = new h0_2();

    /** instance */
    public static h0_2 a() {
        return instance;
    }

    /** sort(array, comparator) */
    public <T> void b(List<T> list, Comparator<? super T> comparator) {
        list.sort(comparator);
    }
}
