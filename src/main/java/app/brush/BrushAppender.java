/*
 * Appends first, second and third to list in that order.
 */
package app.brush;

import java.util.ArrayList;

public class BrushAppender {

    public static void append(int first, ArrayList<Integer> list, int second, int third) {
        list.add(first);
        list.add(second);
        list.add(third);
    }
}
