/*
 * Callback that receives a clicked item's key and value strings.
 */
package wish

interface OnItemClickListener {
    fun onItemClick(key: String, value: String)
}
