package d.b.b.b.l;

/** Stand-in for the tasks library's failure listener. */
public interface e_2 {
    void d(Exception error);
}
