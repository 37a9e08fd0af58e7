// Stand-in for the ad service's ad request and its builder a_2. It carries nothing.
package c.c.b.a.a;

public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
