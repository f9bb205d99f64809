/*
 * Searches an Activity's or a View's hierarchy for views of a given class, filtered by an optional
 * id list, excluded class names and a class-name prefix. It can also map a view back to its root
 * or owning Activity. The public finders all funnel into collectMatchingViews, which walks
 * children depth-first and appends hits to a list the caller owns; findFirst stops each level at
 * the first hit. collectViews can search below a start view id before searching from the top of
 * the hierarchy that holds the content view.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class ViewUtils {
    /**
     * Scratch rectangle shared by all calls; its contents are overwritten on every visibility
     * check and mean nothing between calls.
     */
    private static Rect hitRect = new Rect();

    /**
     * Returns the framework content container, or null if the activity has no view with that id.
     */
    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Finds the first view of the given class under an activity.
     *
     * @param viewId           An optional view id used as a starting point.
     * @param excludedClasses  Optional list of class names to exclude from the result.
     * @param requiredPackage  Optional prefix that the class name must start with.
     */
    public static <E extends View> E findFirstView(Activity activity, Class<E> viewClass,
                                                   int viewId, List<String> excludedClasses, String requiredPackage) {
        // recursive is false here, but non-matching children are still descended, so only views
        // nested inside a match are skipped.
        List<E> results = new ArrayList<>();
        collectViews(
                activity, viewClass, viewId, requiredPackage,
                true, false, null, excludedClasses, results);
        return results.size() > 0 ? results.get(0) : null;
    }

    public static <E extends View> void findViews(
            Activity activity, Class<E> viewClass, boolean recursive,
            List<Integer> viewIds, List<String> excludedClasses, List<E> results) {
        // Passing -1 skips the start-view step, so the search always begins at the top of the
        // hierarchy.
        collectViews(activity, viewClass, -1, null, false, recursive, viewIds, excludedClasses, results);
    }

    public static <E extends View> void collectViews(
            Activity activity, Class<E> viewClass, int startViewId, String requiredPackage,
            boolean findFirst, boolean recursive,
            List<Integer> viewIds, List<String> excludedClasses, List<E> results) {
        // Start collecting below startViewId if one is given.
        if (startViewId != -1) {
            // The start view itself is tested before its children. If the id is not found,
            // startView is null, which fails isInstance and is ignored by the child walk.
            View startView = activity.findViewById(startViewId);
            if (viewClass.isInstance(startView)) {
                results.add((E) startView);
                if (findFirst) {
                    return;
                }
            }
            collectMatchingViews(startView, viewClass, requiredPackage,
                    findFirst, recursive, viewIds, excludedClasses, results);
            // If we have a result and are looking for only one result, then terminate search.
            if (results.size() > 0 && findFirst) {
                return;
            }
        }
        // Collect from the root view.
        View contentView = activity.findViewById(android.R.id.content);
        // Without a content view nothing more is searched, and results keep whatever the
        // start-view step found.
        if (contentView != null) {
            collectViewsFromRoot(contentView, viewClass, requiredPackage,
                    findFirst, recursive, viewIds, excludedClasses, results);
        }
    }

    private static <E extends View> void collectViewsFromRoot(
            View startView, Class<E> viewClass, String requiredPackage,
            boolean findFirst, boolean recursive,
            List<Integer> viewIds, List<String> excludedClasses, List<E> results) {
        // Go to the root of the view hierarchy.
        View rootView = startView;
        // Climbs while the parent is a ViewGroup, stopping at the highest ViewGroup ancestor.
        while (rootView.getParent() != null && rootView.getParent() instanceof ViewGroup) {
            rootView = (View) rootView.getParent();
        }
        // Collect from the root view.
        collectMatchingViews(
                rootView, viewClass, requiredPackage,
                findFirst, recursive, viewIds, excludedClasses, results);
    }

    /**
     * Finds the first view of the given class under a parent.
     */
    public static <E extends View> E findFirstChildView(
            View parent, Class<E> viewClass, boolean recursive) {
        List<E> results = new ArrayList<>();
        // Ids and exclusions are null, so only the class filter applies.
        collectChildViews(parent, viewClass, true, recursive, null, null, results);
        return !results.isEmpty() ? results.get(0) : null;
    }

    public static <E extends View> void collectChildViews(
            View parent, Class<E> viewClass,
            boolean findFirst, boolean recursive,
            List<Integer> viewIds, List<String> excludedClasses, List<E> results) {
        collectMatchingViews(
                parent, viewClass, null,
                findFirst, recursive, viewIds, excludedClasses, results);
    }

    public static <E extends View> void collectMatchingViews(
            View parent, Class<E> viewClass, String requiredPackage,
            boolean findFirst, boolean recursive,
            List<Integer> viewIds, List<String> excludedClasses, List<E> results) {
        // Leaf views and null have no children to scan, which ends the recursion.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup parentGroup = (ViewGroup) parent;
        for (int i = 0; i < parentGroup.getChildCount(); i++) {
            View child = parentGroup.getChildAt(i);
            // If the child view is interesting, then add it.
            if (matchesFilters(child, viewClass, requiredPackage, viewIds, excludedClasses)) {
                results.add((E) child);
                if (findFirst) {
                    return;
                }
                if (recursive) {
                    collectMatchingViews(child, viewClass, requiredPackage,
                            findFirst, recursive, viewIds, excludedClasses, results);
                }
            } else {
                // Non-matching children are always descended, regardless of recursive. The size
                // check below also counts entries the caller put in results before the call.
                collectMatchingViews(child, viewClass, requiredPackage,
                        findFirst, recursive, viewIds, excludedClasses, results);
                // If we have a result and are looking for only one result, then terminate search.
                if (results != null && results.size() > 0 && findFirst) {
                    return;
                }
            }
        }
    }

    public static <E extends View> boolean matchesFilters(
            View view, Class<E> viewClass, String requiredPackage,
            List<Integer> viewIds, List<String> excludedClasses) {
        // Example: viewIds [5] rejects a child with id 7, while an empty or null list accepts any
        // id. The prefix test uses the runtime class name.
        return viewClass.isInstance(view)
                && (isNullOrEmpty(viewIds) || viewIds.contains(view.getId()))
                && !isExcluded(excludedClasses, view)
                && (requiredPackage == null || view.getClass().getName().startsWith(requiredPackage));
    }

    private static boolean isNullOrEmpty(List<Integer> values) {
        return values == null || values.isEmpty();
    }

    private static boolean isExcluded(List<String> excludedClasses, View view) {
        return excludedClasses != null && excludedClasses.contains(view.getClass().getName());
    }

    public static View getRootView(View view) {
        View rootView = view;
        // Climbs while the parent is a View, ending at the top of the view's hierarchy.
        while (rootView.getParent() instanceof View) {
            rootView = (View) rootView.getParent();
        }
        return rootView;
    }

    public static Activity getActivity(View view) {
        if (view != null) {
            View rootView = view;
            // Stops early at the content container when the view sits inside it, so that
            // container's context is the one examined.
            while (rootView.getId() != android.R.id.content &&
                    rootView.getParent() instanceof View) {
                rootView = (View) rootView.getParent();
            }
            Context context = rootView.getContext();
            // Unwraps ContextWrapper layers until an Activity appears; a context that is not a
            // wrapper ends the loop.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Try to get the activity from a content view below this view.
            if (view != null) {
                // Fallback: a content view inside this view's own subtree, whose context is cast
                // directly without unwrapping.
                View contentView = view.findViewById(android.R.id.content);
                if (contentView != null && contentView.getContext() instanceof Activity) {
                    return (Activity) contentView.getContext();
                }
            }
        }
        return null;
    }

    public static boolean isVisibleOnScreen(View view) {
        // getGlobalVisibleRect returns false when no part of the view is visible; it overwrites
        // the rectangle getHitRect filled, and that rectangle is not used afterwards.
        view.getHitRect(hitRect);
        return view.getGlobalVisibleRect(hitRect);
    }
}
