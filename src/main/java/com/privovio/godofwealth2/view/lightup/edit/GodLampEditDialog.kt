/*
 * Shows a non-cancellable dialog for editing a lamp's name, address, birthday, time, city and
 * area, and keeps its inputs in a LampEditViewModel. Each LiveData of that model is observed with
 * the dialog as lifecycle owner. City and area taps load names from the cached city list or from
 * godModel and post them for a picker. Text changes are written straight into the model's lamp
 * copy. The picker callbacks feed the chosen values back through setCity and setArea, and a
 * passed-in GodLamp pre-fills the fields once the view exists.
 */
package com.privovio.godofwealth2.view.lightup.edit

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.view.almanac.AlmanacChangeObserver
import com.privovio.godofwealth2.view.almanac.AlmanacClickDispatcher
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.lightup.GodLampViewModel
import com.jakewharton.rxbinding3.view.clicks
import app.layout.EditBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.AndroidAlertBuilder
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class GodLampEditDialog : DialogFragment() {

    var binding: EditBinding? = null
    var alertDialog: AlertDialog? = null

    /**
     * Lazy and built from requireContext, so it must only be read while the fragment is attached.
     */
    val cityColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.grey_cd)
    }
    val areaColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.grey_41)
    }

    /**
     * Resolved from the parent fragment's scope, so the dialog shares this model with its parent;
     * requireParentFragment throws if the dialog is not shown as a child fragment.
     */
    val lightupViewModel: GodLampViewModel by lazy { requireParentFragment().getViewModel<GodLampViewModel>() }

    val editViewModel: LampEditViewModel by viewModel()

    /**
     * One listener instance serves all four clickable views in onViewCreated.
     */
    private val clickListener = AlmanacClickDispatcher(this, 4)

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Every observer gets this dialog as lifecycle owner, not the view lifecycle, so registrations
     * last until the fragment itself is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(editViewModel) {
            errorData.observe(this@GodLampEditDialog, AlmanacObserver(this@GodLampEditDialog, 10))
            errorMessageData.observe(this@GodLampEditDialog, AlmanacFieldObserver(this@GodLampEditDialog, 10))
            stateData.observe(this@GodLampEditDialog, CallbackDispatcher2(this@GodLampEditDialog, 11))
            timeData.observe(this@GodLampEditDialog, ObserverDispatcher2(this@GodLampEditDialog, 12))
            cityData.observe(this@GodLampEditDialog, ObserverDispatcher3(this@GodLampEditDialog, 13))
            areaData.observe(this@GodLampEditDialog, SwitchObserver(this@GodLampEditDialog, 8))
            resultData.observe(this@GodLampEditDialog, SwitchingChangeObserver(this@GodLampEditDialog, 6))
            cityNamesData.observe(this@GodLampEditDialog, AlmanacChangeObserver(this@GodLampEditDialog, 6))
            districtsData.observe(this@GodLampEditDialog, ObserverDispatcher(this@GodLampEditDialog, 6))
            lampResultData.observe(this@GodLampEditDialog, DispatchingObserver(this@GodLampEditDialog, 10))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touch the lazy view model so it is created here
        editViewModel
    }

    /**
     * Inflates without attaching to the container and keeps the binding, which the later binding!!
     * calls in onViewCreated depend on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = EditBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and taps outside the dialog no longer dismiss it.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        binding!!.run {
            closeImageView.setOnClickListener(clickListener)
            finishTextView.setOnClickListener(clickListener)
            birthdayTextView.setOnClickListener(clickListener)
            timeTextView.setOnClickListener(clickListener)
        }
        // throttleFirst passes a click and drops any others for the next 300 ms; clicks at 0, 100
        // and 350 ms deliver only 0 and 350.
        binding!!.cityTextView.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            editViewModel.run {
                // With no cached cities the full list is fetched and reduced to names; otherwise
                // the cached list is used directly. Either way the names end up in cityNames.
                if (cities.isEmpty()) {
                    godModel.load()
                        .flattenAsObservable { it }
                        .map { it.name }
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { names ->
                                cityNames.value = names
                            },
                            {
                                // On a load error only the stack trace is printed and cityNames
                                // keeps its previous value.
                                it.printStackTrace()
                            }
                        )
                        .addTo(disposables)

                } else {

                    val cityNamesList = cities.map { it.name }
                    cityNames.value = cityNamesList
                }
            }
        }

        binding!!.areaTextView.clicks().throttleFirst(300, TimeUnit.MILLISECONDS).subscribe {
            editViewModel.run {
                if (cities.isEmpty()) {

                    // Keeps the city whose name equals the selected city and takes its area names.
                    // If nothing matches, firstOrNull gives null and orEmpty turns it into an
                    // empty list, so districts receives an empty list.
                    godModel.load()
                        .flattenAsObservable { it }
                        .filter { it.name == city.value }
                        .toList()
                        .map { matched ->
                            matched.firstOrNull()?.area.orEmpty().map { area -> area.name }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { areaNames ->
                                districts.value = areaNames
                            },
                            { it.printStackTrace() }
                        )
                        .addTo(disposables)
                } else {
                    // Same lookup as the load path but against the cached cities, so a city with
                    // no match also yields an empty list.
                    val areaList =
                        cities.filter { it.name == city.value }
                            .map { it.area }.firstOrNull()
                            .orEmpty().map { area ->
                                area.name
                            }
                    districts.value = areaList
                }
            }
        }
        // A null Editable is treated as an empty string before it is stored.
        binding!!.nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                with(editViewModel) {
                    editable?.toString().orEmpty().let { name ->
                        lunarYear.value = name
                        // The lamp is replaced with a copy that differs only in name, so other
                        // fields already set stay as they were.
                        lamp = lamp.copy(
                            name = name
                        )
                    }
                }
            }
        })

        // Mirrors the name watcher: the address goes into lunarBirthday and into a fresh copy of
        // lamp.
        binding!!.addressEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                with(editViewModel) {
                    editable?.toString().orEmpty().let { address ->
                        lunarBirthday.value = address
                        lamp = lamp.copy(
                            address = address
                        )
                    }
                }
            }
        })

        // The watchers are registered above this block, so the setText calls below also run them
        // and copy the passed name and address into the model's lamp.
        arguments?.getParcelable<GodLamp>("args_god_lamp")?.let { lamp ->
            binding!!.run {
                nameEditText.setText(lamp.name)
                addressEditText.setText(lamp.address)
                // The same "/"-separated birthday string is shown here and passed to setBirthday,
                // keeping the label and the model in step.
                birthdayTextView.text = GodLamp.BirthdayFormatter.formatBirthday(lamp.birthday, "/")
            }
            editViewModel.run {
                setBirthday(GodLamp.BirthdayFormatter.formatBirthday(lamp.birthday, "/"))
                setTime(lamp.time)
                setCity(lamp.city)
                setArea(lamp.area)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the inflated views once the fragment is destroyed.
        binding = null
    }

    /**
     * A function-type object used as a list-item callback; which indexes into areas, so an index
     * outside the list throws.
     */
    inner class AreaPickerListener(private val areas: List<String>) :
        (DialogInterface, Int) -> Unit {
        override fun invoke(dialog: DialogInterface, which: Int) {
            editViewModel.run {
                setArea(areas[which])
            }
        }
    }

    inner class CityPickerListener(private val cities: List<String>) :
        (DialogInterface, Int) -> Unit {
        override fun invoke(dialog: DialogInterface, which: Int) {
            editViewModel.run {
                // The qualified name picks this listener's list over the model's own cities
                // property, which is also in scope inside run.
                setCity(this@CityPickerListener.cities[which])
                // Clears the area because the previous area belonged to the city that was just
                // replaced.
                setArea("")
            }
        }
    }

    /**
     * A null message leaves the alert with only its title. The got_it button has an empty handler,
     * so tapping it just closes the alert.
     */
    fun showAlert(title: String, message: String?) {
        val initialization: AlertBuilder<DialogInterface>.() -> Unit = {
            this.title = title
            message?.let { text: String ->
                this.message = text
            }
            positiveButton(R.string.got_it) {}
        }
        AndroidAlertBuilder(requireActivity()).run {
            initialization()
            show()
        }

    }
}
