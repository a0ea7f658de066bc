package result

import android.content.Intent

/**
 * The result of the member-bind flow: the bound cellphone number.
 */
fun newIntent(cellphone: String): Intent = Intent().putExtra("cellphone", cellphone)
