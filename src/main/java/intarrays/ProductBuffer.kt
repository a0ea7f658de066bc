/*
 * Multiplies the dimensions once at construction and allocates that many floats, so [2, 3, 4]
 * gives a 24-element buffer.
 */
package intarrays

class ProductBuffer(var values: IntArray) {
    /**
     * Computed only at construction; a zero entry gives an empty buffer.
     */
    var product: Int = Reducer.product(values)
    var buffer: FloatArray = FloatArray(product)

    private class Reducer() {
        companion object {
            fun product(values: IntArray): Int {
                val size = values.size
                if (size == 0) throw UnsupportedOperationException("Empty array can't be reduced.")
                var result = values[0]
                for (index in 1..values.size-1) {
                    result *= values[index]
                }
                return result
            }
        }
    }
}
