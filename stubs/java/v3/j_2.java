// Stand-in for ML Kit's logged image info builder (the int is R8's merged-class id).
package v3;

import n5.i4_2;
import n5.m4_2;

public class j_2 {
    public long f;
    public m4_2 g;
    public i4_2 h;
    public int i, j, k, l;

    public j_2(int kind) {
    }
}
