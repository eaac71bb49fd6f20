package com.elsavio.appointmentmanager.utils.swipereveallayout

/**
 * Keeps the open and locked state of SwipeRevealLayout rows by id across rebinds. With open-only-one
 * set, a row that opens closes every other open row.
 */
class ViewBinderHelper {
    private val layouts = HashMap<String, SwipeRevealLayout>()
    private val openIds = HashSet<String>()
    private val lockedIds = HashSet<String>()
    private var openOnlyOne = false

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.stateListener = { opened ->
            if (opened) {
                if (openOnlyOne) openIds.filter { it != id }.forEach { closeLayout(it) }
                openIds.add(id)
            } else openIds.remove(id)
        }
        layout.isDragLocked = id in lockedIds
        if (id in openIds) layout.open(false) else layout.close(false)
    }

    fun closeLayout(id: String) {
        openIds.remove(id)
        layouts[id]?.close(true)
    }

    fun lockSwipe(id: String) {
        lockedIds.add(id)
        layouts[id]?.isDragLocked = true
    }

    fun unlockSwipe(id: String) {
        lockedIds.remove(id)
        layouts[id]?.isDragLocked = false
    }
}
