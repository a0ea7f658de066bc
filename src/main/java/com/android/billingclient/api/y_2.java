/*
 * Packs one of several deferred tasks into a single Runnable: a constructor stores a kind plus two
 * operands, and run casts those operands to the types that kind expects and does the work on
 * whichever thread executes it. Kinds 0 and 1 hand billing results to listeners, 2 stores a
 * consent pair, 3 performs the whole measurement startup sequence, 4 updates a cached id, 5
 * answers a session-id request, and 6 sends the current screen to a remote service. Every other
 * kind enqueues a Runnable on a TaskQueue. The fields are final, so an instance performs the same
 * task every time it runs.
 */
package com.android.billingclient.api;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.zzgad;
import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.internal.measurement.zzdt;
import com.google.android.gms.internal.measurement.zzox;
import com.google.android.gms.internal.measurement.zzrl;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.measurement.internal.zzr;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import measurement.ConsentManager;
import measurement.ConsentChecker;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentWorker;
import measurement.AdUserData;
import measurement.Flags;
import measurement.ScreenInfo;
import measurement.ScreenTracker;
import measurement.ServiceHelper;
import measurement.StorageHelper;
import measurement.StartupParams;
import measurement.TcfConsentHandler;
import measurement.TcfPrefListener;
import measurement.MaintenanceHelper;
import measurement.MeasurementService;
import measurement.AppConfig;
import measurement.AnalyticsDatabase;
import measurement.ClientIdStore;
import measurement.EventStore;
import measurement.FirstOpenStore;
import measurement.LogWriter;
import measurement.Logger;
import measurement.Networking;
import measurement.ScreenCallback;
import measurement.TaskQueue;
import measurement.UploadHelper;
import measurement.ConfigHolder;

import tasks.ConsentRunnable;
import ad.ConsentRequest;
import ad.ConsentStore;
import sdk.SdkHolder;
import wrappers.PackageWrappers;

// Runnable whose work is selected by the kind index given to the constructor.
public final class y_2 implements Runnable {
    /**
     * Branch selector for run. Values 0 to 6 have their own case; any other value, including the 7
     * set by the TaskQueue constructor, falls through to the default enqueue branch.
     */
    public final int a;
    /**
     * First operand. Its runtime type must match the cast used by the case chosen through a, or
     * run fails with ClassCastException. In case 5 it is the zzdl callback, and in case 6 it is
     * the ScreenInfo, which may be null.
     */
    public final Object b;
    /**
     * Second operand, cast per case like b. The ConfigHolder constructor stores the holder here,
     * and the TaskQueue constructor stores the Runnable to enqueue.
     */
    public final Object c_3;

