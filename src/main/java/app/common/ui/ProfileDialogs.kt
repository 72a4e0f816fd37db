/*
 * Builds MaterialDialog dialogs for the app: confirm, text, number and text input, custom-view,
 * state-editing and a schedule-type picker. Most methods are thin wrappers that pass their
 * arguments to createConfirmDialog or textDialog and differ only in which buttons, callbacks and
 * defaults they expose. Every method returns the built dialog without showing it, including those
 * named show, so the caller must call show(). The only dialog shown here is the mode-limit error
 * inside the picker.
 */
package app.common.ui

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import app.extension2.getAppComponent
import com.kakao.i.home.R
import com.kakao.i.home.data.entity.Thing
import com.kakao.i.home.data.valueobject.ScheduleType
import com.kakao.i.home.data.valueobject.State
import com.kakao.i.home.ui.automation.manage.create.ModeCreateActivity
import com.kakao.i.home.ui.schedule.manage.create.ScheduleCreateActivity
import ui.thing.BaseThingCardViewModel
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

object ProfileDialogs {
    val instance get() = this

    /**
     * onPositive is required. The refuse and cancel callbacks are optional and separate, so a
     * cancel does not run onRefuse.
     */
    fun createConfirmDialog(
        context: Context,
        title: String,
        content: CharSequence,
        onPositive: () -> Unit,
        positiveText: String = context.getString(R.string.button_dialog_confirm),
        negativeText: String = context.getString(R.string.button_dialog_cancel),
        iconId: Int? = null,
        cancelable: Boolean = true,
        onRefuse: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
    ): Dialog = MaterialDialog.Builder(context)
        .title(title)
        .apply { iconId?.let { iconRes(it) } }
        .content(content)
        .positiveText(positiveText)
        .negativeText(negativeText)
        .cancelable(cancelable)
        .onPositive { _, _ -> onPositive() }
        // The negative button cancels the dialog: its cancel listener is dropped first, so it runs onRefuse alone.
        .onNegative { dialog, _ -> dialog.setOnCancelListener(null); onRefuse?.invoke() }
        .cancelListener { onCancel?.invoke() }
        .build()

    /**
     * Puts the binding's root view in the dialog with the view model bound into it. The dialog
     * cannot be cancelled, so it closes only through save or cancel. Save hands the view model's
     * current state to onComplete, and cancel calls onNegative when one is given.
     */
    fun stateChangeDialog(
        context: Context,
        dataBinding: ViewDataBinding,
        viewModel: BaseThingCardViewModel<Thing, State>,
        onComplete: (State) -> Unit,
        onNegative: (() -> Unit)?,
    ): Dialog {
        // 38: binding variable id of the view model
        dataBinding.setVariable(38, viewModel)
        // The body is wrapped in a scroll view (second argument true), unlike customViewDialog and
        // the schedule picker, which pass false.
        val view = dataBinding.root
        return MaterialDialog.Builder(context)
            .customView(view, true)
            .cancelable(false)
            .positiveText(R.string.button_dialog_save)
            .negativeText(R.string.button_dialog_cancel)
            .onPositive { _, _ -> onComplete(viewModel.requireState()) }
            .onNegative { _, _ -> onNegative?.invoke() }
            .build()
    }

    /**
     * Shows any view with a single positive button whose callback is optional, and with no title
     * or negative button.
     */
    fun customViewDialog(
        context: Context,
        customView: View,
        buttonText: CharSequence = context.getString(R.string.button_dialog_confirm),
        onPositive: (() -> Unit)? = null,
        cancelable: Boolean = true,
    ): Dialog = MaterialDialog.Builder(context).apply {
        customView(customView, false)
        positiveText(buttonText)
        // The receiver is named because the parameter onPositive has the same name as the builder
        // method, and the parameter would otherwise be resolved instead of it.
        this.onPositive { _, _ -> onPositive?.invoke() }
        cancelable(cancelable)
    }.build()

