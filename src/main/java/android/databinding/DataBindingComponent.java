package android.databinding;

/**
 * The component the data binding runtime hands to every binding. The app's binding adapters are
 * all static, so it carries nothing.
 */
public interface DataBindingComponent {
}
