package d.b.b.b.l;

/** Stand-in for the tasks library's success listener. */
public interface f_2 {
    void b(Object result);
}
