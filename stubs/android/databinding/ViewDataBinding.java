// Stand-in for android.databinding.ViewDataBinding with the members the app's binding classes call.
// An included layout "layout/<name>_0" is bound by <app package>.binding.<Name>Binding.bind(View, DataBindingComponent),
// the job of the generated DataBinderMapper.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.pribero.personal.starfinder.pay.AspectLayoutHelper;

public abstract class ViewDataBinding {
    private final View root;
    private ViewDataBinding containingBinding;
    private boolean pendingRebind;
    private boolean executing;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    /**
     * The component and localFieldCount are dropped; the library keeps the component and makes one
     * listener slot per observed field, so observables never trigger rebinds here.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** No property callbacks can be registered on this stand-in, so there is nobody to tell. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public void executePendingBindings() {
        if (containingBinding == null) {
            executeBindingsInternal();
        } else {
            containingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        executing = true;
        executeBindings();
        executing = false;
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) return;
            pendingRebind = true;
        }
        // The rebind is posted on the root view's queue; the library waits for the next
        // Choreographer frame on newer platforms instead.
        root.post(rebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.containingBinding = this;
    }

    protected void setRootTag(View view) {
        // The binding replaces the view's plain tag; the library stores it under its own tag id on
        // current platforms, which leaves a layout tag in place.
        view.setTag(this);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                         AspectLayoutHelper includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    AspectLayoutHelper includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (view.getTag() instanceof ViewDataBinding) return;
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && tag.substring(underscore + 1).matches("\\d+")) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) bindings[index] = view;
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = Integer.parseInt(tag.substring(8));
            if (bindings[index] == null) bindings[index] = view;
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int n = 0; n < group.getChildCount(); n++) {
            View child = group.getChildAt(n);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                // Only includes whose root is a single tagged view are bound; the library also
                // binds a merge-rooted include spread over several children.
                if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                    String layoutName = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                    String[] layouts = includes.layouts[indexInIncludes];
                    for (int k = minInclude; layouts != null && k < layouts.length; k++) {
                        if (layoutName.equals(layouts[k])) {
                            isInclude = true;
                            minInclude = k + 1;
                            bindings[includes.indexes[indexInIncludes][k]] = bind(bindingComponent, child, layoutName);
                            break;
                        }
                    }
                }
            }
            if (!isInclude) mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static ViewDataBinding bind(DataBindingComponent bindingComponent, View view, String layoutName) {
        StringBuilder name = new StringBuilder(view.getContext().getPackageName()).append(".binding.");
        for (String part : layoutName.split("_")) {
            if (part.isEmpty()) continue;
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (ViewDataBinding) Class.forName(name.append("Binding").toString())
                    .getMethod("bind", View.class, DataBindingComponent.class).invoke(null, view, bindingComponent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding for layout " + layoutName, e);
        }
    }
}
