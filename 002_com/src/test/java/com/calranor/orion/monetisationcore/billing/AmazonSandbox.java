/*
 * The tests call start() once in setUp, before Monetisation is built, and run() after every call
 * that makes the SDK start a command. run() pumps the main looper and the queue of started
 * services in turn until both are empty. One call's whole exchange with the SDK is therefore over
 * before the test reads its callbacks.
 */
package com.calranor.orion.monetisationcore.billing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;

import com.amazon.device.iap.ResponseReceiver;
import com.amazon.sdktestclient.command.CommandBroker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part of the Amazon appstore's sandbox mode under Robolectric: the app is debuggable and
 * debug.amazon.sandboxmode is "debug" (so the SDK talks to the App Tester), the SDK's ResponseReceiver is
 * registered as the app's manifest would, and each command the SDK starts is run by the App Tester stand-in.
 */
public final class AmazonSandbox
{
    private AmazonSandbox() { }

    public static void start()
    {
        Application app = RuntimeEnvironment.getApplication();
        // The flag is set on the application's live ApplicationInfo, so it holds for the rest of
        // the test.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowSystemProperties.override("debug.amazon.sandboxmode", "debug");
        app.registerReceiver(new ResponseReceiver(), new IntentFilter(CommandBroker.RESPONSE_ACTION),
                Context.RECEIVER_EXPORTED);
    }

    /** Runs the commands the SDK has started, and those their answers start, until none is left. */
    public static void run()
    {
        Application app = RuntimeEnvironment.getApplication();
        // Idles first, so work the SDK has posted gets to start its service.
        ShadowLooper.idleMainLooper();
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ShadowLooper.idleMainLooper())
        {
            // Each started intent goes to a new CommandBroker with flags 0 and start id 1. The
            // looper is then idled, so the answer reaches ResponseReceiver, which may start
            // further commands.
            Robolectric.buildService(CommandBroker.class, command).create().startCommand(0, 1);
        }
    }
}
