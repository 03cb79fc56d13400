package app.brush;

import java.util.ArrayList;

public class BrushAppender {

    public static void append(int a, ArrayList<Integer> list, int b, int c) {
        list.add(a);
        list.add(b);
        list.add(c);
    }
}
