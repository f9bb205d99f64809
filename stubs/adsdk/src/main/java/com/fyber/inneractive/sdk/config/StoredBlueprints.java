/* Stand-in for the ad SDK core's stored blueprints (the core is not in this repository); the parsers only pass it on. */
package com.fyber.inneractive.sdk.config;

public class StoredBlueprints {
}
