/*
 * Looks up reflective fields of a class that pass a filter, making each match accessible. Every
 * lookup goes through collectMatching, which gets the class's fields from getFieldsFor and keeps
 * those a FieldPredicate accepts. getFieldsFor returns either the class's own declared fields or a
 * superclass walk via getFieldsOfClass. The single-result lookups lock SyncLock.class, reuse the
 * matches list and the predicate and filter objects, and return the first collected field or null.
 * findAllFields fills a fresh list instead.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldFinder
{

  /**
   * Scratch list shared by the single-result lookups. It is cleared before each search, so its
   * contents only mean something while the lock is held.
   */
  private List<Field> matches;

  /**
   * Reused predicate; setFilter resets its skip counter for each search.
   */
  private FieldPredicate predicate;

  /**
   * Reused filter for findFieldByType; only its field type changes per call.
   */
  private FieldFilter cachedFilter;

  public final Field findFieldByTypeName(Class cls, final String str) {
    // Matches a case-insensitive prefix of the field type's full name, so "java.util" matches a
    // java.util.List field. This predicate has no filter, so getFieldsFor reads only the class's
    // own declared fields, and no modifier, exclusion or skip checks apply.
    FieldPredicate typeNamePredicate = new FieldPredicate() {
        @Override
        public final boolean matches(Field field) {
            return field.getType().getName().toLowerCase().startsWith(str.toLowerCase());
        }
    };
    synchronized (SyncLock.class) {
        if (this.matches == null) {
            this.matches = new ArrayList();
        }
        this.matches.clear();
        collectMatching(cls, typeNamePredicate, this.matches);
        if (this.matches.isEmpty()) {
            return null;
        }
        return this.matches.get(0);
    }
  }

  public final <T> Field findFieldByType(Class cls, Class<T> type) {
    synchronized (SyncLock.class) {
        if (this.cachedFilter == null) {
            this.cachedFilter = new FieldFilter();
        }
        this.cachedFilter.setFieldType(type);
        return findFieldMatching(cls, this.cachedFilter);
    }
  }

  public final Field findFieldMatching(Class cls, FieldFilter query) {
    synchronized (SyncLock.class) {
        if (this.matches == null) {
            this.matches = new ArrayList();
        }
        this.matches.clear();
        collectFields(cls, query, this.matches);
        if (this.matches.isEmpty()) {
            return null;
        }
        return this.matches.get(0);
    }
  }

  public final List<Field> findAllFields(Class cls, FieldFilter query) {
    ArrayList arrayList = new ArrayList();
    collectFields(cls, query, arrayList);
    return arrayList;
  }

    private void collectFields(Class cls, FieldFilter query, List<Field> list) {
        // Locks FieldFinder.class rather than SyncLock.class, because findAllFields arrives here
        // without the other lock; this keeps another caller from resetting the shared predicate
        // mid-search.
        synchronized (FieldFinder.class) {
            if (this.predicate == null) {
                this.predicate = new FieldPredicate();
            }
            this.predicate.setFilter(query);
            collectMatching(cls, this.predicate, list);
        }
    }

  public static FieldFilter.Builder newFilterBuilder() {
    return new FieldFilter.Builder();
  }

  public static Field[] getFieldsOfClass(Class cls, boolean searchSuperclasses, int maxDepth, List<String> classNames) {
    Field[] withDeclared;
    Field[] withPublic;
    int depth = 0;
    // Walks up the hierarchy until MethodUtils.isClassInList accepts a class; if none is accepted,
    // the result is empty.
    while (cls != null && !MethodUtils.isClassInList(cls, classNames)) {
        cls = cls.getSuperclass();
    }
    Field[] fields = new Field[0];
    if (cls != null) {
        Field[] publicFields = new Field[0];
        Field[] declaredFields = new Field[0];
        // Reflection can throw an Error, for example when a field's type cannot be loaded; a
        // failing lookup then adds no fields instead of aborting.
        try {
            declaredFields = cls.getDeclaredFields();
        } catch (Error e) {
        }
        try {
            publicFields = cls.getFields();
        } catch (Error e2) {
        }
        fields = MethodUtils.merge(declaredFields, publicFields);
        if (!searchSuperclasses) {
            return fields;
        }
        // Counts superclass levels against maxDepth. A value of 0 adds none and 2 adds the parent
        // and grandparent. A negative value never equals the counter, so the walk goes to the
        // root.
        for (Class superclass = cls.getSuperclass(); superclass != null && depth != maxDepth; superclass = superclass.getSuperclass()) {
            depth++;
            try {
                withDeclared = MethodUtils.merge(fields, superclass.getDeclaredFields());
            } catch (Error e3) {
                withDeclared = fields;
            }
            try {
                withPublic = MethodUtils.merge(withDeclared, superclass.getFields());
            } catch (Error e4) {
                withPublic = withDeclared;
            }
            fields = withPublic;
        }
    }
    return fields;
  }

  private void collectMatching(Class cls, FieldPredicate predicate, List<Field> list) {
    for (Field field : getFieldsFor(cls, predicate.getFilter())) {
        // Because the predicate only counts down skipped matches, every match after the skipped
        // ones is added, not just one.
        if (predicate.matches(field)) {
            field.setAccessible(true);
            list.add(field);
        }
    }
  }

  private static Field[] getFieldsFor(Class cls, FieldFilter query) {
    if (query != null && query.isIncludeSuperclasses()) {
        return getFieldsOfClass(cls, query.isIncludeSuperclasses(), query.getSuperclassDepth(), null);
    }
    try {
        return cls.getDeclaredFields();
    } catch (Error e) {
        // If declared fields fail to load, public fields are tried instead; an Error from that
        // call propagates.
        return cls.getFields();
    }
  }

  class FieldPredicate {

    // Number of further matching fields to skip before one is accepted.
    private int remaining;

    private FieldFilter filter;

    private FieldPredicate() {
    }

    public final void setFilter(FieldFilter query) {
      this.filter = query;
      this.remaining = query.getSkipCount();
    }

    public final FieldFilter getFilter() {
      return this.filter;
    }

    public boolean matches(Field field) {
      FieldFilter query = this.filter;
      // Rejects the field when any required modifier bit is missing or any excluded bit is
      // present.
      if (query == null || (field.getModifiers() & this.filter.getRequiredModifiers()) != this.filter.getRequiredModifiers() || (field.getModifiers() & this.filter.getExcludedModifiers()) != 0) {
          return false;
      }
      if (this.filter.getExcludedTypes().contains(field.getType())) {
          return false;
      }
      // Exact mode needs equal types; otherwise any subtype of the filter type passes.
      if (!(query.isExactType() ? field.getType().equals(this.filter.getFieldType()) : this.filter.getFieldType().isAssignableFrom(field.getType()))) {
          return false;
      }
      // With skip count 1 and matching fields A, B and C, A is skipped and B and C return true, so
      // single lookups yield B.
      int i = this.remaining;
      if (i == 0) {
          return true;
      }
      this.remaining = i - 1;
      return false;
    }
  }
}
