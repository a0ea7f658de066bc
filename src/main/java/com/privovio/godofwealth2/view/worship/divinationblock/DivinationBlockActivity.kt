/*
 * Runs a divination screen that combines location updates, the compass and shake sensors, and
 * view-model LiveData. onCreate inflates the binding and wires taps: the back image finishes, and
 * the hand-and-block area starts a throw. It also builds one location request and a settings
 * request that wraps it. Observers turn view-model data into UI: the access state picks a dialog,
 * bearing and in-range data install the sensor handlers, and a non-null result sets RESULT_OK.
 * onStart asks for fine-location permission when needed, then checks location settings and may
 * launch a resolution (request 1000) whose OK result retries, and starts both sensors; onStop
 * undoes all three. The shared authState gates both throwing and leaving: a throw moves it from
 * Pending to Unsubscribed, which also swallows back presses.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentSender.SendIntentException
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Looper

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.billing.PromptDonateDialog
import com.privovio.godofwealth2.view.worship.divinationblock.firstuse.FirstUseDialogFragment
import subscription.AccessState

import com.privovio.godofwealth2.model.AzimuthSensorListener
import com.privovio.godofwealth2.model.ShakeDetector
import com.privovio.godofwealth2.model.animation.AnimationLifecycleEventObserver
import com.privovio.godofwealth2.model.animation.SoundType
import com.privovio.godofwealth2.view.BaseActivity
import com.privovio.godofwealth2.view.almanac.AlmanacChangeObserver
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.jakewharton.rxbinding4.view.clicks

import kotlinx.coroutines.CoroutineScope

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import app.layout.AnimatedCardBinding
import subscription.SubscriptionStatus

class DivinationBlockActivity : BaseActivity(2131558434) {
    /**
     * Resolved through Koin on first access.
     */
    val viewModel: DivinationBlockViewModel by viewModel()
    /**
     * Set in onCreate; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException, and onStop relies on them being set.
     */
    lateinit var binding: AnimatedCardBinding
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    lateinit var settingsClient: SettingsClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: DivinationLocationCallback
    lateinit var locationSettingsRequest: LocationSettingsRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnimatedCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Touching animationObserver resolves the lazy injection, whose parameters read
        // binding.animationView, so the binding must already be assigned by the line above.
        lifecycle.addObserver(animationObserver)
        binding.backImageView.clicks()
            .subscribe { finish() }
        binding.animationView.addAnimatorListener(BlockAnimatorListener(this))
        binding.handAndBlockConstraintLayout.clicks()
            .subscribe { triggerDivination() }
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        settingsClient = LocationServices.getSettingsClient(this)
        locationCallback = DivinationLocationCallback(this)
        // Asks for updates about every 5000 ms and accepts them as often as every 2500 ms.
        locationRequest = LocationRequest.create().apply {
            interval = 5000
            fastestInterval = 2500
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }
        // The settings check verifies the device against the same request that is later used for
        // updates, so the two stay consistent.
        locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        viewModel.state.observe(this) {
            showAccessState(it)
        }
        // Each bearing emission replaces the azimuth callback with a fresh CompassAngleListener
        // bound to this activity.
        viewModel.degreeData.observe(this) {
            sensorHolder.onAzimuthChanged = CompassAngleListener(this)
        }
        // the compass needle turns to the bearing
        viewModel.degreeData.observe(this, SwitchObserver(this, 14))
        // Only true reinstalls the handlers; false or null keeps whatever was installed before.
        // Threshold 17 matches the lazy default below.
        viewModel.inRangeData.observe(this) { isInRange: Boolean? ->
            if (isInRange == true) {
                sensorHolder.onAzimuthChanged = CompassAngleListener(this)
                orientationSensorHolder.shakeThreshold = 17
                orientationSensorHolder.onShake = ActivityRefreshAction(this)
            }
        }
        // the phone vibrates when it points the right way
        viewModel.inRangeData.observe(this, SwitchingChangeObserver(this, 11))

        // Null emissions are ignored, so the result is set only once a real outcome arrives.
        viewModel.blockResultData.observe(this) { blockResult ->
            if (blockResult != null) {
                // A non-null result is the screen's result; its throw animation plays, and the result dialog follows.
                setResult(RESULT_OK)
                AlmanacChangeObserver(this, 9).onChanged(blockResult)
            }
        }
    }

    /**
     * 定位設定檢查通過後開始接收位置更新
     * @param locationSettingsResponseTask 定位設定檢查結果
     */
    @SuppressLint("MissingPermission")
    private fun openLocationService(locationSettingsResponseTask: Task<LocationSettingsResponse>) {
        // Play services task listeners run on the main thread by default, so myLooper() here is
        // the main looper and callbacks arrive on it.
        locationSettingsResponseTask.addOnSuccessListener {
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper()
            )
        }.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                try {
                    // Request code 1000 must match the check in onActivityResult for the retry to
                    // happen.
                    exception.startResolutionForResult(
                        this@DivinationBlockActivity,
                        1000
                    )
                } catch (e: SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled resolution or any other request code does nothing; on OK the whole flow
        // restarts, rechecking permission before settings.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            startLocationUpdates()
        }
    }

    override fun onBackPressed() {
        // While authState is Unsubscribed, which is set when a throw starts, the back press is
        // swallowed.
        if (viewModel.authState == SubscriptionStatus.Unsubscribed) return
        super.onBackPressed()
    }

    /**
     * Created on first access and started in onStart; observers may replace its callback later.
     */
    private val sensorHolder by lazy {
        AzimuthSensorListener().apply {
            onAzimuthChanged = CompassAngleListener(this@DivinationBlockActivity)
        }
    }
    private val orientationSensorHolder by lazy {
        ShakeDetector().apply {
            shakeThreshold = 17
            onShake = ActivityRefreshAction(this@DivinationBlockActivity)
        }
    }
    val animationObserver: AnimationLifecycleEventObserver by inject {
        parametersOf(binding.animationView, SoundType.Divination)
    }

    @SuppressLint("MissingPermission")
    @AfterPermissionGranted(LOCATION_PERMISSION_REQUEST_CODE)
    private fun startLocationUpdates() {
        // The settings are checked only once permission is held; otherwise a request is made with
        // a rationale and button texts from resources.
        if (EasyPermissions.hasPermissions(
                this,
                ACCESS_FINE_LOCATION
            )
        ) {
            val locationSettingsResponseTask = settingsClient
                .checkLocationSettings(locationSettingsRequest)
            openLocationService(locationSettingsResponseTask)
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    this,
                    LOCATION_PERMISSION_REQUEST_CODE,
                    ACCESS_FINE_LOCATION
                )
                    .setRationale(2131952318)
                    .setPositiveButtonText(2131951656)
                    .setNegativeButtonText(2131952291)
                    .build()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the screen registers again; onStop removes the
        // registration each time.
        startLocationUpdates()

        // Both detectors share one SensorManager taken from the system service.
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        orientationSensorHolder.start(sensorManager)
        sensorHolder.start(sensorManager)
    }

    override fun onStop() {
        // This undoes onStart before the superclass stops, so no location or sensor callback
        // reaches a stopped activity.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        orientationSensorHolder.stop()
        sensorHolder.stop()
        super.onStop()
    }

    /**
     * The access state's dialog: the first-use pager (the check follows when it is done), the day's
     * free throws (either button starts the compass; the confirm one hides the hint from then on), or,
     * with no throw left, the prompt to light up (light-up page or leave).
     */
    private fun showAccessState(state: AccessState) {
        when (state) {
            AccessState.Expired -> FirstUseDialogFragment().apply { onFinished = ResetDivinationAction(this@DivinationBlockActivity) }
                .show(supportFragmentManager, "FirstUseDialogFragment")
            is AccessState.FreeTrial -> AlertDialog.Builder(this).setMessage(getString(R.string.divination_block_free_trial, state.remainCount))
                .setPositiveButton(R.string.divination_block_free_trial_never, DialogConfirmClickListener(this, 0))
                .setNegativeButton(R.string.divination_block_free_trial_ok, DialogClickListener(this, 0)).setCancelable(false).show()
            is AccessState.Donate -> PromptDonateDialog().apply {
                // The remaining count reaches the dialog only through its arguments bundle, under
                // the key "type".
                arguments = bundleOf("type" to PromptDonateDialog.Type.DivinationBlock(state.remainCount))
                // Inside apply, `this` is the dialog, so the action receives both the activity and
                // the dialog it came from.
                onDonateClick = OpenMainLightUpAction(this@DivinationBlockActivity, this)
                onBackClick = FinishActivityAction(this@DivinationBlockActivity)
            }.show(supportFragmentManager, "PromptDonateDialog")
        }
    }

    companion object {
        private const val LOCATION_PERMISSION_REQUEST_CODE = 101

        /**
         * Returns a suspend block that plays the animation observer of the given activity; the
         * CoroutineScope receiver is not used.
         */
        fun AnimationStartCoroutine(activity: DivinationBlockActivity): suspend CoroutineScope.() -> Unit =
            { activity.animationObserver.play() }

        /**
         * 待機狀態時開始擲筊
         */
        @JvmStatic
        fun DivinationBlockActivity.triggerDivination() {
            // A first tap moves Pending to Unsubscribed and calls start(). Later taps see
            // Unsubscribed and return, so a throw cannot be restarted until something else resets
            // the state.
            if (viewModel.authState != SubscriptionStatus.Pending) return
            viewModel.authState = SubscriptionStatus.Unsubscribed
            viewModel.start()
        }
    }
}
