package androidx.databinding;

/**
 * The app's binding component, which data binding generates from the instance binding adapters of
 * the app's layouts. The layouts name none, so it has no getters.
 */
public interface DataBindingComponent {
}
