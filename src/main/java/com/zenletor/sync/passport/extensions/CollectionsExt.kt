package com.zenletor.sync.passport.extensions

///
/// pop top count items off the list
/// if there are fewer than count items, returns all of them
///
fun <E> MutableList<E>.pop(count: Int = 1): List<E> {
    // Takes items from the front, so [a, b, c].pop(2) returns [a, b] and leaves [c]. A count of
    // zero or less returns an empty list.
    return ArrayList<E>().run {
        while (size < count && this@pop.isNotEmpty()) {
            this.add(this@pop.removeAt(0))
        }
        this
    }
}
