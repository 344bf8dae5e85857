// Stand-in for androidx.core.content.ContextCompat (superclass of ActivityCompat).
package androidx.core.content;

public class ContextCompat {
    protected ContextCompat() {
    }
}
