package androidx.databinding;

/**
 * The app's binding component, as data binding generates it when every binding adapter is static:
 * an interface with no members. The binding classes pass it through to ViewDataBinding.
 */
public interface DataBindingComponent {
}
