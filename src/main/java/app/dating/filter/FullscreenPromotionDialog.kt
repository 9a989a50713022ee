/*
 * Shows a promotion image picked at random from two variants and holds the dialog open through a
 * ten-second countdown before its close button appears. onConfirm picks the variant, loads its
 * image and starts the countdown in the fragment's lifecycle scope. onClose makes a tap on the
 * image open the link for the same variant, so variant is the state both methods share.
 */
package app.dating.filter

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.BaseScreenFragment
import kotlin.NoWhenBranchMatchedException
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.databinding.DialogFullscreenPromotionBinding
import com.obtefen.police.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import navigation.LinkNavigator
import org.koin.core.component.inject
import kotlin.random.Random

class FullscreenPromotionDialog : BaseScreenFragment<DialogFullscreenPromotionBinding>() {

    private val constants by inject<DeslaConstants>()
    private var countDownJob: Job? = null
    /**
     * Either 1 or 2; the image and the link both map it to 0 or 1 through ZERO_INDEX.inv() +
     * variant.
     */
    private var variant: Int = 1

    init {
        isCancelable = false
    }

    override fun onNext() {
    }

    override fun initContent() {
    }

    override fun onConfirm() {
        // Values 0 to 49 give 1 and 50 to 99 give 2, an even split.
        variant = if (Random.nextInt(0, 100) < 50) {
            1
        } else {
            2
        }
        binding.ivPromotionImage.loadImage(
            when (ZERO_INDEX.inv() + variant) {
                0 -> R.mipmap.emimi_2
                1 -> R.mipmap.emimi_1
                else -> throw NoWhenBranchMatchedException()
            }
        )

        binding.ivClose.isVisible = false
        binding.tvRemainingTime.isVisible = true

        // Cancels a countdown left from an earlier onConfirm, so only one loop writes these views.
        countDownJob?.cancel()
        countDownJob = null

        val initialDelay = 0L
        val totalMillis = COUNTDOWN_MILLIS
        val intervalMillis = 1000L
        // Ticks every interval; once the time is up the close button replaces the remaining time
        countDownJob = lifecycleScope.launchWhenResumed {
            // Wait for the initial delay
            delay(initialDelay)

            if (intervalMillis <= 0) {
                binding.tvRemainingTime.text = (totalMillis / 1000).toString()
                return@launchWhenResumed
            }

            var elapsedMillis = 0L
            while (isActive) {
                // With 10000 ms total and 1000 ms steps the text shows 10, 9 and so on down to 1;
                // at elapsed 10000 the close button appears instead.
                val remainingSeconds = totalMillis - elapsedMillis

                if (elapsedMillis >= totalMillis) {
                    // Cancelling its own job makes the following delay throw, which ends the loop
                    // after this pass.
                    countDownJob?.cancel()
                    countDownJob = null

                    binding.ivClose.isVisible = true
                    binding.tvRemainingTime.isVisible = false
                }

                binding.tvRemainingTime.text = (remainingSeconds / 1000).toString()

                delay(intervalMillis)
                elapsedMillis += intervalMillis
            }
        }
    }

    override fun onClose() {
        binding.ivPromotionImage.throttleClick {
            LinkNavigator.openLink(
                baseActivity!!,
                when (ZERO_INDEX.inv() + variant) {
                    0 -> constants.termsNote
                    1 -> constants.privacyNote
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }
        binding.ivClose.throttleClick {
            callOnPositive()
        }
    }

    override fun onBack() {
    }

    override fun onRetry() {
    }

    override fun onDismiss() {
    }

    override fun isFullScreen(): Boolean = false

    companion object {
        private const val ZERO_INDEX = 0
        private const val COUNTDOWN_MILLIS = 10000L
    }
}
