/*
 * Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime and
 * -adapters, not served); the annotations, Observable and CallbackRegistry come from the served
 * databinding-common.
 */
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inflates and binds data-binding layouts through the app's mapper, the class
 * {@code <package>.DataBinderMapperImpl} of the application package, and the mappers it depends on.
 */
public class DataBindingUtil {
    private static final Map<String, List<DataBinderMapper>> MAPPERS = new HashMap<>();
    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent component) {
        int before = parent != null && attachToParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // Binds only the first added child; the library binds every child a merge layout adds,
            // as an array.
            view = parent.getChildAt(before);
        }
        return bind(component, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers(root.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        // Throws here, where the library's bind returns null for an unmapped layout.
        throw new IllegalArgumentException("No data binding for layout 0x" + Integer.toHexString(layoutId));
    }

    /**
     * Looks up the mapper by the context's package name; the library starts from its generated
     * androidx.databinding.DataBinderMapperImpl instead.
     */
    private static synchronized List<DataBinderMapper> mappers(Context context) {
        String pkg = context.getPackageName();
        List<DataBinderMapper> list = MAPPERS.get(pkg);
        if (list == null) {
            list = new ArrayList<>();
            try {
                add(list, (DataBinderMapper) Class.forName(pkg + ".DataBinderMapperImpl").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data binder mapper in " + pkg, e);
            }
            MAPPERS.put(pkg, list);
        }
        return list;
    }

    private static void add(List<DataBinderMapper> list, DataBinderMapper mapper) {
        for (DataBinderMapper known : list) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        list.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(list, dependency);
        }
    }
}