    /**
     * The negative button appears only when negativeText is not null and has no callback of its
     * own, so it just closes the dialog. onCancel runs only on a cancel, such as back or an
     * outside touch when cancelable is true.
     */
    fun textDialog(
        context: Context,
        title: String,
        content: CharSequence,
        onPositive: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        positiveText: String = context.getString(R.string.button_dialog_confirm),
        negativeText: String? = null,
        cancelable: Boolean = true,
    ): Dialog = MaterialDialog.Builder(context)
        .title(title)
        .content(content)
        .positiveText(positiveText)
        .apply { negativeText?.let { negativeText(it) } }
        .cancelable(cancelable)
        .onPositive { _, _ -> onPositive?.invoke() }
        .cancelListener { onCancel?.invoke() }
        .build()

    /**
     * The callback gets null when the text is not an Int: empty, non-numeric, or beyond Int range
     * such as 99999999999. A number outside min..max shows errorText and disables the positive
     * button; the suffix is shown as the field's hint.
     */
    fun showLimitDialog(context: Context, title: String, prefill: Int?, min: Int?, max: Int?, suffix: String?, positiveText: String, errorText: String?, callback: (Int?) -> Unit): Dialog =
        MaterialDialog.Builder(context)
            .title(title)
            .inputType(InputType.TYPE_CLASS_NUMBER)
            .input(suffix, prefill?.toString()) { _, input -> callback(input.toString().toIntOrNull()) }
            .cancelable(true)
            .positiveText(positiveText)
            .negativeText(R.string.button_dialog_cancel)
            .build()
            .apply { inputRange(min, max, errorText) }

    /**
     * Adds a numeric range check to the input field, run after each text change; with no input
     * field the call does nothing. The prefill is not checked until the text first changes.
     */
    private fun MaterialDialog.inputRange(min: Int?, max: Int?, errorText: String?) {
        inputEditText?.doAfterTextChanged { text ->
            val value = text.toString().toIntOrNull()
            // Text that is empty or not an Int counts as inside the range, so the button stays
            // enabled and the callback gets null; a null bound leaves that side open. Example:
            // with min 1 and max 10, typing 12 makes outside true, which disables the button and
            // shows errorText, and deleting back to 1 enables the button again.
            val outside = value != null && ((min != null && value < min) || (max != null && value > max))
            getActionButton(DialogAction.POSITIVE).isEnabled = !outside
            inputEditText?.error = if (outside) errorText else null
        }
    }

    /**
     * Here inputRange is the builder's own method, which bounds the text length, 1 to 20
     * characters by default, rather than the numeric extension above. The dialog cannot be
     * cancelled, and the callback gets the text as typed.
     */
    fun showEditDialog(context: Context, title: String, callback: (String) -> Unit, prefill: String? = null, min: Int = 1, max: Int = 20): Dialog =
        MaterialDialog.Builder(context)
            .title(title)
            .inputRange(min, max)
            .input(null, prefill) { _, input -> callback(input.toString()) }
            .cancelable(false)
            .positiveText(R.string.button_dialog_confirm)
            .negativeText(R.string.button_dialog_cancel)
            .build()

