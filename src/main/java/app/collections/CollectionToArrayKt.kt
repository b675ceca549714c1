/*
 * Copies a collection's elements into an array, treating the reported size only as a starting
 * capacity: the iterator decides the final length. Arrays grow by about half when the iterator
 * yields more elements, and are trimmed when it yields fewer. The second overload reuses the
 * caller's array when it is large enough, or else allocates one of the same component type.
 */
package app.collections

import java.util.Arrays

/**
 * Shared zero-length result, so callers can receive this same instance when the size is 0 or the
 * iterator is empty.
 */
@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any?>(0)

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    var result = EMPTY_ARRAY
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                // count is the number of elements stored once this step's write is done.
                val count = i + 1
                result[i] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // grow by about half of the current size
                    var newSize = (count * 3 + 1) ushr 1
                    // Example: count 4 gives (13) ushr 1 = 6. When count * 3 + 1 overflows Int,
                    // newSize can come out no larger than count, so the fixed cap 2147483645 is
                    // used instead, and OutOfMemoryError is thrown once count has already reached
                    // it.
                    if (newSize <= count) {
                        newSize = 2147483645
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The iterator ended before the array was full, so the array is trimmed to
                    // count.
                    result = Arrays.copyOf(result, count)
                    return result
                }
                i = count
            }
        }
    }
    return result
}

fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    var i = 0
    if (size == 0) {
        // An empty collection still writes null at index 0 of a non-empty caller array.
        if (array.size > 0) {
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // The reflective allocation keeps the caller array's runtime component type.
            var result: Array<Any?> = if (size <= array.size) {
                array
            } else {
                @Suppress("UNCHECKED_CAST")
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                val count = i + 1
                result[i] = iterator.next()
                if (count >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // grow by about half of the current size
                    var newSize = (count * 3 + 1) ushr 1
                    if (newSize <= count) {
                        newSize = 2147483645
                        if (count >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The caller's array is returned with a null written just after the last
                    // element.
                    if (result === array) {
                        // terminate the elements inside the caller's array
                        array[count] = null
                        return array
                    }
                    return Arrays.copyOf(result, count)
                }
                i = count
            }
        }
        // A non-zero size with an empty iterator is handled like an empty collection.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}
