/*
 * Stand-in for the ad SDK core's ad spot and its request flow (the core is not in this
 * repository). requestAd selects the spot's unit config, asks the registered native URL creator
 * for the request, posts it to the ad server (IAConfigManager.getAdRequestUrl()) off the main
 * thread, then on the main thread parses the answer with the NATIVE provider's parser and loads
 * the content with its content handler; the listener hears loaded or failed.
 */
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.factories.EventsFactory;
import com.fyber.inneractive.sdk.factories.ResponseFactory;
import com.fyber.inneractive.sdk.factories.UrlCreatorFactory;
import com.fyber.inneractive.sdk.handlers.ContentHandler;
import com.fyber.inneractive.sdk.handlers.EventsHandler;
import com.fyber.inneractive.sdk.nativead2.AdBase;
import com.fyber.inneractive.sdk.nativead2.AdResponse;
import com.fyber.inneractive.sdk.nativead2.ResponseParser;
import com.fyber.inneractive.sdk.nativead2.ResponseType;
import com.fyber.inneractive.sdk.nativead3.BaseAdContent;
import com.fyber.inneractive.sdk.rtb.RtbUrlRequest;
import com.fyber.inneractive.sdk.rtb.UrlCreator;
import com.fyber.inneractive.sdk.util.IAlog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InneractiveAdSpot {
    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }

    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<InneractiveUnitController> unitControllers = new ArrayList<>();
    private RequestListener requestListener;
    private InneractiveAdRequest currentRequest;
    private ContentHandler contentHandler;
    private BaseAdContent<?> adContent;
    private EventsHandler eventsHandler;

    public void setRequestListener(RequestListener listener) {
        this.requestListener = listener;
    }

    public void addUnitController(InneractiveUnitController controller) {
        unitControllers.add(controller);
        controller.setAdSpot(this);
    }

    public InneractiveUnitController getSelectedUnitController() {
        return unitControllers.isEmpty() ? null : unitControllers.get(unitControllers.size() - 1);
    }

    public InneractiveAdRequest getCurrentProcessedRequest() {
        return currentRequest;
    }

    public BaseAdContent<?> getAdContent() {
        return adContent;
    }

    public EventsHandler getEventsHandler() {
        return eventsHandler;
    }

    public boolean isReady() {
        return adContent != null;
    }

    public void requestAd(final InneractiveAdRequest request) {
        releaseContent();
        currentRequest = request;
        request.setSelectedUnitConfig(IAConfigManager.getUnitConfig(request.getSpotId()));
        UrlCreator creator = UrlCreatorFactory.UrlCreatorRegistry.INSTANCE.getNativeUrlCreator(request);
        final RtbUrlRequest urlRequest = creator == null ? null : creator.createNativeUrl(request);
        if (urlRequest == null) {
            fail(request, InneractiveErrorCode.UNSUPPORTED_SPOT);
            return;
        }
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                final String body = post(urlRequest);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(request, body);
                    }
                });
            }
        });
    }

    public void destroy() {
        releaseContent();
        currentRequest = null;
    }

    private void releaseContent() {
        if (contentHandler != null) {
            contentHandler.release();
            contentHandler = null;
        }
        adContent = null;
        eventsHandler = null;
    }

    private void onResponse(final InneractiveAdRequest request, String body) {
        if (request != currentRequest) {
            return;
        }
        if (body == null) {
            fail(request, InneractiveErrorCode.CONNECTION_ERROR);
            return;
        }
        ResponseFactory.ResponseProvider provider = ResponseFactory.ResponseRegistry.INSTANCE.getResponseProvider(ResponseType.NATIVE);
        if (body.trim().isEmpty() || provider == null) {
            fail(request, InneractiveErrorCode.NO_FILL);
            return;
        }
        ResponseParser parser = provider.createResponseParser();
        AdResponse response = parser.parse(body, request);
        InneractiveErrorCode error = response instanceof AdBase ? ((AdBase) response).getError(request) : null;
        if (error != null) {
            fail(request, error);
            return;
        }
        contentHandler = provider.createContentHandler();
        contentHandler.load(request, response, new ContentHandler.Listener() {
            @Override
            public void onContentLoaded(BaseAdContent<?> content) {
                if (request != currentRequest) {
                    return;
                }
                content.setAdRequest(request);
                adContent = content;
                eventsHandler = EventsFactory.EventsRegistry.INSTANCE.createEventsHandler(InneractiveAdSpot.this);
                if (requestListener != null) {
                    requestListener.onInneractiveSuccessfulAdRequest(InneractiveAdSpot.this);
                }
            }

            @Override
            public void onContentFailed(InneractiveErrorCode errorCode) {
                if (request == currentRequest && adContent == null) {
                    releaseContent();
                    fail(request, errorCode);
                }
            }
        });
    }

    private void fail(InneractiveAdRequest request, InneractiveErrorCode errorCode) {
        IAlog.debug(IAlog.prefix(this) + "request for " + request.getSpotId() + " failed: " + errorCode);
        if (requestListener != null) {
            requestListener.onInneractiveFailedAdRequest(this, errorCode);
        }
    }

    /** Posts the request's form body to its URL; null if the ad server can't be reached or answers an error. */
    private static String post(RtbUrlRequest urlRequest) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlRequest.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(urlRequest.getBody().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            IAlog.error("ad request failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
