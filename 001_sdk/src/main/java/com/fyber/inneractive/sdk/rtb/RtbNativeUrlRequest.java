package com.fyber.inneractive.sdk.rtb;

// url request that also sends the native request body as the nativeContent param.
public final class RtbNativeUrlRequest extends RtbUrlRequest {
  String nativeRequestBody;

  public RtbNativeUrlRequest(String url) {
    super(url);
  }

  @Override
  protected final void addParams() {
    super.addParams();
    // Added after the base params, so nativeContent comes last; the body stays null if no native
    // body was set.
    addParam("nativeContent", nativeRequestBody);
  }
}
