package app.alert;

/**
 * Declares no members; it only groups the interfaces that ViewModelComponent implements.
 */
public abstract class ViewModelComponentBase implements r9.c_2.c_3, t9.a_2 {
}
