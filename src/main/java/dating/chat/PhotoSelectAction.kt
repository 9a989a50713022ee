/*
 * No-argument callback that selects its option in the holder's DatingViewModel2.
 */
package dating.chat

import dating2.DatingOption

class PhotoSelectAction(
    val owner: DatingInfoViewHolder,
    val item: DatingOption
) : () -> Unit {
    override fun invoke() {
        owner.viewModel.selectDatingOption(item)
    }
}
