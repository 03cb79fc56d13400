// Stand-in for ML Kit's logged image info.
package n5;

public class n4_2 {
    public final v3.j_2 info;

    public n4_2(v3.j_2 info) {
        this.info = info;
    }
}
