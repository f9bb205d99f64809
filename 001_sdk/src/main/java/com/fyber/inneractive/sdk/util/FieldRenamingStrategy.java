/*
 * translateName returns to when a field's name equals from, and the field's own name otherwise.
 * For example, from "ver" and to "version" turn the field ver into the key version, while layout
 * stays layout.
 */
package com.fyber.inneractive.sdk.util;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * Gson field naming that writes the field named {@code from} under the JSON key {@code to} and
 * keeps every other field's name. The field is matched by name only, wherever it is declared.
 */
public class FieldRenamingStrategy implements FieldNamingStrategy {
    private final String from;
    private final String to;

    public FieldRenamingStrategy(Class<?> owner, String from, String to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public String translateName(Field field) {
        return field.getName().equals(from) ? to : field.getName();
    }
}
