package app.dating.filter

import com.torletia.base.mvvm.model.data.rate.Character

/** Orders characters by their first tag. */
class CharacterTagComparator :
    Comparator<Character> {
    override fun compare(o1: Character, o2: Character): Int {
        // first() throws NoSuchElementException when a character's tags list is empty.
        return compareValues(o1.tags.first(), o2.tags.first())
    }
}
