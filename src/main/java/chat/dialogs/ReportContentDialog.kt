/*
 * Lets the user pick one of four report categories. Each row passes its ValueHolder object to
 * onReportSelected and then calls callOnPositive, while Cancel only calls callOnNegative. The
 * click handlers are attached in onClose; initContent and onConfirm do nothing.
 */
package chat.dialogs

import app.model.BadContentOne
import app.model.BadContentThree
import app.model.BadContentTwo
import app.model.GarbageContent
import app.model.ValueHolder
import app.ui.BaseScreenFragment
import com.torletia.core.databinding.DialogReportContentBinding

internal class ReportContentDialog : BaseScreenFragment<DialogReportContentBinding>() {

    /**
     * Read at click time, so it may be set after the handlers are attached; when null, a row click
     * only calls callOnPositive.
     */
    var onReportSelected: ((ValueHolder) -> Unit)? = null

    override fun isFullScreen() = false

    override fun onConfirm() = Unit

    override fun onClose() {
        binding.llGarbageContent.throttleClick {
            onReportSelected?.invoke(GarbageContent)
            callOnPositive()
        }

        binding.llBadContentOne.throttleClick {
            onReportSelected?.invoke(BadContentOne)
            callOnPositive()
        }

        binding.llBadContentTwo.throttleClick {
            onReportSelected?.invoke(BadContentTwo)
            callOnPositive()
        }

        binding.llBadContentThree.throttleClick {
            onReportSelected?.invoke(BadContentThree)
            callOnPositive()
        }

        binding.llCancel.throttleClick {
            callOnNegative()
        }
    }

    override fun onBack() = Unit
    override fun onNext() = Unit
    override fun onRetry() = Unit
    override fun onDismiss() = Unit
    override fun initContent() = Unit
}
