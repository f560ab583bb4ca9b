/*
 * Shows a dialog for picking one of six color themes, numbered 0 to 5, with a live preview. Each
 * radio button change stores the number in selectedTheme and recolors the host's status bar,
 * action bar and the dialog's OK and Cancel labels. The saved theme is read from
 * viewModel.dataManager and written only through viewModel.setThemeSelected, when OK is pressed
 * with a different choice, which then restarts MainActivity. Cancel, Back and an outside tap
 * restore the saved theme's colors without saving.
 */
package com.talnevel.twelve.apps.voicecalculator.themes.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.talnevel.twelve.apps.voicecalculator.R
import com.talnevel.twelve.apps.voicecalculator.ViewIds
import com.talnevel.twelve.apps.voicecalculator.ui.main.MainActivity

class ThemeDialogFragment : DialogFragment() {

    private lateinit var viewModel: DataViewModel
    /**
     * Pending choice, 0 to 5, set by updateUI and by each select…Theme method, and compared with
     * the saved theme when OK is pressed.
     */
    private var selectedTheme = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here, so it exists before the listeners below and the initial updateUI read from
        // it.
        viewModel = DataViewModel()

        // Listeners go in before updateUI, so its check() call can run the change listener and
        // preview the saved theme's colors as soon as it changes the checked button.
        setupListeners()
        updateUI(viewModel.dataManager.getThemeSelected())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_theme_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back or an outside tap undoes the live preview, as Cancel does.
        updateAccentColors(viewModel.dataManager.getThemeSelected())
        super.onCancel(dialog)
    }

    private fun setupListeners() {
        // Maps each radio button to its theme number: orange 0, violet light 1, green light 2,
        // green dark 3, turquoise 4, blue 5. Other ids do nothing.
        requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
            .setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.radioButtonOrange -> selectOrangeTheme()
                    R.id.radioButtonVioletLight -> selectVioletLightTheme()
                    R.id.radioButtonGreenLight -> selectGreenLightTheme()
                    R.id.radioButtonGreenDark -> selectGreenDarkTheme()
                    R.id.radioButtonTurquoiseDark -> selectTurquoiseTheme()
                    R.id.radioButtonBlue -> selectBlueTheme()
                }
            }

        requireView().findViewById<TextView>(ViewIds.textViewOk).setOnClickListener {

            // An unchanged choice just closes the dialog, skipping both the save and the restart.
            if (selectedTheme == viewModel.dataManager.getThemeSelected()) {
                dismiss()
            } else {

                // Saved before the main screen is restarted below.
                viewModel.setThemeSelected(selectedTheme)

                dismiss()

                // Restart the main screen so the new theme is applied
                activity?.finish()
                val intent = MainActivity.createIntent(requireActivity(), false)
                startActivity(intent)
            }
        }

        requireView().findViewById<TextView>(ViewIds.textViewCancel).setOnClickListener {
            // Restores the colors of the saved theme, undoing any preview. Nothing is saved.
            updateAccentColors(viewModel.dataManager.getThemeSelected())
            dismiss()
        }
    }

    private fun updateUI(theme: Int) {
        // Checks the radio button for a saved theme number and keeps selectedTheme in step. Any
        // number outside 0 to 5 falls back to orange, 0.
        when (theme) {
            0 -> {
                selectedTheme = 0
                requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
                    .check(R.id.radioButtonOrange)

            }

            1 -> {
                selectedTheme = 1
                requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
                    .check(R.id.radioButtonVioletLight)
            }

            2 -> {
                selectedTheme = 2
                requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
                    .check(R.id.radioButtonGreenLight)
            }

            3 -> {
                selectedTheme = 3
                requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
                    .check(R.id.radioButtonGreenDark)
            }

            4 -> {
                selectedTheme = 4
                requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
                    .check(R.id.radioButtonTurquoiseDark)
            }

            5 -> {
                selectedTheme = 5
                requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
                    .check(R.id.radioButtonBlue)
            }

            else -> {
                selectedTheme = 0
                requireView().findViewById<RadioGroup>(ViewIds.radioGroup)
                    .check(R.id.radioButtonOrange)
            }

        }
    }

    private fun selectOrangeTheme() {
        selectedTheme = 0
        updateAccentColors(0)
    }

    private fun selectVioletLightTheme() {
        selectedTheme = 1
        updateAccentColors(1)
    }

    private fun selectGreenLightTheme() {
        selectedTheme = 2
        updateAccentColors(2)
    }

    private fun selectGreenDarkTheme() {
        selectedTheme = 3
        updateAccentColors(3)
    }

    private fun selectTurquoiseTheme() {
        selectedTheme = 4
        updateAccentColors(4)
    }

    private fun selectBlueTheme() {
        selectedTheme = 5
        updateAccentColors(5)
    }

    private fun updateAccentColors(themeId: Int) {

        val resColorAccent: Int
        val resColorPrimary: Int
        val resColorPrimaryDark: Int

        // Theme 5 takes the Free color set and uses its dark background color for the status bar.
        // An id outside 0 to 5 returns before any color is changed.
        when (themeId) {
            0 -> {
                resColorAccent = R.color.colorAccentPro
                resColorPrimary = R.color.colorPrimaryPro
                resColorPrimaryDark = R.color.colorPrimaryDarkPro
            }

            1 -> {
                resColorAccent = R.color.colorAccentPro1
                resColorPrimary = R.color.colorPrimaryPro1
                resColorPrimaryDark = R.color.colorPrimaryDarkPro1
            }

            2 -> {
                resColorAccent = R.color.colorAccentPro2
                resColorPrimary = R.color.colorPrimaryPro2
                resColorPrimaryDark = R.color.colorPrimaryDarkPro2
            }

            3 -> {
                resColorAccent = R.color.colorAccentPro3
                resColorPrimary = R.color.colorPrimaryPro3
                resColorPrimaryDark = R.color.colorPrimaryDarkPro3
            }

            4 -> {
                resColorAccent = R.color.colorAccentPro4
                resColorPrimary = R.color.colorPrimaryPro4
                resColorPrimaryDark = R.color.colorPrimaryDarkPro4
            }

            5 -> {
                resColorAccent = R.color.colorAccentFree
                resColorPrimary = R.color.colorPrimaryFree
                resColorPrimaryDark = R.color.colorBackgroundDarkFree
            }

            else -> return
        }

        applyColorScheme(resColorAccent, resColorPrimary, resColorPrimaryDark)
    }

    private fun applyColorScheme(
        resAccentColor: Int,
        resPrimaryColor: Int,
        resPrimaryDarkColor: Int
    ) {
        // Status bar coloring needs API 21 (Lollipop), so older devices keep only the action bar
        // and label colors. The host must be an AppCompatActivity or the cast below throws, and
        // with no support action bar that step is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.statusBarColor =
                ContextCompat.getColor(requireActivity(), resPrimaryDarkColor)
        }
        (requireActivity() as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireActivity(),
                    resPrimaryColor
                )
            )
        )

        // OK and Cancel both take the accent color, so the dialog's own buttons preview it too.
        requireView().findViewById<TextView>(ViewIds.textViewOk).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                resAccentColor
            )
        )
        requireView().findViewById<TextView>(ViewIds.textViewCancel).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                resAccentColor
            )
        )
    }
}