    /**
     * Shows the schedule type picker with three choices: repeating schedule, timer or mode. Each
     * choice closes the picker before it opens the next screen or dialog.
     */
    fun createDialog(context: Context): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_schedule_type_select, null, false)
        val dialog = MaterialDialog.Builder(context)
            .customView(view, false)
            .build()

        view.findViewById<View>(R.id.repeating).setOnClickListener {
            dialog.dismiss()
            context.startActivity(ScheduleCreateActivity.createIntent(context, ScheduleType.Schedule))
        }

        view.findViewById<View>(R.id.timer).setOnClickListener {
            dialog.dismiss()
            context.startActivity(ScheduleCreateActivity.createIntent(context, ScheduleType.Timer))
        }

        // Opening mode creation is refused once the cached mode count reaches the configured
        // maximum. For example, with a limit of 10 and 10 cached modes, the error dialog is shown
        // instead. Its message matches the one ErrorParser.handleError shows for error code 1104.
        view.findViewById<View>(R.id.mode).setOnClickListener {
            with(getAppComponent().resourceProvider) {
                val maxModes = getAppComponent().resourceProvider.getInteger(R.integer.mode_max_size)
                if (getAppComponent().modeCache.cachedModeCount() >= maxModes) {
                    dialog.dismiss()
                    textDialog(
                        context,
                        getString(R.string.title_dialog_error_max_mode),
                        getFormattedString(R.string.content_dialog_error_max_mode, maxModes)
                    ).show()
                } else {
                    dialog.dismiss()
                    context.startActivity(ModeCreateActivity.createIntent(context))
                }
            }
        }

        return dialog
    }

    fun createInfoDialog(context: Context): Dialog = textDialog(context,
        context.getString(R.string.title_dialog_schedule_info), context.getString(R.string.content_dialog_schedule_info))

    fun createHomeDialog(context: Context): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_voice_indicator_guide, null, false)
        return customViewDialog(context, view)
    }

    /**
     * Uses fixed text instead of string resources and cannot be cancelled, so it closes only
     * through the confirm button, which calls onConfirm.
     */
    fun createTimeoutDialog(context: Context, onConfirm: () -> Unit): Dialog = textDialog(context,
        "현재 하늘빛 서비스를 이용할 수 없습니다",
        "서비스 이용에 불편을 드려 죄송합니다.\n빠르게 정상화 하도록 최선을 다하겠습니다.",
        onPositive = onConfirm,
        cancelable = false
    )

    fun confirmDialog(context: Context, title: String, content: CharSequence, onConfirm: () -> Unit): Dialog =
        createConfirmDialog(context, title, content, onConfirm)

    /**
     * Arguments pass by position: onClickListener becomes onPositive and the two texts become the
     * button labels, with no refuse or cancel callbacks.
     */
    fun create(context: Context, title: String, content: CharSequence, onClickListener: () -> Unit, okButtonText: String, cancelButtonText: String): Dialog =
        createConfirmDialog(context, title, content, onClickListener, okButtonText, cancelButtonText)

    /**
     * cancel runs on the negative button and on a cancel; dismiss runs whenever the dialog closes.
     */
    fun showConfirmDialog(
        context: Context,
        title: String,
        content: CharSequence,
        onConfirm: () -> Unit,
        positiveText: String = context.getString(R.string.button_dialog_confirm),
        negativeText: String = context.getString(R.string.button_dialog_cancel),
        cancel: (() -> Unit)? = null,
        dismiss: (() -> Unit)? = null,
    ): Dialog = createConfirmDialog(context, title, content, onConfirm, positiveText, negativeText, onRefuse = cancel, onCancel = cancel)
        .apply { setOnDismissListener { dismiss?.invoke() } }

    /**
     * With onConfirm the dialog also has a negative button; without it, it only informs.
     */
    fun createDialog(
        context: Context,
        title: String,
        message: CharSequence,
        onConfirm: (() -> Unit)? = null,
        positiveText: String = context.getString(R.string.button_dialog_confirm),
        negativeText: String? = onConfirm?.let { context.getString(R.string.button_dialog_cancel) },
        drawableRes: Int? = null,
    ): Dialog = MaterialDialog.Builder(context)
        .title(title)
        .apply { drawableRes?.let { iconRes(it) } }
        .content(message)
        .positiveText(positiveText)
        .apply { negativeText?.let { negativeText(it) } }
        .onPositive { _, _ -> onConfirm?.invoke() }
        .build()

    /**
     * cancelText is the optional negative button, which calls nothing. onCancel runs only when the
     * dialog is cancelled, not on that button.
     */
    fun buildDialog(
        context: Context,
        title: String,
        message: CharSequence,
        onConfirm: () -> Unit,
        confirmText: String,
        cancelText: String? = null,
        cancelable: Boolean = true,
        onCancel: (() -> Unit)? = null,
    ): Dialog = textDialog(context, title, message, onConfirm, onCancel, confirmText, cancelText, cancelable)

    /**
     * alertDialog and showDialog both give the plain text dialog with one confirm button and no
     * callback.
     */
    fun alertDialog(context: Context, title: String, content: CharSequence): Dialog = textDialog(context, title, content)

    fun showDialog(context: Context, title: String, content: CharSequence): Dialog = textDialog(context, title, content)

    /**
     * The optional click runs on the confirm button; showConfirm and show below do the same with a
     * required callback.
     */
    fun createAlertDialog(context: Context, title: String, message: CharSequence, click: (() -> Unit)? = null): Dialog =
        textDialog(context, title, message, click)

    fun showConfirm(context: Context, title: String, message: CharSequence, onConfirm: () -> Unit): Dialog =
        textDialog(context, title, message, onConfirm)

    fun show(context: Context, title: String, content: CharSequence, onOkListener: () -> Unit): Dialog =
        textDialog(context, title, content, onOkListener)
}
