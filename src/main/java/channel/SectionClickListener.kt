/*
 * Handles the two section buttons. Action 0 flips the model's edit mode and passes it to the
 * adapter along with fresh sections. Any other action copies the first group's channels into the
 * model and refreshes.
 */
package channel

import android.view.View

class SectionClickListener(private val holder: SectionViewHolder, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> with(holder.host) {
                model.apply { editMode = !editMode }.run {
                    adapter.updateSections(sections(), editMode)
                }
            }

            else -> with(holder.host) {
                model.groups.firstOrNull()?.channels.orEmpty().run {
                    if (isNotEmpty()) {
                        with(model.channels) {
                            // Uses list equality, so a matching order skips the refresh. An empty
                            // or missing first group leaves channels untouched.
                            if (this != this@run) {
                                clear()
                                addAll(this@run)
                                refresh()
                            }
                        }
                    }
                }
            }
        }
    }
}
