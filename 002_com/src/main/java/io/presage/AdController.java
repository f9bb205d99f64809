/*
 * Runs the lifecycle of one ad placement and reports each outcome to an AdListener, either as a
 * numeric onError code or as a named callback. load goes through network and SDK-init gates,
 * fetches the profig through BackgroundTask, requests ads and passes them to AdLoader. show asks
 * InterstitialChecker whether display may go ahead. It then registers every ad id with
 * MraidController so that MRAID events come back to sendShowEvent, and hands the list to the
 * displayer. The shared state is ads, which shrinks on drop, dismissal or failure, the adLoaded
 * flag, and registeredAds, which destroy uses to unregister before it releases the loader and
 * drops the listener and callback.
 */
package io.presage;

import android.content.Context;

import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.PresageSdkInitCallback;
import io.presage.common.network.models.RewardItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdController implements AdLifecycleListener {

  public static final Companion Companion = new Companion((byte)0);
  private Context context;
  private AdConfig adConfig;
  private ResourceHandler resourceHandler;
  private ProfigProvider profigProvider;
  private EventBus eventBus;
  private MraidController mraidController;
  private AdLoader adLoader;
  private AdRequestFactory requestFactory;
  private InterstitialChecker interstitialChecker;
  private SettingsProvider settingsProvider;
  private SdkState sdkState;
  private AdListener listener;
  private Function1<? super RewardItem, Unit> rewardCallback;
  private AdSettings settings;
  private String placementId;
  /**
   * Set by AdLoader's onLoaded and cleared on show and on dismissal. show passes it to requestAd,
   * so show is refused with onAdNotAvailable until a load has completed.
   */
  private boolean adLoaded;
  /**
   * Holds the ads from the latest loadAds call; onAdDropped, onAdDismissed and onAdFailed remove
   * entries from it.
   */
  private List<Ad> ads;
  /**
   * Grows with every successful show and is never pruned here, so destroy can unregister every id
   * that was ever registered.
   */
  private List<Ad> registeredAds;
  /**
   * Starts true and becomes false on the first show that passes the checker; nothing in this class
   * sets it back.
   */
  private boolean loadable;
  private boolean canNotifyInteraction;
  /**
   * Read only by onAdsResponse, so a response that arrives after destroy is dropped.
   */
  private boolean destroyed;
  private PresageSdk sdk;

  private AdController(Context context, AdConfig adConfig, ResourceHandler resourceHandler, ProfigProvider profigProvider, EventBus eventBus, MraidController mraidController, AdLoader adLoader, AdRequestFactory requestFactory, InterstitialChecker interstitialChecker, SettingsProvider settingsProvider, SdkState sdkState) {
    this.context = context;
    this.adConfig = adConfig;
    this.resourceHandler = resourceHandler;
    this.profigProvider = profigProvider;
    this.eventBus = eventBus;
    this.mraidController = mraidController;
    this.adLoader = adLoader;
    this.requestFactory = requestFactory;
    this.interstitialChecker = interstitialChecker;
    this.settingsProvider = settingsProvider;
    this.sdkState = sdkState;
    // Stays empty until setPlacementId is called, and is passed unchanged to createRequest.
    this.placementId = "";
    this.ads = new ArrayList<>();
    this.registeredAds = new ArrayList<>();
    this.sdk = PresageSdk.INSTANCE;
    this.loadable = true;
    this.canNotifyInteraction = true;
  }

  public AdController(Context context, AdConfig adConfig, SdkState sdkState) {
    // The stored context and the checker get the application context, while AdLoader,
    // AdRequestFactory and SettingsProvider get the context as passed.
    this(context.getApplicationContext(), adConfig, ResourceHandler.INSTANCE, ProfigProvider.INSTANCE, EventBus.INSTANCE, MraidController.INSTANCE, AdLoader.Companion.getInstance(context), new AdRequestFactory(context), new InterstitialChecker(context.getApplicationContext(), new NewSessionProvider(), new DefaultNetworkChecker(), sdkState), SettingsProvider.Companion.getInstance(context), sdkState);
  }

  public final AdListener getListener() {
    return this.listener;
  }

  public final void setListener(AdListener listener) {
    this.listener = listener;
  }

  public final void setRewardCallback(Function1<? super RewardItem, Unit> rewardCallback) {
    this.rewardCallback = rewardCallback;
  }

  public final void setSettings(AdSettings settings) {
    this.settings = settings;
  }

  public final void setPlacementId(String placementId) {
    this.placementId = placementId;
  }

  public final boolean isLoadable() {
    return this.loadable;
  }

  public final boolean isShowing() {
    return this.adLoaded;
  }

  public final void load() {
    // The gates run in order and the first one that applies ends load. No network makes the
    // checker report code 1, and a failed init reports 6.
    if (this.interstitialChecker.notifyAvailability(this.listener)) {
      return;
    }
    if (PresageSdk.isInitFailed()) {
      AdListener adListener = this.listener;
      if (adListener != null) {
        adListener.onError(6);
      }
      return;
    }
    // While init is in progress, the rest of load is deferred to the init callback instead of
    // starting a second init.
    if (PresageSdk.isInitializing()) {
      waitForSdkInit();
      return;
    }
    // When the SDK is neither initializing nor initialized, initSdk starts it; the profig fetch
    // happens later, from the init callback.
    if (InterstitialChecker.isSdkNotReady()) {
      initSdk();
      return;
    }
    fetchProfigAndLoad();
  }

  public final void show(AdDisplayer displayer) {
    ResourceHandler.prepare();
    // requestAd reports its own error or onAdNotAvailable and returns false; it returns true only
    // when adLoaded is set, ads is non-empty and every check passes.
    if (this.interstitialChecker.requestAd(this.listener, this.adLoaded, this.ads)) {
      this.loadable = false;
      EventBus.post(new AdActionEvent("SHOW"));
      // The flag is cleared before display, so a second show that comes in before a new load is
      // refused.
      this.adLoaded = false;
      // Adapter that MraidController calls with each event for a registered ad id; it forwards the
      // event to this controller's sendShowEvent, and getName and getSignature describe that
      // target.
      final class ShowEventReference extends FunctionReference implements Function1 {
        ShowEventReference(AdController controller) {
          super(1, controller);
        }

        private void send(MraidEvent event) {
          ((AdController) receiver).sendShowEvent(event);
        }

        @Override
        public final Object invoke(Object o) {
          send((MraidEvent) o);
          return Unit.INSTANCE;
        }

        @Override
        public final KDeclarationContainer getOwner() {
          return Reflection.getOrCreateKotlinClass(AdController.class);
        }

        @Override
        public final String getName() {
          return "sendShowEvent";
        }

        @Override
        public final String getSignature() {
          return "sendShowEvent(Lio/presage/mraid/MraidEvent;)V";
        }
      }
      List<Ad> list = this.ads;
      // The ids are recorded before they are registered, so destroy can unregister them even after
      // they have left ads through dismissal or failure.
      this.registeredAds.addAll(list);
      Iterator<Ad> iterator = list.iterator();
      while (iterator.hasNext()) {
        MraidController.register(iterator.next().getId(), new ShowEventReference(this));
      }
      displayer.display(this.context, CollectionUtils.toMutableList(list));
    }
  }

  public final void destroy() {
    // The flag is set first, so an ad response still on its way is ignored by onAdsResponse.
    this.destroyed = true;
    this.unregisterAds();
    // Releasing this controller from the shared AdLoader instance follows the unregistering of its
    // MRAID handlers.
    this.adLoader.release(this);
    this.listener = null;
    this.rewardCallback = null;
  }

  private final void fetchProfigAndLoad() {
    final class ProfigSuccessHandler extends Lambda implements Function1 {
      ProfigSuccessHandler() {
        super(1);
      }

      private void handle(ProfigFullResponse profig) {
        AdController.this.onProfigLoaded(profig);
      }

      @Override
      public final Object invoke(Object o) {
        handle((ProfigFullResponse) o);
        return Unit.INSTANCE;
      }
    }
    final class ProfigErrorHandler extends Lambda implements Function1 {
      ProfigErrorHandler() {
        super(1);
      }

      private void handle() {
        AdListener adListener = AdController.this.getListener();
        if (adListener != null) {
          adListener.onError(3);
        }
      }

      @Override
      public final Object invoke(Object o) {
        handle();
        return Unit.INSTANCE;
      }
    }
    final class ProfigReference extends FunctionReference implements Function0 {
      ProfigReference(AdController controller) {
        super(0, controller);
      }

      private ProfigFullResponse loadProfig() {
        return ((AdController) receiver).getProfigAndSyncIfNeeded();
      }

      @Override
      public final Object invoke() {
        return loadProfig();
      }

      @Override
      public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AdController.class);
      }

      @Override
      public final String getName() {
        return "getProfigAndSyncIfNeeded";
      }

      @Override
      public final String getSignature() {
        return "getProfigAndSyncIfNeeded()Lio/presage/common/profig/data/ProfigFullResponse;";
      }
    }
    // getProfigAndSyncIfNeeded runs through BackgroundTask. A task error reports code 3, and a
    // result, even a null one, goes to onProfigLoaded.
    BackgroundTask.Companion.execute(new ProfigReference(this)).onError(new ProfigErrorHandler())
        .onSuccess(new ProfigSuccessHandler());
  }

  private final void onProfigLoaded(ProfigFullResponse profig) {
    // A null profig means that even a sync gave no config; it reports the same code 3 as a task
    // error.
    if (profig == null) {
      AdListener adListener = this.listener;
      if (adListener != null) {
        adListener.onError(3);
      }
      return;
    }
    if (!profig.isAdsEnabled()) {
      AdListener adListener = this.listener;
      if (adListener != null) {
        adListener.onError(2);
      }
      return;
    }
    // The LOAD event is posted only once the profig exists and allows ads, just before the
    // request.
    EventBus.post(new AdActionEvent("LOAD"));
    final class LoadSuccessHandler extends Lambda implements Function1 {
      LoadSuccessHandler() {
        super(1);
      }

      private void handle(AdResponse response) {
        AdController.this.onAdsResponse(response);
      }

      @Override
      public final Object invoke(Object o) {
        handle((AdResponse) o);
        return Unit.INSTANCE;
      }
    }
    final class LoadErrorHandler extends Lambda implements Function1 {
      LoadErrorHandler() {
        super(1);
      }

      private void handle() {
        AdListener adListener = AdController.this.getListener();
        if (adListener != null) {
          adListener.onError(0);
        }
      }

      @Override
      public final Object invoke(Object o) {
        handle();
        return Unit.INSTANCE;
      }
    }
    // A request error reports code 0, and a response goes to onAdsResponse.
    this.requestFactory.createRequest(this.sdkState, this.adConfig, this.placementId, this.settings)
        .onError(new LoadErrorHandler()).onSuccess(new LoadSuccessHandler());
  }

  private final void sendShowEvent(MraidEvent event) {
    // Events are matched by name before type: impression, then adClosed, then reward, then
    // interaction. A RewardEvent named impression would therefore be reported only as a display.
    if (Intrinsics.areEqual(event.getName(), "impression")) {
      AdListener adListener = this.listener;
      if (adListener != null) {
        adListener.onAdDisplayed();
      }
      return;
    }
    if (Intrinsics.areEqual(event.getName(), "adClosed")) {
      AdListener adListener = this.listener;
      if (adListener != null) {
        adListener.onAdClosed();
      }
      return;
    }
    if (event instanceof RewardEvent) {
      Function1<? super RewardItem, Unit> callback = this.rewardCallback;
      if (callback != null) {
        callback.invoke(((RewardEvent) event).getReward());
      }
      return;
    }
    if (event instanceof AdInteractionEvent && this.canNotifyInteraction) {
      notifyInteraction();
    }
  }

  private final void onAdsResponse(AdResponse response) {
    if (this.destroyed) {
      return;
    }
    // A non-empty response reports onAdFound before the ads are checked, so onAdNotAvailable from
    // loadAds can follow it.
    if (!response.getAds().isEmpty()) {
      AdListener adListener = this.listener;
      if (adListener != null) {
        adListener.onAdFound();
      }
      loadAds(CollectionUtils.toMutableList(response.getAds()));
      return;
    }
    AdListener adListener = this.listener;
    if (adListener != null) {
      adListener.onNoAdFound();
    }
  }

  private final void loadAds(List<Ad> list) {
    // A single ad with empty content rejects the whole batch before ads is replaced, so the
    // earlier list stays. For example, with three ads where the second is empty, the listener gets
    // one onAdNotAvailable and nothing is loaded.
    for (Ad ad : list) {
      if (ad.getContent().length() == 0) {
        AdListener adListener = this.listener;
        if (adListener != null) {
          adListener.onAdNotAvailable();
        }
        return;
      }
    }
    // ads is replaced before loading so that onAdDropped can remove entries from the new list
    // while the load runs.
    this.ads = CollectionUtils.toMutableList(list);
    this.adLoader.load(this, list, new AdLoadCallback() {
      @Override
      public final void onLoaded() {
        // Setting this flag is what later lets requestAd return true in show.
        AdController.this.adLoaded = true;
        AdListener adListener = AdController.this.getListener();
        if (adListener != null) {
          adListener.onAdLoaded();
        }
      }

      @Override
      public final void onAdDropped(Ad ad) {
        AdController.this.ads.remove(ad);
      }

      @Override
      public final void onFailed() {
        AdListener adListener = AdController.this.getListener();
        if (adListener != null) {
          adListener.onError(0);
        }
      }
    });
  }

  private final void initSdk() {
    String appKey = this.settingsProvider.getAppKey();
    // An empty app key reports code 5 and skips init, so no callback is registered.
    if (appKey.length() == 0) {
      AdListener adListener = this.listener;
      if (adListener != null) {
        adListener.onError(5);
      }
      return;
    }
    PresageSdk.init(this.context, appKey);
    waitForSdkInit();
  }

  private final void waitForSdkInit() {
    // Exactly one outcome arrives per callback: failure reports 6, success continues with the
    // profig fetch, and not-initialized reports 5.
    this.sdk.addSdkInitCallback(new PresageSdkInitCallback() {
      @Override
      public final void onSdkInitFailed() {
        AdListener adListener = AdController.this.getListener();
        if (adListener != null) {
          adListener.onError(6);
        }
      }

      @Override
      public final void onSdkInitialized() {
        AdController.this.fetchProfigAndLoad();
      }

      @Override
      public final void onSdkNotInitialized() {
        AdListener adListener = AdController.this.getListener();
        if (adListener != null) {
          adListener.onError(5);
        }
      }
    });
  }

  private final ProfigFullResponse getProfigAndSyncIfNeeded() {
    // A cached profig is returned at once. Otherwise one sync is run and the cache is read again,
    // and the result can still be null.
    ProfigFullResponse profig = ProfigProvider.getProfig(this.context);
    if (profig == null) {
      ProfigProvider.syncProfig(this.context);
      profig = ProfigProvider.getProfig(this.context);
    }

    return profig;
  }

  @Override
  public final void onAdDismissed(Ad ad) {
    // Dismissal clears adLoaded and drops the ad from ads but leaves it in registeredAds, so
    // destroy still unregisters it.
    this.adLoaded = false;
    this.ads.remove(ad);
  }

  @Override
  public final void onAdFailed(Ad ad) {
    // Code 4 goes out before the ad is removed; like dismissal, this leaves its MRAID registration
    // in place.
    AdListener adListener = this.listener;
    if (adListener != null) {
      adListener.onError(4);
    }

    this.ads.remove(ad);
  }

  // Reported only for the first interaction event.
  private final void notifyInteraction() {
    this.canNotifyInteraction = false;
    AdListener adListener = this.listener;
    if (adListener != null) {
      adListener.onAdInteraction();
    }

  }

  /**
   * Unregisters every ad registered by show, including ads since removed after dismissal or
   * failure.
   */
  private final void unregisterAds() {
    // Iterating registeredAds rather than ads covers every ad id that show has registered.
    Iterator<Ad> iterator = this.registeredAds.iterator();

    while(iterator.hasNext()) {
      MraidController.unregister(iterator.next().getId());
    }

  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }
  }
}
