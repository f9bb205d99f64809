/*
 * Stand-in for the marker annotation of Google Play's automatic integrity protection, which no
 * registry reachable here serves. Nothing in the project reads it.
 */
package com.google.android.play.protections.annotations;

public @interface PlayAutomaticIntegrityProtection {}
