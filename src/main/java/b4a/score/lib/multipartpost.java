package b4a.score.lib;

/** A module of the library that the activities hold only as a field type. */
public class multipartpost {
}
