/*
 * Removes all but the last list fragment from the fragment's child manager.
 */
package com.alsavia.app.rent.module.m_home

class OnViewStateRestoredLambda(
    private val lists: List<MHomeListFragment>,
    private val fragment: MHomeFragment,
) : Function1<MHomeFragment, Unit> {
    override fun invoke(it: MHomeFragment) {

        // For three lists this removes indices 0 and 1, each in its own commit; with one or zero
        // lists the range is empty.
        for (i in 0..lists.size - 2) {
            fragment.childFragmentManager.beginTransaction().apply {
                this.remove(lists[i])
                this.commit()
            }
        }
    }
}
