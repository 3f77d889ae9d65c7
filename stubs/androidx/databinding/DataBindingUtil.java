// Stand-in for androidx.databinding:databinding-runtime (DataBindingUtil), whose AAR is not served.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates layouts and binds them through the app's binder mapper. */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        // Every binding here gets a null component; the library passes its default component,
        // which is null until setDefaultComponent is called, and this stub has no such method.
        boolean addsToParent = parent != null && attachToParent;
        int firstNewChild = addsToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (addsToParent) {
            return bindToAddedViews(null, parent, firstNewChild, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /** Sets the activity's content to the layout and binds it. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(null, content, 0, layoutId);
    }

    /** The binding kept on a bound layout's root view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) {
            return bind(component, parent.getChildAt(start), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(start + i);
        }
        return (T) sMapper.getDataBinder(component, roots, layoutId);
    }
}
