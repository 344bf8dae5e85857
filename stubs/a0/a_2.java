// Stand-in for androidx.core.content.ContextCompat (superclass of ActivityCompat).
package a0;

public class a_2 {
    protected a_2() {
    }
}
