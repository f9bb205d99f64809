package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ClassHierarchy {

    private ClassData classData;
    private ClassHierarchy parent;

    /**
     * Finds the first method of the class that matches the filter.
     *
     * @return the matching method, or null if there is none
     */
    public static Method findMethod(Class clazz, MethodFilter filter) {
        List<Method> methods = new ArrayList<>();
        collectMethods(clazz, filter, methods);
        if (!methods.isEmpty()) {
            return methods.get(0);
        }
        return null;
    }

    public static List<Method> findMethods(Class clazz, MethodFilter filter) {
        List<Method> methods = new ArrayList<>();
        collectMethods(clazz, filter, methods);
        return methods;
    }

    private static void collectMethods(Class clazz, MethodFilter filter, List<Method> methods) {
        MethodMatcher methodMatcher = new MethodMatcher();
        methodMatcher.init(filter);
        collectMatching(clazz, methodMatcher, methods);
    }

    private static void collectMatching(Class clazz, MethodMatcher methodMatcher, List<Method> methods) {
        FilterBase filter = methodMatcher.getFilter();
        boolean searchParents = filter != null && filter.isIncludeSuperclasses();
        List<Method> methodList;
        if (searchParents) {
            methodList = getHierarchyMethods(clazz, filter.isIncludeSuperclasses(), filter.getSuperclassDepth());
        } else {
            methodList = Arrays.asList(clazz.getDeclaredMethods());
        }
        for (Method method : methodList) {
            if (methodMatcher.matches(method)) {
                methods.add(method);
            }
        }
    }

    private static List<Method> getHierarchyMethods(Class clazz, boolean shouldSearch, int depth) {
        final Method[] empty = new Method[0];
        Method[] methods = empty;

        if (clazz != null) {
            Class next = clazz.getSuperclass();
            methods = MethodUtils.merge(clazz.getDeclaredMethods(), clazz.getMethods());

            if (!shouldSearch) {
                return Arrays.asList(methods);
            }

            int count = 0;
            while (next != null && count != depth) {
                methods = MethodUtils.merge(methods, next.getDeclaredMethods());
                methods = MethodUtils.merge(methods, next.getMethods());
                next = next.getSuperclass();
                count++;
            }
        }
        return Arrays.asList(methods);
    }

    public ClassHierarchy() {
    }

    /** Links a class to the hierarchy of its parent (null at the root). */
    public ClassHierarchy(final ClassData value, final ClassHierarchy parent) {
        this.classData = value;
        this.parent = parent;
    }

    /** Returns the name of this class. */
    public final String getName() {
        return this.classData.getName();
    }

    /** Returns the hierarchy of the parent, or null at the root. */
    public final ClassHierarchy getParent() {
        return this.parent;
    }

    /** Returns the member names of this class, followed by its parents'. */
    public final List<String> getMemberNames() {
        final List<String> allNames = new ArrayList<>(this.classData.getMemberNames());
        if (this.parent != null) {
            allNames.addAll(this.parent.getMemberNames());
        }
        return allNames;
    }

    /** Returns the members of this class, followed by its parents'. */
    public final List<AdQualityAdData> getMembers() {
        final List<AdQualityAdData> allMembers =
                new ArrayList<>(this.classData.getMembers());
        if (this.parent != null) {
            allMembers.addAll(this.parent.getMembers());
        }
        return allMembers;
    }

    /**
     * Finds a field by name in this class or its parents.
     *
     * @param name the name
     * @return the field, or null if there is none
     */
    public final JsonSettings findField(final String name) {
        ClassHierarchy parent = this;
        JsonSettings field;
        do {
            field = (JsonSettings) parent.classData.getFields().get(name);
            if (field != null) {
                return field;
            }
            parent = parent.parent;
        } while (parent != null);
        return field;
    }

    /**
     * Finds a method by name in this class or its parents.
     *
     * @param name the name
     * @return the method, or null if there is none
     */
    public final JsCallback findMethodInfo(final String name) {
        ClassHierarchy parent = this;
        JsCallback method;
        do {
            method = (JsCallback) parent.classData.getMethods().get(name);
            if (method != null) {
                return method;
            }
            parent = parent.parent;
        } while (parent != null);
        return method;
    }

    /** Applies a method filter to methods, passing over the first skipCount matches. */
    static final class MethodMatcher {
        private MethodFilter filter;
        private int remaining;

        private MethodMatcher() {
        }

        /** Takes the filter and restarts the skip countdown. */
        public final void init(MethodFilter filter) {
            this.filter = filter;
            this.remaining = filter.getSkipCount();
        }

        public final MethodFilter getFilter() {
            return filter;
        }

        /** Whether the method passes the filter; matching methods are passed over until the countdown reaches zero. */
        public final boolean matches(Method method) {
            if (filter != null) {
                if ((method.getModifiers() & this.filter.getRequiredModifiers()) == this.filter.getRequiredModifiers()
                        && (method.getModifiers() & this.filter.getExcludedModifiers()) == 0
                        && !(this.filter.getExcludedReturnTypes().contains(method.getReturnType()))) {
                    Class<?>[] types = method.getParameterTypes();
                    if (this.filter.getParameterCount() != -1
                            && this.filter.getParameterCount() != types.length) {
                        return false;
                    } else {
                        List<Class> expectedTypes = this.filter.getParameterTypes();
                        if (expectedTypes != null) {
                            if (expectedTypes.size() != types.length) {
                                return false;
                            }
                            for (int i = 0; i < expectedTypes.size(); i++) {
                                if (!expectedTypes.get(i).equals(types[i])) {
                                    return false;
                                }
                            }
                        }
                        if (this.filter.getReturnType() != null && (this.filter.isExactMatch()
                                ? !method.getReturnType().equals(this.filter.getReturnType())
                                : !this.filter.getReturnType().isAssignableFrom(method.getReturnType()))) {
                            return false;
                        } else if (this.remaining == 0) {
                            return true;
                        } else {
                            this.remaining--;
                        }
                    }
                }
            }
            return false;
        }
    }

}
