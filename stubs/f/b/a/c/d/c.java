package f.b.a.c.d;

/**
 * Stands in for AndroidPicker's WheelFormatter (not served): the label of a wheel item.
 */
public interface c {
    String a(Object item);
}