    /**
     * General constructor: the caller must pair kind with operands of the types that kind's case
     * casts to.
     */
    public y_2(int kind, Object target, Object payload) {
        this.a = kind;
        this.b = target;
        this.c_3 = payload;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0: {
                c ctx = (c) this.b;
                q_2 listener = (q_2) this.c_3;
                k0_2 host = ctx.f;
                BillingResult result = l0_2.m;
                // The log entry from j0_2.b is handed to the host, cast to m0_2, before the
                // listener receives the fixed result l0_2.m together with the empty list from
                // zzai.zzk().
                zzgh log = j0_2.b(24, 9, result);
                ((m0_2) host).a(log);
                listener.a(result, zzai.zzk());
                return;
            }

            case 1: {
                c ctx = (c) this.b;
                BillingResult result = (BillingResult) this.c_3;
                // A missing listener is not treated as an error: the result is dropped after a
                // warning. The listener's second argument is always null on this path.
                if (ctx.d.b != null) {
                    ctx.d.b.c(result, null);
                } else {
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }

            case 2: {
                ConsentRequest request = (ConsentRequest) this.b;
                Executor executor = (zzgad) this.c_3;
                SdkHolder holder = SdkHolder.instance;
                ConsentStore store = holder.consentStore;
                String key = request.key;
                String value = request.value;
                Context context = request.context;
                // Only a pair that is not stored yet gets written. When it is already stored,
                // nothing is rewritten and a ConsentRunnable of kind 2 is posted to the executor
                // instead.
                if (!store.isStored(context, key, value)) {
                    String key2 = request.key;
                    String value2 = request.value;
                    holder.consentStore.store(context, key2, value2);
                } else {
                    executor.execute(new ConsentRunnable(request, 2));
                }
                return;
            }

            case 3: {
                // Startup: the payload is the service to bring up, and the target carries the
                // database version and the init parameters used further down.
                MeasurementService service = (MeasurementService) this.c_3;
                StartupParams params = (StartupParams) this.b;
                EventStore eventStore = service.eventStore;
                MeasurementService.ensureReady(eventStore);
                // Everything below touches shared service state, so it must run on the event
                // store's worker thread.
                eventStore.assertOnWorkerThread();
                // Each component is constructed and registered before it is stored on the service,
                // so a throwing register leaves the service field unset.
                Networking networking = new Networking(service);
                networking.initialize();
                service.networking = networking;
                long databaseVersion = params.databaseVersion;
                AnalyticsDatabase database = new AnalyticsDatabase(service, databaseVersion);
                database.register();
                service.database = database;
                UploadHelper uploadHelper = new UploadHelper(service);
                uploadHelper.register();
                service.uploadHelper = uploadHelper;
                ScreenTracker screenTracker = new ScreenTracker(service);
                screenTracker.register();
                service.screenTracker = screenTracker;
                ServiceHelper serviceHelper = service.serviceHelper;
                // Each helper may be initialized only once; a second startup on the same service
                // throws here. Every successful initialization increments the owner's
                // initializedCount, which is compared with expectedComponentCount further down.
                if (serviceHelper.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                serviceHelper.onInitialize();
                ((MeasurementService) serviceHelper.owner).initializedCount.incrementAndGet();
                serviceHelper.initialized = true;
                StorageHelper storageHelper = service.storage;
                if (storageHelper.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                storageHelper.onInitialize();
                ((MeasurementService) storageHelper.owner).initializedCount.incrementAndGet();
                storageHelper.initialized = true;
                AnalyticsDatabase database1 = service.database;
                if (database1.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                database1.onInitialize();
                ((MeasurementService) database1.owner).initializedCount.incrementAndGet();
                database1.initialized = true;
                Logger logger = service.logger;
                MeasurementService.ensureReady(logger);
                Long versionLong = 102001L;
                LogWriter logWriter = logger.info;
                logWriter.logValue("App measurement initialized, version", versionLong);
                MeasurementService.ensureReady(logger);
                logWriter.log("To enable debug logging run: adb shell setprop log.tag."
                        + "FA" + " VERBOSE");
                String appId = database.getAppPackage();
                // The debug-mode hint is logged only when the service has no configured app id.
                // Its wording depends on whether the package read from the database matches the
                // debug app in the config.
                if (TextUtils.isEmpty(service.configuredAppId)) {
                    boolean debugAppMatches = serviceHelper.matchesDebugApp(appId, service.config.debugApp);
                    if (debugAppMatches) {
                        MeasurementService.ensureReady(logger);
                        logWriter.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app "
                                + ".none.");
                    } else {
                        MeasurementService.ensureReady(logger);
                        logWriter.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + appId);
                    }
                }
                MeasurementService.ensureReady(logger);
                logger.debug.log("Debug-level message logging enabled");
                int initCount = service.expectedComponentCount;
                AtomicInteger counter = service.initializedCount;
                // A mismatch is only logged: startup continues and the service is still marked
                // initialized. Example: an expected count of 5 with 4 initialized logs both
                // numbers and goes on.
                if (initCount != counter.get()) {
                    MeasurementService.ensureReady(logger);
                    Integer expected = service.expectedComponentCount;
                    Integer actual = counter.get();
                    logger.error.logValues(expected, "Not all components initialized", actual);
                }
                service.initialized = true;
                zzdt initParams = params.initParams;
                EventStore eventStore1 = service.eventStore;
                MeasurementService.ensureReady(eventStore1);
                eventStore1.assertOnWorkerThread();
                // The trigger receiver is registered only when the zzrl switch and the
                // TRIGGER_RECEIVER feature are both on and the helper reports the trigger API as
                // enabled. The same three checks gate the worker thread started near the end.
                boolean triggersAvailable = zzrl.zza();
                ServiceHelper serviceHelper3 = service.serviceHelper;
                AppConfig config = service.config;
                if (triggersAvailable && config.isFeatureEnabled(null, Flags.TRIGGER_RECEIVER)) {
                    MeasurementService.ensureStarted(serviceHelper3);
                    if (serviceHelper3.isTriggerApiEnabled()) {
                        serviceHelper3.assertOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        MeasurementService owner = (MeasurementService) serviceHelper3.owner;
                        zzr triggerReceiver = new zzr(owner);
                        ContextCompat.registerReceiver(serviceHelper3.zza(), triggerReceiver, filter, 2);
                        serviceHelper3.zzj().debug.log("Registered app receiver");
                    }
                }
                StorageHelper storageHelper1 = service.storage;
                MeasurementService.ensureStarted(storageHelper1);
                ConsentSettings settings = storageHelper1.getConsentSettings();
                boolean storageConsentFlag = zzox.zza();
                ConsentSettings.Type analyticsType = ConsentSettings.Type.ANALYTICS_STORAGE;
                ConsentStatus status = ConsentStatus.UNINITIALIZED;
                long creationTime = service.creationTime;
                ConsentManager consent = service.consentManager;
                int storedSource = settings.source;
                ConsentSettings manifestSettings;
                // Chooses startup consent. Manifest defaults under source -10 win when any is set
                // and storage accepts that source. Otherwise, with a GMP app id and a stored
                // source of 0, 10, 30 or 40, empty -10 settings are applied directly and nothing
                // is chosen. Otherwise, without an app id, the init-parameter string is parsed
                // under source 30 if storage accepts it. This branch reads tri-state ConsentStatus
                // values; the else branch reads nullable Booleans.
                if (storageConsentFlag && config.isFeatureEnabled(null, Flags.CONSENT_STATES)) {
                    ConsentStatus adStorage = config.getConsentStatus("google_analytics_default_allow_ad_storage", false);
                    ConsentStatus analyticsStorage = config.getConsentStatus("google_analytics_default_allow_analytics_storage", false);
                    // UNINITIALIZED marks a key that is absent from the manifest, so one set key
                    // is enough. Example: ad storage granted and analytics unset give a map
                    // holding granted and UNINITIALIZED, with source -10.
                    if ((adStorage != status || analyticsStorage != status) && storageHelper1.acceptsConsentSource(-10)) {
                        EnumMap map = new EnumMap(ConsentSettings.Type.class);
                        map.put(ConsentSettings.Type.AD_STORAGE, adStorage);
                        map.put(analyticsType, analyticsStorage);
                        manifestSettings = new ConsentSettings(map, -10);
                    } else if (!TextUtils.isEmpty(service.getDatabase().getGmpAppId())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        MeasurementService.ensureInitialized(consent);
                        consent.applyConsent(new ConsentSettings(null, null, -10), creationTime, false);
                        manifestSettings = null;
                    } else if (!TextUtils.isEmpty(service.getDatabase().getGmpAppId()) || initParams == null || initParams.zzg == null || !storageHelper1.acceptsConsentSource(30)) {
                        manifestSettings = null;
                    } else {
                        ConsentSettings parsed = ConsentSettings.fromString(30, initParams.zzg);
                        // A string that yields no settings is discarded, so it cannot replace the
                        // stored consent.
                        if (parsed.hasSettings()) {
                            manifestSettings = parsed;
                        } else {
                            manifestSettings = null;
                        }
                    }
                } else {
                    Boolean adStorageAllowed = config.getBoolean("google_analytics_default_allow_ad_storage");
                    Boolean analyticsStorageAllowed = config.getBoolean("google_analytics_default_allow_analytics_storage");
                    // A null Boolean stands for an unset manifest key, mirroring the UNINITIALIZED
                    // check in the other branch.
                    if ((adStorageAllowed != null || analyticsStorageAllowed != null) && storageHelper1.acceptsConsentSource(-10)) {
                        manifestSettings = new ConsentSettings(adStorageAllowed, analyticsStorageAllowed, -10);
                    } else if (!TextUtils.isEmpty(service.getDatabase().getGmpAppId())
                            && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        MeasurementService.ensureInitialized(consent);
                        consent.applyConsent(new ConsentSettings(null, null, -10), creationTime, false);
                        manifestSettings = null;
                    } else if (!TextUtils.isEmpty(service.getDatabase().getGmpAppId()) || initParams == null || initParams.zzg == null || !storageHelper1.acceptsConsentSource(30)) {
                        manifestSettings = null;
                    } else {
                        ConsentSettings parsed = ConsentSettings.fromString(30, initParams.zzg);
                        if (parsed.hasSettings()) {
                            manifestSettings = parsed;
                        } else {
                            manifestSettings = null;
                        }
                    }
                }
                // Chosen settings are applied with creationTime as their time. When nothing was
                // chosen, the stored settings are passed to setConsent unchanged.
                if (manifestSettings != null) {
                    MeasurementService.ensureInitialized(consent);
                    consent.applyConsent(manifestSettings, creationTime, config.isFeatureEnabled(null, Flags.CONSENT_SOURCE_TRACKING));
                } else {
                    manifestSettings = settings;
                }
                MeasurementService.ensureInitialized(consent);
                consent.setConsent(manifestSettings);
                int adUserDataSource = storageHelper1.getAdUserDataSettings().source;
                boolean adUserDataConsentFlag = zzox.zza();
                Logger logger3 = service.logger;
                // Block l1 settles ad user data consent: once a manifest value is applied, the
                // break skips the fallbacks that follow.
                l1: {
                    if (adUserDataConsentFlag && config.isFeatureEnabled(null, Flags.CONSENT_STATES)) {
                        ConsentStatus personalization = config.getConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                        // The personalization default is only logged here; it does not change any
                        // consent.
                        if (personalization != status) {
                            MeasurementService.ensureReady(logger3);
                            logger3.verbose.logValue("Default ad personalization consent from Manifest", personalization);
                        }
                        ConsentStatus adUserDataStatus = config.getConsentStatus("google_analytics_default_allow_ad_user_data", true);
                        // canOverride(-10, source) decides whether the manifest source may replace
                        // what is stored for ad user data.
                        if (adUserDataStatus != status && ConsentSettings.canOverride(-10, adUserDataSource)) {
                            MeasurementService.ensureInitialized(consent);
                            EnumMap map = new EnumMap(ConsentSettings.Type.class);
                            map.put(ConsentSettings.Type.AD_USER_DATA, adUserDataStatus);
                            consent.applyAdUserData(new AdUserData(map, -10, null, null), config.isFeatureEnabled(null, Flags.CONSENT_SOURCE_TRACKING));
                            break l1;
                        }
                    } else {
                        Boolean adUserDataAllowed = config.getBoolean("google_analytics_default_allow_ad_user_data");
                        if (adUserDataAllowed != null && ConsentSettings.canOverride(-10, adUserDataSource)) {
                            MeasurementService.ensureInitialized(consent);
                            consent.applyAdUserData(new AdUserData(adUserDataAllowed, -10, null, null), config.isFeatureEnabled(null, Flags.CONSENT_SOURCE_TRACKING));
                            break l1;
                        }
                    }
                    // Fallback when no manifest value applied. With a GMP app id and a stored
                    // source of 0 or 30, empty -10 data is applied. Without an app id, the init
                    // parameters may supply both ad user data and the allow_personalized_ads user
                    // property.
                    if (!TextUtils.isEmpty(service.getDatabase().getGmpAppId()) && (adUserDataSource == 0 || adUserDataSource == 30)) {
                        MeasurementService.ensureInitialized(consent);
                        consent.applyAdUserData(new AdUserData((Boolean) null, -10, (Boolean) null, (String) null), config.isFeatureEnabled(null, Flags.CONSENT_SOURCE_TRACKING));
                    } else {
                        if (TextUtils.isEmpty(service.getDatabase().getGmpAppId()) && initParams != null && initParams.zzg != null && ConsentSettings.canOverride(30, adUserDataSource)) {
                            AdUserData adUserData = AdUserData.fromString(30, initParams.zzg);
                            if (adUserData.hasValue()) {
                                MeasurementService.ensureInitialized(consent);
                                consent.applyAdUserData(adUserData, config.isFeatureEnabled(null, Flags.CONSENT_SOURCE_TRACKING));
                            }
                        }
                        // The user property is set only while allowPersonalizedAds holds nothing,
                        // so a saved value is not overwritten at startup.
                        if (TextUtils.isEmpty(service.getDatabase().getGmpAppId()) && initParams != null && initParams.zzg != null && storageHelper1.allowPersonalizedAds.get() == null) {
                            Boolean allowAds = AdUserData.parseAllowPersonalizedAds(initParams.zzg);
                            if (allowAds != null) {
                                MeasurementService.ensureInitialized(consent);
                                consent.setUserProperty(initParams.zze, "allow_personalized_ads", allowAds.toString(), false);
                            }
                        }
                    }
                }
                Boolean tcfEnabled = config.getBoolean("google_analytics_tcf_data_enabled");
                // TCF handling defaults to on: a missing manifest key reads as null and counts as
                // enabled.
                if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                    MeasurementService.ensureReady(logger3);
                    logger3.debug.log("TCF client enabled.");
                    MeasurementService.ensureInitialized(consent);
                    consent.assertOnWorkerThread();
                    consent.zzj().debug.log("Register tcfPrefChangeListener.");
                    // The handler and listener are created once per manager and reused later, but
                    // registration runs on every startup. updateTcfData then reads the current
                    // preference values.
                    if (consent.tcfListener == null) {
                        MeasurementService owner = (MeasurementService) consent.owner;
                        consent.tcfHandler = new TcfConsentHandler(consent, owner);
                        consent.tcfListener = new TcfPrefListener(consent);
                    }
                    consent.getStorage().getDefaultPreferences().registerOnSharedPreferenceChangeListener(consent.tcfListener);
                    MeasurementService.ensureInitialized(consent);
                    consent.updateTcfData();
                }
                FirstOpenStore firstOpen = storageHelper1.firstOpenTime;
                // Zero means no first-open time has been stored, so the time is written once and
                // later startups keep it.
                if (firstOpen.get() == 0L) {
                    MeasurementService.ensureReady(logger3);
                    Long firstOpenTime = creationTime;
                    logger3.verbose.logValue("Persisting first open", firstOpenTime);
                    firstOpen.set(creationTime);
                }
                MeasurementService.ensureInitialized(consent);
                ConsentChecker checker = consent.consentChecker;
                // When the checker applies and asks for a reset, the pending consent state in
                // storage is cleared.
                if (checker.isApplicable() && checker.needsReset()) {
                    StorageHelper storageHelper2 = checker.owner.storage;
                    MeasurementService.ensureStarted(storageHelper2);
                    storageHelper2.pendingConsentState.set(null);
                }
                l2: {
                    // Block l2 does its work only when uploading is possible. Otherwise it logs
                    // diagnostics if measurement is enabled and then leaves the block; the trigger
                    // worker and the startupCompleted flag below still run.
                    if (!service.canUpload()) {
                        if (service.isEnabled()) {
                            MeasurementService.ensureStarted(serviceHelper3);
                            if (!serviceHelper3.hasPermission("android.permission.INTERNET")) {
                                MeasurementService.ensureReady(logger3);
                                logger3.error.log("App is missing INTERNET permission");
                            }
                            if (!serviceHelper3.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                MeasurementService.ensureReady(logger3);
                                logger3.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context appContext = service.context;
                            // Receiver and service registration are not checked for instant apps,
                            // or when the config reports the package side.
                            if (!PackageWrappers.of(appContext).isInstantApp() && !config.isPackageSide()) {
                                boolean receiverEnabled = ServiceHelper.isReceiverEnabled(appContext);
                                if (!receiverEnabled) {
                                    MeasurementService.ensureReady(logger3);
                                    logger3.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!ServiceHelper.isServiceEnabled(appContext)) {
                                    MeasurementService.ensureReady(logger3);
                                    logger3.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            MeasurementService.ensureReady(logger3);
                            logger3.error.log("Uploading is not possible. App measurement disabled");
                        }
                        break l2;
                    }
                    boolean empty = TextUtils.isEmpty(service.getDatabase().getGmpAppId());
                    ClientIdStore clientId = storageHelper1.clientId;
                    // Block l3 is skipped when neither a GMP nor an AdMob app id exists. Otherwise
                    // the stored ids are compared with the current ones.
                    l3: {
                        if (empty) {
                            AnalyticsDatabase database3 = service.getDatabase();
                            database3.assertInitialized();
                            if (TextUtils.isEmpty(database3.admobAppId)) {
                                break l3;
                            }
                        }
                        service.checkState();
                        String gmpAppId = service.getDatabase().getGmpAppId();
                        storageHelper1.assertOnWorkerThread();
                        String storedGmpAppId = storageHelper1.getPreferences().getString("gmp_app_id", null);
                        AnalyticsDatabase database4 = service.getDatabase();
                        database4.assertInitialized();
                        String admobAppId = database4.admobAppId;
                        storageHelper1.assertOnWorkerThread();
                        String storedAdmobAppId = storageHelper1.getPreferences().getString("admob_app_id", null);
                        boolean appIdChanged = ServiceHelper.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, storedAdmobAppId);
                        // On an id change the preferences are wiped, but measurementEnabled is
                        // read first and written back so that setting survives. Upload data,
                        // screen tracker state, first-open time and the client id are then reset.
                        if (appIdChanged) {
                            MeasurementService.ensureReady(logger3);
                            logger3.info.log("Rechecking which service to use due to a GMP App Id change");
                            storageHelper1.assertOnWorkerThread();
                            Boolean measurementEnabled = storageHelper1.getMeasurementEnabled();
                            SharedPreferences.Editor editor = storageHelper1.getPreferences().edit();
                            editor.clear();
                            editor.apply();
                            if (measurementEnabled != null) {
                                storageHelper1.setMeasurementEnabled(measurementEnabled);
                            }
                            MeasurementService.ensureInitialized(service.uploadHelper);
                            service.uploadHelper.clear();
                            service.screenTracker.resetLocalData();
                            service.screenTracker.resetConnection();
                            firstOpen.set(creationTime);
                            clientId.set(null);
                        }
                        // The current ids are saved after the comparison, so the next startup
                        // compares against them.
                        String newGmpAppId = service.getDatabase().getGmpAppId();
                        storageHelper1.assertOnWorkerThread();
                        SharedPreferences.Editor editor = storageHelper1.getPreferences().edit();
                        editor.putString("gmp_app_id", newGmpAppId);
                        editor.apply();
                        AnalyticsDatabase database5 = service.getDatabase();
                        database5.assertInitialized();
                        String newAdmobAppId = database5.admobAppId;
                        storageHelper1.assertOnWorkerThread();
                        SharedPreferences.Editor editor2 = storageHelper1.getPreferences().edit();
                        editor2.putString("admob_app_id", newAdmobAppId);
                        editor2.apply();
                    }
                    // Without analytics storage consent, the stored client id is dropped before it
                    // is handed to the consent manager.
                    if (!storageHelper1.getConsentSettings().isGranted(analyticsType)) {
                        clientId.set(null);
                    }
                    MeasurementService.ensureInitialized(consent);
                    String currentClientId = clientId.get();
                    consent.setClientId(currentClientId);
                    MeasurementService.ensureStarted(serviceHelper3);
                    boolean hasRemoteConfig = true;
                    // Remote config presence is probed by loading its class. A
                    // ClassNotFoundException means it is absent, and any stored feature rollouts
                    // are then cleared with a warning.
                    try {
                        serviceHelper3.zza().getClassLoader()
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException ignored) {
                        hasRemoteConfig = false;
                    }
                    if (!hasRemoteConfig) {
                        ClientIdStore rollouts = storageHelper1.featureRollouts;
                        if (!TextUtils.isEmpty(rollouts.get())) {
                            MeasurementService.ensureReady(logger3);
                            logger3.warn.log("Remote config removed with active feature rollouts");
                            rollouts.set(null);
                        }
                    }
                    // The collection steps below need at least one app id; without one, block l2
                    // ends here.
                    if (TextUtils.isEmpty(service.getDatabase().getGmpAppId())) {
                        AnalyticsDatabase database6 = service.getDatabase();
                        database6.assertInitialized();
                        if (TextUtils.isEmpty(database6.admobAppId)) {
                            break l2;
                        }
                    }
                    boolean enabled = service.isEnabled();
                    SharedPreferences prefs = storageHelper1.collectionPreferences;
                    boolean no_manifest_clc;
                    // Deferred collection is written only when neither the preferences nor the
                    // config define it, and the value is the inverse of isEnabled. Example:
                    // enabled true stores false, and enabled false stores true.
                    if (prefs == null) {
                        no_manifest_clc = true;
                    } else {
                        no_manifest_clc = !prefs.contains("deferred_analytics_collection");
                    }
                    if (no_manifest_clc && !config.hasDeferredCollection()) {
                        storageHelper1.setDeferredCollection(!enabled);
                    }
                    if (enabled) {
                        MeasurementService.ensureInitialized(consent);
                        consent.onCollectionEnabled();
                    }
                    // Final service steps: start the maintenance timer, request a value from the
                    // screen tracker, then send fresh app metadata with the pending parameter
                    // bundle through an a0_2 of kind 3.
                    MaintenanceHelper maintenance = service.maintenance;
                    MeasurementService.ensureInitialized(maintenance);
                    maintenance.timer.start();
                    service.getScreenTracker().requestValue(new AtomicReference());
                    ScreenTracker screenTracker2 = service.getScreenTracker();
                    Bundle bundle = storageHelper1.pendingParameters.get();
                    screenTracker2.assertOnWorkerThread();
                    screenTracker2.assertInitialized();
                    zzp metadata = screenTracker2.buildAppMetadata(false);
                    screenTracker2.runOnService(new a0_2(screenTracker2, metadata, bundle, 3));
                }
                if (zzrl.zza() && config.isFeatureEnabled(null, Flags.TRIGGER_RECEIVER)) {
                    MeasurementService.ensureStarted(serviceHelper3);
                    if (serviceHelper3.isTriggerApiEnabled()) {
                        MeasurementService.ensureInitialized(consent);
                        ConsentWorker worker = new ConsentWorker(consent, 0);
                        new Thread(worker).start();
                    }
                }
                // Set last, so it becomes true only after every step above has returned without
                // throwing.
                storageHelper1.startupCompleted.set(true);
                return;
            }

            case 4: {
                ConsentManager manager = (ConsentManager) this.b;
                String newId = (String) this.c_3;
                AnalyticsDatabase database = manager.getDatabase();
                String currentId = database.cachedId;
                boolean renamed;
                // The cache is reset only when an existing id is replaced by a different one.
                // Examples: "a" to "b" resets and null to "b" does not. "a" to null also resets,
                // because equals(null) is false.
                if (currentId != null && !currentId.equals(newId)) {
                    renamed = true;
                } else {
                    renamed = false;
                }
                database.cachedId = newId;
                if (renamed) {
                    manager.getDatabase().resetCache();
                }
                return;
            }

            case 5: {
                ConsentManager consent = (ConsentManager) this.c_3;
                x0_2 component = consent.getComponent();
                Long sessionId;
                // The session id is null when analytics storage is denied, when the session has
                // expired at the current time, or when the stored id is 0. Otherwise the stored id
                // is used.
                if (!component.getStorage().getConsentSettings().isAnalyticsGranted()) {
                    component.zzj().notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    StorageHelper storage = component.getStorage();
                    if (storage.isSessionExpired(System.currentTimeMillis()) || component.getStorage().sessionId.get() == 0L) {
                        sessionId = null;
                    } else {
                        sessionId = component.getStorage().sessionId.get();
                    }
                }
                Object callback = this.b;
                // A found id goes through the helper's sendLong. A null reply goes straight to the
                // callback, and a RemoteException from that call is only logged.
                if (sessionId != null) {
                    ServiceHelper helper = ((MeasurementService) consent.owner).serviceHelper;
                    MeasurementService.ensureStarted(helper);
                    helper.sendLong((zzdl) callback, sessionId);
                } else {
                    try {
                        ((zzdl) callback).zza(null);
                    } catch (RemoteException e) {
                        Logger logger = ((MeasurementService) consent.owner).logger;
                        MeasurementService.ensureReady(logger);
                        logger.error.logValue("getSessionId failed with exception", e);
                    }
                }
                return;
            }

            case 6: {
                Object screenTrackerObj = this.c_3;
                ScreenTracker tracker = (ScreenTracker) screenTrackerObj;
                ScreenCallback callback = tracker.remoteService;
                // Without a connected remote service the screen is dropped, and only an error is
                // logged.
                if (callback == null) {
                    tracker.zzj().error.log("Failed to send current screen to service");
                } else {
                    // recordServiceCall follows the send inside the try, so a RemoteException
                    // skips it.
                    try {
                        Object info = this.b;
                        // A null ScreenInfo sends id 0 with a null name and class, so the service
                        // still receives the package name.
                        if ((ScreenInfo) info == null) {
                            callback.sendCurrentScreen(0L, null, null, ((ScreenTracker) screenTrackerObj).zza().getPackageName());
                        } else {
                            callback.sendCurrentScreen(((ScreenInfo) info).id, ((ScreenInfo) info).name, ((ScreenInfo) info).className, ((ScreenTracker) screenTrackerObj).zza().getPackageName());
                        }
                        ((ScreenTracker) screenTrackerObj).recordServiceCall();
                    } catch (RemoteException e) {
                        tracker.zzj().error.logValue("Failed to send current screen to the service", e);
                    }
                }
                return;
            }

            default: {
                // Any kind without its own case lands here. It requires a running queue and its
                // worker thread. The pending list is created on first use, the runnable is
                // appended, and the queue is asked to process pending tasks at once.
                TaskQueue queue = (TaskQueue) this.b;
                queue.checkRunning();
                Runnable runnable = (Runnable) this.c_3;
                queue.zzl().assertOnWorkerThread();
                if (queue.pendingTasks == null) {
                    queue.pendingTasks = new ArrayList();
                }
                queue.pendingTasks.add(runnable);
                queue.processPendingTasks();
                return;
            }
        }
    }

    /**
     * Argument order differs from the general constructor: the holder goes into c_3 and the target
     * into b, with the kind given last.
     */
    public y_2(ConfigHolder configHolder, Object target, int kind) {
        this.a = kind;
        this.b = target;
        this.c_3 = configHolder;
    }

    /**
     * Kind 7 has no case of its own, so run takes the default branch and enqueues the runnable on
     * the queue.
     */
    public y_2(TaskQueue queue, Runnable runnable) {
        this.a = 7;
        this.b = queue;
        this.c_3 = runnable;
    }
}
