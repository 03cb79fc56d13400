// Stand-in for ML Kit's log event builder (the int is R8's merged-class id).
package n5;

public class j6_2 {
    public n4_2 c;

    public j6_2(int kind) {
    }
}
