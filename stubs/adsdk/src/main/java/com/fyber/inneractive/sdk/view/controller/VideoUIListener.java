/*
 * Stand-in for the ad SDK core's video UI listener type (only ever cleared by the kit).
 */
package com.fyber.inneractive.sdk.view.controller;

public interface VideoUIListener {
}
